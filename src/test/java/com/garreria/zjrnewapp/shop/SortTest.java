/*
 * Checks the categories tab: its two top tabs, the left list of types, the right list of goods and
 * the goods requests each page sends. It also checks the drop-down grid that picks a tab. The test
 * finds the categories page among the activity's fragments and searches only inside that page's
 * view.
 */
package com.garreria.zjrnewapp.shop;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.GoodsDetailActivity;
import com.garreria.zjrnewapp.activity.MainActivity;
import com.garreria.zjrnewapp.fragment.main.SortFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The categories tab shows the goods types and the goods of the chosen type. */
public class SortTest extends ShopTest {

    /**
     * Reads the name text of a laid-out row by its child index.
     */
    private static String text(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txt_name)).getText().toString();
    }

    @Test
    public void typesAndTheirGoods() {
        MainActivity activity = start(MainActivity.class);
        settle();
        tab(activity, 1);
        View page = null;
        // Searching the fragment manager for the SortFragment keeps the later id lookups inside
        // the categories page instead of the whole activity.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SortFragment) {
                page = fragment.getView();
            }
        }
        SlidingTabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        ListView types = page.findViewById(R.id.listview_left);
        ListView goods = page.findViewById(R.id.listview_right);
        assertEquals("根茎类", text(types, 1));
        assertEquals("菠菜", text(goods, 1));
        // each type's page asks for the goods of its first child type
        assertEquals(new HashSet<>(Arrays.asList("11", "21")), server.requests().stream()
                .filter(r -> r.path.equals("/index/getGoodsToType")).map(r -> r.fields.get("type_id")).collect(Collectors.toSet()));
        // The goods request carries the supplier id that ShopTest stored for the signed-in user.
        assertEquals("2001", server.last("index/getGoodsToType").fields.get("supplier_id"));

        // The first page's first child type is 11, so choosing its second type asks for type 12.
        types.performItemClick(types.getChildAt(1), 1, 1);
        settle();
        assertEquals("12", server.last("index/getGoodsToType").fields.get("type_id"));

        // Tapping a goods row opens the goods detail.
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        assertEquals(GoodsDetailActivity.class.getName(), next(activity).getComponent().getClassName());

        // the drop-down grid of types chooses a tab
        page.findViewById(R.id.iv_xiala_icon).performClick();
        // Robolectric's application shadow records the latest popup window, and that is how the
        // test reaches the drop-down.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(1, tabs.getCurrentTab());
        // Picking the second grid item selects tab index 1 and closes the popup.
        assertFalse(popup.isShowing());
    }
}
