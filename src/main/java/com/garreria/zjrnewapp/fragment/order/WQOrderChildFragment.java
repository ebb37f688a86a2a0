/*
 * Shows one paged list of orders fetched with RequestApi.getUserOrderList, filtered by a status
 * string and, when set, an order type taken from the fragment's arguments. Pull-to-refresh
 * restarts from the first page, load-more steps the shared pageModel forward, and EventBus bundles
 * tagged with certain types trigger a reload. All three paths end in loadOrders, whose callback
 * ends the refresh animations and either replaces or appends adapter rows. The needReload flag is
 * shared by the event handler and the callback so only one event-driven reload is in flight at a
 * time.
 */
package com.garreria.zjrnewapp.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.OrderListAdapter;
import com.garreria.zjrnewapp.fragment.BaseFragment;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.OrderModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.view.EmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WQOrderChildFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

	private BGARefreshLayout refreshLayout;
	private ListView listView;
	PageModel pageModel = new PageModel();
	private OrderListAdapter adapter;
	private int tabIndex;
	/**
	 * False while an event-driven load is pending; set back to true on success or error.
	 */
	private boolean needReload = true;
	private String orderType;
	/**
	 * Sent as "1" whenever an order type was given, otherwise stays "0".
	 */
	private String is_order_list_visitor = "0";
	/**
	 * Cleared the first time paging runs out so the no-more toast shows only once.
	 */
	private boolean hasMore = true;
	private String orderStatus;

	@Override
	protected void initData(){
		// Paired with the unregister in onDestroy.
		EventBus.getDefault().register(this);
		Bundle args = getArguments();
		if(args != null){
			tabIndex = args.getInt(getString(R.string.intent_key_integer));
			orderType = args.getString(getString(R.string.intent_key_type));
			if(!TextUtils.isEmpty(orderType)){
				is_order_list_visitor = "1";
			}
			// Tab 0 sends an empty status; tabs 1 to 5 map to "0", "1", "2", "4", "5", so tab 4
			// sends "4". An index above 5 leaves orderStatus null. When WQOrderFragment creates
			// this fragment it sets only the type key, so tabIndex reads as 0 and the status is
			// empty.
			if(tabIndex == 0){
				orderStatus = "";
			}else if(1 == tabIndex){
				orderStatus = "0";
			}else if(2 == tabIndex){
				orderStatus = "1";
			}else if(3 == tabIndex){
				orderStatus = "2";
			}else if(4 == tabIndex){
				orderStatus = "4";
			}else if(5 == tabIndex){
				orderStatus = "5";
			}
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(Bundle eventData){
		if(eventData != null){
			String type = eventData.getString("intent_key_event_type");
			if("refresh_order_list".equals(type) || "commend_over_fresh_list".equals(type) || "pay_success_to_home_page".equals(type)){
				//只刷新一次，防止重叠刷新
				if(needReload){
					needReload = false;
					pageModel.resetPage();
					loadOrders();
				}
			}
		}
	}

	@Override
	protected int getLayoutId(){
		return R.layout.frag_order;
	}

	@Override
	protected void initView(Bundle savedInstanceState){
		refreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshlayout);
		listView = (ListView) rootView.findViewById(R.id.listview);
	}

	@Override
	protected void initListener(){
		refreshLayout.setDelegate(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState){
		adapter = new OrderListAdapter(context);
		listView.setAdapter(adapter);

		EmptyView emptyView = new EmptyView(context);
		emptyView.setListView(listView);
	}

	@Override
	protected void beginRefresh(){
		refreshLayout.beginRefreshing();
	}

	private void loadOrders(){
		RequestApi.getUserOrderList(context, orderStatus, pageModel.getCurrPage(), is_order_list_visitor, orderType, new RequestCallback<OrderModel>() {
			@Override
			public void onStart(){
			}

			@Override
			public void onFinish(){
				refreshLayout.endRefreshing();
				refreshLayout.endLoadingMore();
			}

			@Override
			public void onSuccess(OrderModel orderModel){
				needReload = true;
				refreshLayout.endRefreshing();
				refreshLayout.endLoadingMore();
				pageModel.update(orderModel.getPage());
				// The first page replaces the list so a refresh does not duplicate rows; later
				// pages append.
				if(pageModel.getCurrPage() == 1){
					adapter.clear();
				}

				adapter.addAll(orderModel.getOrder_list());
			}

			@Override
			public void onError(VolleyError error, @Nullable OrderModel response){
				// Paired with the page step taken in onBGARefreshLayoutBeginLoadingMore before
				// loading.
				pageModel.decrement();
				needReload = true;
				refreshLayout.endRefreshing();
				refreshLayout.endLoadingMore();
			}
		});
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout){
		pageModel.resetPage();
		loadOrders();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout){
		// increment returning false is treated as no further page: load-more ends and false is
		// returned. True is returned only when a request was started.
		if(!pageModel.increment()){
			this.refreshLayout.endLoadingMore();
			if(hasMore){
				hasMore = false;
				showToast(getString(R.string.no_more));
			}
		}else{
			loadOrders();
			return true;
		}
		return hasMore;
	}
}
