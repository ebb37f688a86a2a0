/*
 * Opens the promotions list the way the home entry does, passing the cart count in the integer
 * extra. It checks the first page request, the two stub rows and the shown count. It then checks
 * an add that raises the count and a row tap that opens the goods detail.
 */
package com.garreria.zjrnewapp.shop;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.GoodsDetailActivity;
import com.garreria.zjrnewapp.activity.PromotionListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The promotions list, its cart count and adding to the cart. */
public class PromotionListTest extends ShopTest {

    @Test
    public void promotionsShowAndAddToCart() {
        // as the home entry starts it, with the cart count
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionListActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_key_integer), 3);
        PromotionListActivity activity = open(PromotionListActivity.class, intent);
        // Paging starts at 1, and the page number is sent as a string field.
        assertEquals("1", server.last("com.mapi.get.goods.promotion").fields.get("page"));
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getChildCount());
        assertEquals("东北大米", ((TextView) list.getChildAt(1).findViewById(R.id.txt_name)).getText());
        TextView cartNum = activity.findViewById(R.id.txt_cart_nums);
        assertEquals("3", cartNum.getText().toString());

        // Adding the second row sends that row's goods id, and the shown count goes from the
        // passed 3 to 4.
        list.getChildAt(1).findViewById(R.id.img_add).performClick();
        settle();
        assertEquals("3002", server.last("cart/addCartGoods").fields.get("goods_id"));
        assertEquals("4", cartNum.getText().toString());

        // Tapping the row itself, not its add button, opens the detail.
        list.getChildAt(0).performClick();
        assertEquals(GoodsDetailActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
