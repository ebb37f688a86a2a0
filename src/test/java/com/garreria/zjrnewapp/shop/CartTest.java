/*
 * Drives the cart tab of the main screen over StubServer's sample cart: selecting goods, raising a
 * count, previewing the order, and deleting or clearing goods. The tab and the confirm step come
 * from ShopTest; openCart must run first, since it sets the activity and list fields the other
 * helpers read. Rows are found by position in the expandable list, so the checks depend on the
 * sample cart's layout of suppliers and goods.
 */
package com.garreria.zjrnewapp.shop;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.MainActivity;
import com.garreria.zjrnewapp.activity.OrderConfirmActivity;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** The cart tab lists the goods by supplier; select, change counts, delete, clear, preview. */
public class CartTest extends ShopTest {

    private MainActivity activity;
    private ExpandableListView list;

    private void openCart() {
        activity = start(MainActivity.class);
        settle();
        tab(activity, 2);
        list = activity.findViewById(R.id.exListView);
    }

    private View settleBar() {
        return activity.findViewById(R.id.cart_settle_view);
    }

    private String total() {
        return ((TextView) settleBar().findViewById(R.id.txt_total_money)).getText().toString();
    }

    @Test
    public void selectChangeCountAndPreview() {
        openCart();
        // The sample cart shows five rows here; row 3 holds the second supplier's name and row 4
        // its off-sale goods.
        assertEquals(5, list.getChildCount());
        assertEquals("惠民粮油批发", ((TextView) list.getChildAt(3).findViewById(R.id.tv_source_name)).getText());
        // nothing chosen: no preview
        settleBar().findViewById(R.id.txt_settle).performClick();
        // With nothing chosen, the settle button shows a toast and sends no preview request.
        assertEquals("请选择商品", toast());

        list.getChildAt(0).findViewById(R.id.determine_chekbox).performClick();
        // the second supplier's goods are off sale: its box selects nothing
        list.getChildAt(3).findViewById(R.id.determine_chekbox).performClick();
        // The total counts only the first supplier's goods, since the second supplier's box added
        // nothing.
        assertEquals("合计：¥30.0", total());

        list.getChildAt(1).findViewById(R.id.txt_add).performClick();
        settle();
        StubServer.Received add = server.last("cart/addCartGoods");
        assertEquals("3003", add.fields.get("goods_id"));
        // A plus tap sends the goods id with a number of 1, and the total rises by 9.0, from 30.0
        // to 39.0.
        assertEquals("1", add.fields.get("number"));
        assertEquals("合计：¥39.0", total());

        settleBar().findViewById(R.id.txt_settle).performClick();
        settle();
        // Exactly one preview request, so a single tap sends the request only once.
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("/Order/getPreviewOrder")).count());
        // The chosen cart ids are joined by commas.
        assertEquals("801,802", server.last("Order/getPreviewOrder").fields.get("cart_id"));
        assertEquals(OrderConfirmActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void deleteAndClear() {
        openCart();
        // an off-sale row has its own delete
        list.getChildAt(4).findViewById(R.id.ll_delete).performClick();
        confirm();
        assertEquals("803", server.last("cart/deleteCartGoods").fields.get("cart_id"));
        // Deleting the off-sale row leaves one supplier group.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());

        activity.findViewById(R.id.view_right).performClick();
        // After the title's right view is tapped, rows 1 and 2 carry select-all boxes, and both
        // are ticked before delete.
        list.getChildAt(1).findViewById(R.id.ck_select_all).performClick();
        list.getChildAt(2).findViewById(R.id.ck_select_all).performClick();
        settleBar().findViewById(R.id.txt_delete).performClick();
        confirm();
        assertEquals("801,802", server.last("cart/deleteCartGoods").fields.get("cart_id"));

        // Forgetting the earlier requests lets the counts below cover only the clear step.
        server.clear();
        settleBar().findViewById(R.id.txt_clear).performClick();
        confirm();
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("/cart/clearMyCart")).count());
        // Clearing sends one clear request followed by one reload of the cart list.
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("/cart/getCartGoodsLists")).count());
    }
}
