/*
 * Checks the supplier list's three states, that applying to a supplier sends nothing until its
 * field is filled, and the supplier service numbers.
 */
package com.garreria.zjrnewapp.shop.wallet;

import android.widget.EditText;
import android.widget.ListView;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.AddSupplierActivity;
import com.garreria.zjrnewapp.activity.MySupplierActivity;
import com.garreria.zjrnewapp.activity.ServiceTelActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My suppliers with their state, applying to a supplier, the suppliers' service numbers. */
public class MySuppliersTest extends AppTest {

    @Test
    public void supplierApplicationNeedsTheCode() throws InterruptedException {
        MySupplierActivity suppliers = open(MySupplierActivity.class, null);
        ListView list = suppliers.findViewById(R.id.listview);
        assertEquals(3, Rows.count(list));
        assertEquals("已添加 审核中 已拒绝", Rows.text(list, 0, R.id.tv_state) + " "
                + Rows.text(list, 1, R.id.tv_state) + " " + Rows.text(list, 2, R.id.tv_state));
        click(suppliers, R.id.rl_add);

        AddSupplierActivity add = start(AddSupplierActivity.class, next(suppliers));
        click(add, R.id.tv_send);
        // With the field empty the screen shows the prompt toast and sends no application.
        assertEquals("请输入邀请码", toast());
        assertNull(server.last("index/applySupplier"));
        Thread.sleep(500);
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900002222");
        // The value typed under et_phone is sent as mobile, and the screen finishes once the
        // server accepts.
        click(add, R.id.tv_send);
        settle();
        assertEquals("13900002222", server.last("index/applySupplier").fields.get("mobile"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void serviceNumbersAreListed() {
        ServiceTelActivity tel = open(ServiceTelActivity.class, null);
        ListView list = tel.findViewById(R.id.listview);
        assertEquals(2, Rows.count(list));
        // The first service number is read from the first row.
        assertEquals("0571-88001234", Rows.text(list, 0, R.id.tv_tel));
    }
}
