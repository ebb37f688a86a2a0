/*
 * Runs the supplier main screen after a supplier login, checking the bottom tabs and the home
 * page's sales figures and shortcuts, and checks the dynamic page alone in a bare host. Tab taps
 * go through the CommonTabLayout's own child views, and each must move the view pager to the same
 * index. The banner test reaches the home fragment's private loadBanners by reflection, so that a
 * banner answer arrives after the sales answer has built the rows. It then checks that the first
 * row takes that banner.
 */
package com.garreria.zjrnewapp.supplier.main;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.SupplierMainActivity;
import com.garreria.zjrnewapp.supplier.activity.home.GoodsManagerActivity;
import com.garreria.zjrnewapp.supplier.adapter.HomeAdapter;
import com.garreria.zjrnewapp.supplier.fragment.SupplierHomeFragment;
import com.garreria.zjrnewapp.supplier.fragment.SupplierDynamicFragment;
import com.garreria.zjrnewapp.view.CustomViewPager4Lock;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The supplier main screen's tabs, the dynamic page and the home page. */
public class SupplierMainTest extends SupplierTest {

    @Test
    public void tabsSwitchThePages() {
        // Login type "2" with an account name, as the supplier login sends.
        login("2", "supplier01");
        SupplierMainActivity activity = open(SupplierMainActivity.class, null);
        CustomViewPager4Lock pager = activity.findViewById(R.id.viewpager);
        // the order page holds a tab_layout of its own, so the bottom tabs are found beside the pager
        CommonTabLayout tabs = (CommonTabLayout) ((ViewGroup) pager.getParent()).getChildAt(1);
        assertEquals(3, tabs.getTabCount());

        // The sequence covers every tab, forward and back, including jumps over the middle one.
        for (int position : new int[] {1, 2, 0, 2, 1, 0}) {
            tab(tabs, position);
            assertEquals(position, pager.getCurrentItem());
        }
        // Switching tabs starts no activity.
        assertNull(next(activity));
    }

    @Test
    public void dynamicPageShowsItsTitle() {
        // A plain FragmentActivity hosts the fragment, so the title comes from the fragment alone.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SupplierDynamicFragment()).commitNow();
        assertEquals("动态", ((TextView) host.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void homeShowsSalesAndOpensGoodsManagement() {
        login("2", "supplier01");
        SupplierMainActivity activity = open(SupplierMainActivity.class, null);

        // The figures are the stub's sales answer shown as text.
        assertEquals("2350.8", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("昨天 1890.5", ((TextView) activity.findViewById(R.id.tv_yesterday_money)).getText().toString());
        GridView entrances = activity.findViewById(R.id.gridview);
        assertEquals(8, entrances.getCount());
        // The second shortcut opens goods management.
        row(entrances, 1).findViewById(R.id.ll_layout).performClick();
        assertEquals(GoodsManagerActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void bannersThatComeAfterTheSalesFillTheBannerRow() throws Exception {
        login("2", "supplier01");
        SupplierMainActivity activity = open(SupplierMainActivity.class, null);
        HomeAdapter rows = (HomeAdapter) ((RecyclerView) activity.findViewById(R.id.recycleview)).getAdapter();
        // get() fails the test if no home fragment is attached.
        Object home = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SupplierHomeFragment).findFirst().get();
        // the banner answer arrives after the sales answer has built the rows
        Method loadBanners = SupplierHomeFragment.class.getDeclaredMethod("loadBanners");
        // loadBanners is private, so access must be opened before invoke.
        loadBanners.setAccessible(true);
        // This answer holds a single banner, so the first banner of item 0 can only come from it.
        answering("api/buyer/V1.index/getSlideList",
                "{\"code\":1,\"msg\":\"获取成功\",\"data\":{\"list\":[{\"name\":\"新品上架\",\"image\":\"\",\"link\":\"\"}]}}", () -> {
                    try {
                        loadBanners.invoke(home);
                    } catch (ReflectiveOperationException e) {
                        // Reflection failures, including an exception thrown inside loadBanners,
                        // fail the test as assertion errors.
                        throw new AssertionError(e);
                    }
                    // settle() runs inside the block, so the banner request is answered while the
                    // custom body is in force.
                    settle();
                });
        assertEquals("新品上架", rows.getItems().get(0).getBanner().get(0).getName());
    }

    private void tab(CommonTabLayout tabs, int position) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        settle();
    }
}
