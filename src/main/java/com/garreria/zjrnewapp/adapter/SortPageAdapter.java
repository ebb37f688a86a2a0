/*
 * Pages goods-sort fragments in a `ViewPager`, titled by the matching category names.
 * `instantiateItem` records the tag under which each fragment is attached. `clearFragments` uses
 * those tags to remove all the fragments from the `FragmentManager` at once. Because
 * `getItemPosition` returns `POSITION_NONE`, the later `notifyDataSetChanged` makes the pager
 * recreate every page. The caller can then swap the list contents and get fresh fragments instead
 * of cached ones.
 */
package com.garreria.zjrnewapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.garreria.zjrnewapp.model.GoodsSortModel;
import com.garreria.zjrnewapp.utils.JsonUtils;
import com.garreria.zjrnewapp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SortPageAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    /**
     * Category list indexed in parallel with `fragments`; it needs at least as many entries as
     * there are pages, or `getPageTitle` goes out of range.
     */
    private List<GoodsSortModel.ListBean> goodsList;
    /**
     * Every tag from `instantiateItem`, which may hold duplicates when a page is created again;
     * `clearFragments` empties it.
     */
    private List<String> fragmentTags;
    private FragmentManager fragmentManager;

    public SortPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<GoodsSortModel.ListBean> goodsList) {
        super(fm);
        this.fragments = fragments;
        this.goodsList = goodsList;

        fragmentTags = new ArrayList<>();
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        LogUtils.debug("beanList", JsonUtils.toJson(goodsList));
        // A null bean or null name falls back to a single space rather than null, so the tab still
        // gets a title.
        GoodsSortModel.ListBean bean = goodsList.get(position);
        if (bean != null && bean.getName() != null) {
            return bean.getName();
        }
        return " ";
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so `notifyDataSetChanged` rebuilds all pages instead of
        // keeping the current fragments.
        return POSITION_NONE;
    }

    /**
     * 生成FragmentTag
     *
     * @param viewId 当前viewpager的ID
     * @param id     当前view的pageId
     */
    private String makeSwitcherTag(int viewId, long id) {
        // Uses the same tag format that `FragmentPagerAdapter` gives its fragments, so
        // `findFragmentByTag` finds them. For example, view id 100 and item id 2 give
        // "android:switcher:100:2".
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With the default `getItemId`, the item id equals the position, so each page's tag is
        // fixed by the container id and its position.
        fragmentTags.add(makeSwitcherTag(container.getId(), getItemId(position)));
        Fragment baseFraggment = (Fragment) super.instantiateItem(container, position);
        // A separate transaction shows the fragment, so that one hidden earlier is visible again
        // when the pager reuses it.
        fragmentManager.beginTransaction().show(baseFraggment).commit();
        return baseFraggment;
    }

    public void clearFragments() {

        if (fragmentTags != null) {
            // All removals go in one transaction. `executePendingTransactions` applies them
            // immediately, so the fragments are gone before `notifyDataSetChanged` asks the pager
            // to rebuild.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentTags.size(); i++) {
                Fragment fragment = fragmentManager.findFragmentByTag(fragmentTags.get(i));
                ft.remove(fragment);
            }
            ft.commit();
            fragmentManager.executePendingTransactions();
            // The tags are cleared after the removals commit, so the next `instantiateItem` calls
            // start a fresh list.
            fragmentTags.clear();
        }
        notifyDataSetChanged();
    }
}
