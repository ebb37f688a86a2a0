/*
 * Hosts a tab strip over a ViewPager with one OrderFragment per title in the order_tab string
 * array, each page told its index through its arguments. initData() reads the tab to preselect,
 * initView(Bundle) finds the two views, and initData(Bundle) then builds the pages and applies
 * that preselection, so the views must be found before the pages are built.
 */
package com.garreria.zjrnewapp.fragment.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.fragment.BaseFragment;
import com.garreria.zjrnewapp.fragment.OrderFragment;

import java.util.ArrayList;

public class AllOrderFragment extends BaseFragment{

	private SlidingTabLayout tabLayout;
	private ViewPager viewPager;
	private String[] tabTitles;
	private ArrayList<Fragment> fragments = new ArrayList<>();
	/**
	 * -1 means no tab was requested; if arguments exist but lack the key, getInt yields 0 and the
	 * first tab is selected.
	 */
	private int tabInt = -1;

	@Override
	protected void initData(){
		Bundle args = getArguments();
		if(args != null){
			tabInt = args.getInt(getString(R.string.intent_key));
		}
	}

	@Override
	protected int getLayoutId(){
		return R.layout.frag_all_order;
	}

	@Override
	protected void initView(Bundle savedInstanceState){
		tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.viewpagertab);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpage);
	}

	@Override
	protected void initListener(){

	}

	@Override
	protected void initData(Bundle savedInstanceState){

		tabTitles = getResources().getStringArray(R.array.order_tab);
		getResources().getIntArray(R.array.order_tab_int);

		// One page per title keeps getCount and getPageTitle in step; page i gets index i, so the
		// third title's page receives 2.
		for(int i=0;i<tabTitles.length;i++){
			OrderFragment dispatchFragment = new OrderFragment();
			Bundle bundle = new Bundle();
			bundle.putInt(getString(R.string.intent_key_integer), i);
			dispatchFragment.setArguments(bundle);
			fragments.add(dispatchFragment);
		}

		// 获取adapter
		viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

			// The empty body keeps each page's fragment attached when it leaves the pager's range,
			// instead of letting FragmentPagerAdapter detach it.
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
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
				return tabTitles[position];
			}
		});
		tabLayout.setViewPager(viewPager);

		// Both the strip and the pager are moved so they show the same tab.
		if(tabInt != -1){
			tabLayout.setCurrentTab(tabInt);
			viewPager.setCurrentItem(tabInt);
		}
	}
}
