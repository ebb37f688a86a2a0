/*
 * Drives the sales outbound screens under Robolectric against the stub server: the list screen,
 * the add form reached from its new button, and the form's order picker. Each test opens a screen,
 * taps views by id, lets pending work finish with settle, then reads the last request the server
 * got for an endpoint. One test swaps the server's reply for a failure while it runs, and one
 * checks that a save with no goods sends nothing.
 */
package com.garreria.zjrnewapp.supplier.sales;

import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.home.AddOrderOutBoundActivity;
import com.garreria.zjrnewapp.supplier.activity.home.OrderOutBoundActivity;

import org.junit.Test;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sales outbound orders, and a new one made from a picked order. */
public class OutboundTest extends SalesTest {

    @Test
    public void outboundFromAPickedOrderReachesTheServer() {
        OrderOutBoundActivity outbound = open(OrderOutBoundActivity.class, null);
        // Two outbound orders are expected in the list before any new one is made.
        assertEquals(2, list(outbound).getAdapter().getCount());

        click(outbound, R.id.view_right_new);
        // The new button starts the form, and next hands the intent that tap started to open, so
        // the form gets whatever extras the list passed.
        AddOrderOutBoundActivity form = open(AddOrderOutBoundActivity.class, next(outbound));
        click(form, R.id.rl_order_number);
        pickFirstOrder(form);
        assertEquals(2, list(form).getAdapter().getCount());
        ((EditText) list(form).getChildAt(0).findViewById(R.id.et_number)).setText("3");
        ((EditText) form.findViewById(R.id.et_remark)).setText("少一斤");
        click(form, R.id.tv_save);
        settle();

        Map<String, String> sent = server.last("Order_Outbound/add").fields;
        assertEquals("8001", sent.get("order_id"));
        assertEquals("少一斤", sent.get("remark"));
        JSONObject first = JSON.parseArray(sent.get("item")).getJSONObject(0);
        assertEquals("8101", first.getString("order_goods_id"));
        // The typed 3 goes out as 3.0, so the quantity is sent as a decimal, while the price of
        // 9.0 was never typed and comes with the picked order's first row.
        assertEquals("3.0", first.getString("numbers"));
        assertEquals("9.0", first.getString("price"));
    }

    @Test
    public void aTypedNumberStaysAfterASaveThatFailed() throws IOException {
        // Only while the block runs, the add endpoint answers with code 0 and an empty data
        // object, which makes the save fail.
        answering("Order_Outbound/add", "{\"code\":0,\"msg\":\"失败\",\"data\":{}}", () -> {
            AddOrderOutBoundActivity form = open(AddOrderOutBoundActivity.class, null);
            click(form, R.id.rl_order_number);
            pickFirstOrder(form);
            ((EditText) list(form).getChildAt(0).findViewById(R.id.et_number)).setText("3");
            click(form, R.id.tv_save);
            settle();
            // The save binds the rows again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The typed 3 must still be in the first row after the rebind that followed the failed
            // save.
            assertEquals("3", ((EditText) list(form).getChildAt(0).findViewById(R.id.et_number)).getText().toString());
        });
    }

    @Test
    public void outboundWithoutGoodsIsRefused() {
        AddOrderOutBoundActivity form = open(AddOrderOutBoundActivity.class, null);
        click(form, R.id.tv_save);
        settle();

        assertEquals("请添加商品", toast());
        // No request at all shows the check stops the save before anything reaches the server.
        assertNull(server.last("Order_Outbound/add"));
    }
}
