/*
 * Checks the order confirmation screen, and two screens reached around it, each opened with intent
 * data as the cart would pass it. openPreview turns the stubbed preview answer into the model the
 * activity expects and adds the cart ids, so the submit test can trace those ids into the
 * createOrder request. That test first submits with no delivery times to prove nothing is sent,
 * then picks a time for each shop and submits again. The goods list and coupon tests only read the
 * rendered rows.
 */
package com.garreria.zjrnewapp.shop.orders;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.CouponListActivity;
import com.garreria.zjrnewapp.activity.OrderConfirmActivity;
import com.garreria.zjrnewapp.activity.PayActivity;
import com.garreria.zjrnewapp.activity.ShowGoodsListActivity;
import com.garreria.zjrnewapp.model.ConfirmOrderModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The order confirmation that the cart's preview opens. */
public class OrderConfirmTest extends AppTest {

    /** The confirmation as the cart opens it: the preview's answer with the cart ids set. */
    private OrderConfirmActivity openPreview() throws Exception {
        String preview = sample("Order/getPreviewOrder");
        // The sample is an answer envelope, so its data member is parsed a second time, into the
        // model.
        ConfirmOrderModel model = JSON.parseObject(JSON.parseObject(preview).getString("data"), ConfirmOrderModel.class);
        // These ids are what createOrder must send back as cart_id.
        model.setCartids("12,15");
        Intent intent = new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_key_data), model);
        return open(OrderConfirmActivity.class, intent);
    }

    @Test
    public void ordersNeedADeliveryTimeForEachShop() throws Exception {
        OrderConfirmActivity activity = openPreview();

        ListView shops = activity.findViewById(R.id.listview);
        // There is one row per shop in the preview.
        assertEquals(2, shops.getChildCount());

        click(activity, R.id.txt_submit_order);
        // The toast names the first shop without a time, and the missing time stops the order
        // before any request is made.
        assertEquals("请选择鲜蔬供应站的配送时间", toast());
        assertNull(server.last("Order/createOrder"));

        ((RadioGroup) shops.getChildAt(0).findViewById(R.id.rg_time)).check(1);
        ((RadioGroup) shops.getChildAt(1).findViewById(R.id.rg_time)).check(0);
        ((EditText) shops.getChildAt(0).findViewById(R.id.et_remark)).setText("ring twice");
        Thread.sleep(500);
        click(activity, R.id.txt_submit_order);
        settle();

        StubServer.Received order = server.last("Order/createOrder");
        assertEquals("301", order.fields.get("address_id"));
        assertEquals("12,15", order.fields.get("cart_id"));
        // The message argument prints the whole sent value if it lacks the chosen slot.
        assertTrue(order.fields.get("order_delivery_time"), order.fields.get("order_delivery_time").contains("14:00-16:00"));
        // Remarks go as a JSON object keyed by shop; only the first shop has one, so it is the
        // sole entry.
        assertEquals("{\"11\":\"ring twice\"}", order.fields.get("order_remark"));
        // A created order leads on to payment.
        assertEquals(PayActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void aShopsGoodsOpenAsAList() throws Exception {
        OrderConfirmActivity activity = openPreview();
        ListView shops = activity.findViewById(R.id.listview);
        shops.getChildAt(0).findViewById(R.id.view_click).performClick();

        // The intent the row started is opened for real, so the list screen gets exactly what the
        // confirmation sent.
        ShowGoodsListActivity list = open(ShowGoodsListActivity.class, next(activity));
        assertEquals(2, ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount());
        // The total is shown with a currency sign and two decimals.
        assertEquals("合计:¥40.50", ((TextView) list.findViewById(R.id.txt_total_money)).getText().toString());
    }

    @Test
    public void couponsList() {
        // The coupon list opens without any intent extras.
        CouponListActivity activity = open(CouponListActivity.class, null);
        ListView coupons = activity.findViewById(R.id.listview);
        assertEquals(3, coupons.getAdapter().getCount());
        assertEquals("新店满减券", ((TextView) coupons.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
    }
}
