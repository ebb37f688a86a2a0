/*
 * Exercises the shop home tab inside MainActivity against stub answers. One test walks the
 * recycler's rows by position to check the shortcut grid, the promotion grid and a recommended
 * good, along with the cart request each add sends. The other counts java.util.Timer threads to
 * show that the promotion countdown ends with the screen. Row positions follow the eight-item
 * layout: child 1 is the shortcuts, child 3 the promotions and child 5 the first of the three
 * goods.
 */
package com.garreria.zjrnewapp.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.GoodsDetailActivity;
import com.garreria.zjrnewapp.activity.InventoryListActivity;
import com.garreria.zjrnewapp.activity.MainActivity;
import com.garreria.zjrnewapp.activity.OrderActivity;
import com.garreria.zjrnewapp.adapter.HomeAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** The home tab shows banners, its two shortcuts, promotions and today's recommendations, and adds to the cart. */
public class HomeTest extends ShopTest {

    @Test
    public void homeListsAndAddsToCart() {
        MainActivity activity = start(MainActivity.class);
        settle();
        RecyclerView list = activity.findViewById(R.id.recycleview);
        // banner, the two entries, promotion title, promotions, "everyday" title, three goods
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(2, ((HomeAdapter) list.getAdapter()).getItems().get(0).getBanner().size());
        GridView entries = list.getChildAt(1).findViewById(R.id.gridview);
        // Equal tops show that the two shortcuts share one grid row.
        assertEquals(entries.getChildAt(0).getTop(), entries.getChildAt(1).getTop());
        tap(entries.getChildAt(0).findViewById(R.id.txt_title));
        assertEquals(OrderActivity.class.getName(), next(activity).getComponent().getClassName());
        tap(entries.getChildAt(1).findViewById(R.id.img));
        assertEquals(InventoryListActivity.class.getName(), next(activity).getComponent().getClassName());

        GridView promotions = list.getChildAt(3).findViewById(R.id.gridview);
        assertEquals(2, promotions.getChildCount());
        assertEquals("东北大米", ((TextView) promotions.getChildAt(1).findViewById(R.id.txt_name)).getText());

        promotions.getChildAt(0).findViewById(R.id.ll_add_cart).performClick();
        settle();
        StubServer.Received add = server.last("cart/addCartGoods");
        // A promotion add sends its promotion id along with the goods and specification ids.
        assertEquals("501", add.fields.get("prom_id"));
        assertEquals("3001", add.fields.get("goods_id"));
        assertEquals("4001", add.fields.get("specification_id"));
        // The badge is read only after settle(), once the add's answer is back.
        assertEquals("4", activity.getCartBadgeView().getText().toString());

        // Child 5 is the first recommended good, outside any promotion.
        list.getChildAt(5).findViewById(R.id.img_add).performClick();
        settle();
        add = server.last("cart/addCartGoods");
        // Outside a promotion the prom_id field is still sent, as an empty string.
        assertEquals("", add.fields.get("prom_id"));
        assertEquals("3003", add.fields.get("goods_id"));

        list.getChildAt(5).performClick();
        Intent detail = next(activity);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the good's id under the shared intent key.
        assertEquals("3003", detail.getStringExtra(activity.getString(R.string.intent_key_id)));
    }

    @Test
    public void thePromotionCountdownStopsWhenTheScreenCloses() {
        // Counting from a baseline keeps Timer threads started elsewhere in the run from upsetting
        // the check.
        long before = countdownTimers();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertEquals(before + 1, countdownTimers());
        home.pause().stop().destroy();
        // The timer thread may outlive destroy(), so the count is polled until it falls back
        // rather than read once.
        waitFor(() -> countdownTimers() == before);
    }

    /** Live java.util.Timer threads; the promotion title row runs one. */
    private static long countdownTimers() {
        // java.util.Timer names its threads "Timer-" plus a number, which the prefix match relies
        // on; any other Timer in the JVM is counted too.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }
}
