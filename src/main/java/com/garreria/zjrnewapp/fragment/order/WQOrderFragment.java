/*
 * Builds a tab strip over a ViewPager with one WQOrderChildFragment per title in the wq_order_tab
 * array, passing each page its index as a string under the type key rather than as an integer.
 * initData() reads an optional tab to preselect, initView(Bundle) finds the views, and
 * initData(Bundle) creates the pages and applies the preselection, so the views must exist first.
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

import java.util.ArrayList;

public class WQOrderFragment extends BaseFragment{

	private SlidingTabLayout tabLayout;
	private ViewPager viewPager;
	private String[] tabTitles;
	private ArrayList<Fragment> fragments = new ArrayList<>();
	/**
	 * -1 leaves the first tab showing; arguments without the key give 0.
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
		return R.layout.frag_order_wq;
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

		tabTitles = getResources().getStringArray(R.array.wq_order_tab);
		getResources().getIntArray(R.array.order_tab_int);

		for(int i=0;i<tabTitles.length;i++){
			WQOrderChildFragment fragment = new WQOrderChildFragment();
			Bundle bundle = new Bundle();
			// The index becomes the child's order type, so the second tab sends "1", which also
			// makes the child send the visitor flag "1".
			bundle.putString(getString(R.string.intent_key_type), i+"");
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}

		// 获取adapter
		viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

			// The empty body keeps off-screen page fragments attached instead of detaching them.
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

		if(tabInt != -1){
			tabLayout.setCurrentTab(tabInt);
			viewPager.setCurrentItem(tabInt);
		}
	}
}
