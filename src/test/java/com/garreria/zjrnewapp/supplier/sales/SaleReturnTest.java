/*
 * Exercises the sales return list and its add form the same way as the outbound tests: open a
 * screen, tap by id, settle, then check the fields of the last request to the return endpoints. A
 * new return posts to the add endpoint, while one opened from a list row posts to update.
 */
package com.garreria.zjrnewapp.supplier.sales;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.home.AddSaleReturnActivity;
import com.garreria.zjrnewapp.supplier.activity.home.SaleReturnActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Sales returns, and a new one made from a picked order. */
public class SaleReturnTest extends SalesTest {

    @Test
    public void returnFromAPickedOrderReachesTheServer() {
        SaleReturnActivity returns = open(SaleReturnActivity.class, null);
        // The list must show two returns before the form is opened from its new button.
        assertEquals(2, list(returns).getAdapter().getCount());

        click(returns, R.id.view_right_new);
        AddSaleReturnActivity form = open(AddSaleReturnActivity.class, next(returns));
        click(form, R.id.rl_order_number);
        pickFirstOrder(form);
        click(form, R.id.rl_time);
        // The time row opens a date picker and confirm accepts it as shown, so the sent date
        // should be today's in yyyy-MM-dd form.
        confirm();
        click(form, R.id.tv_save);
        settle();

        Map<String, String> sent = server.last("Sale_Return/add").fields;
        assertEquals("8001", sent.get("order_id"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), sent.get("date"));
        JSONObject first = JSON.parseArray(sent.get("item")).getJSONObject(0);
        assertEquals("8101", first.getString("order_goods_id"));
        // No quantity was typed, so 4.0 is the quantity the form fills in for the first row of the
        // picked order.
        assertEquals("4.0", first.getString("numbers"));
    }

    @Test
    public void anOpenedReturnKeepsItsOrderAndTheTypedQuantity() {
        SaleReturnActivity returns = open(SaleReturnActivity.class, null);
        tapRow(returns, 0, R.id.rl_item_layout);
        // Tapping the first row starts the form for that existing return, and the form is opened
        // with the intent that tap started.
        AddSaleReturnActivity form = open(AddSaleReturnActivity.class, next(returns));
        ((EditText) list(form).getChildAt(0).findViewById(R.id.et_number)).setText("5");
        // the edit button binds the rows again
        click(form, R.id.tv_edit);
        click(form, R.id.tv_save);
        settle();

        // An opened return saves through update, and it carries the same order id that the new
        // return in the other test sent.
        Map<String, String> sent = server.last("Sale_Return/update").fields;
        assertEquals("8001", sent.get("order_id"));
        assertEquals("5.0", JSON.parseArray(sent.get("item")).getJSONObject(0).getString("numbers"));
    }
}
