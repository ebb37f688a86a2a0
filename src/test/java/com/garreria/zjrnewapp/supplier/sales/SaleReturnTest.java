/*
 * Checks that a sales return built from a picked order sends the order id, the date confirmed in
 * the time dialog, and its goods as a JSON array in the item field.
 */
package com.garreria.zjrnewapp.supplier.sales;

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
        assertEquals(2, list(returns).getAdapter().getCount());

        click(returns, R.id.view_right_new);
        AddSaleReturnActivity form = open(AddSaleReturnActivity.class, next(returns));
        click(form, R.id.rl_order_number);
        pickFirstOrder(form);
        click(form, R.id.rl_time);
        // The date dialog is confirmed unchanged, so the expected date is today's on the test
        // machine's clock, formatted as yyyy-MM-dd.
        confirm();
        click(form, R.id.tv_save);
        settle();

        Map<String, String> sent = server.last("Sale_Return/add").fields;
        assertEquals("8001", sent.get("order_id"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), sent.get("date"));
        JSONObject first = JSON.parseArray(sent.get("item")).getJSONObject(0);
        assertEquals("8101", first.getString("order_goods_id"));
        // No quantity is typed, so 4.0 is carried over from the first goods of the picked order.
        assertEquals("4.0", first.getString("numbers"));
    }
}
