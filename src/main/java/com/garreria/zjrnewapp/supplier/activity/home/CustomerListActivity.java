/*
 * Shows a paged customer list, optionally narrowed by a rank id and a search keyword, and lets the
 * user move one customer to another rank. initParams takes the rank id and name from the extras,
 * and initData starts the rank fetch and the first refresh. Refresh and load-more both run
 * loadCustomers, which sends pageModel's page, searchKeyword and gradeId, and clears the adapter
 * only on page 1. A row tap opens a popup of the ranks held in grades. Confirming a rank calls
 * updateGrade, which posts SET_CUSTOMER_RANK and refreshes.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.CustomerGradeModel;
import com.garreria.zjrnewapp.model.MyCustomerListModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.supplier.adapter.CustomerGradePopAdapter;
import com.garreria.zjrnewapp.supplier.adapter.MyCustomerListAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.PopupWindows;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class CustomerListActivity extends BaseActivity implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate{
    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private MyCustomerListAdapter adapter;

    /* 搜索相关 */
    private ImageView searchButton;
    private EditText searchInput;
    /**
     * Page counter shared by refresh and load-more: refresh resets it, load-more advances it, a
     * failed request steps it back, and each success overwrites it from the response's page data.
     */
    PageModel pageModel = new PageModel();
    /**
     * Sent with every page request. It changes only when the search button is pressed with
     * non-empty text, so later refreshes and load-mores keep the last keyword.
     */
    String searchKeyword = "";
    /**
     * Rank filter sent with each request. It stays empty when the screen opens without extras.
     * When extras exist but lack the key, Bundle.getString gives null. It also marks the
     * preselected rank in the popup.
     */
    private String gradeId = "";
    private String gradeName;

    /* 于等级相关 */
    private List<CustomerGradeModel> grades;
    private View popupView;
    private ListView popupListView;
    private PopupWindow popupWindow;
    /**
     * Row of the customer tapped last. The popup's click listener is built only once, so it reads
     * this field at confirm time; capturing the position instead would keep the first tap's row
     * forever.
     */
    private int selectedPosition;

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Coming from a rank row on CustomerGradeActivity, both values are set and the title
            // becomes the rank name. Coming from its search bar there is no bundle, so gradeId
            // stays "" and the default title is used.
            gradeId = bundle.getString(getString(R.string.intent_key_id));
            gradeName = bundle.getString(getString(R.string.intent_key_data));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_customer_list;
    }

    @Override
    protected void initView() {
        searchButton = (ImageView) findViewById(R.id.img);
        searchInput = (EditText) findViewById(R.id.et_input);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        titleView = (TitleView) findViewById(R.id.title_view);
        listView = (ListView) findViewById(R.id.listview);
        titleView.setTitle("我的客户");
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),
                getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        searchButton.setOnClickListener(this);
        adapter = new MyCustomerListAdapter(context);
        adapter.setMode(1);
        listView.setAdapter(adapter);

        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);

        adapter.setListener(new MyCustomerListAdapter.MyCustomerClickListener(){
            @Override
            public void onItemClick(View view, final int position) {
                selectedPosition = position;
                // The popup view and its adapter are built once, on the first row tap, and then
                // reused. The selected rank id is copied in at that moment; the grade list is
                // refilled on every tap.
                if(popupView == null){
                    popupView = LayoutInflater.from(context).inflate(R.layout.pop_customer_list, null);
                    popupListView = (ListView) popupView.findViewById(R.id.listview);
                    CustomerGradePopAdapter ptAdapter = new CustomerGradePopAdapter(context);
                    ptAdapter.setSelectedRankId(gradeId);
                    popupListView.setAdapter(ptAdapter);

                    popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                            // pos picks the rank from grades. This works only because the popup
                            // adapter was filled from that same list. The customer comes from
                            // selectedPosition.
                            DialogUtils.showConfirmDialog(context, "", "确定要修改该客户的等级吗?", "",
                                    null, "", new AppDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm(AppDialog dialog) {
                                           List<MyCustomerListModel> models = adapter.getData();
                                            updateGrade(models.get(selectedPosition).getRelevance_id(),
                                                    grades.get(pos).getRank_id());
                                        }
                                    });
                            // The popup closes as soon as the dialog appears, whether or not the
                            // user confirms.
                            popupWindow.dismiss();
                        }
                    });
                }

                // Before the ranks arrive, the popup shows what it last held, which is empty on
                // the first tap. Clearing first keeps the ranks from piling up across taps.
                if(grades != null) {
                    CustomerGradePopAdapter ptAdapter = (CustomerGradePopAdapter) popupListView.getAdapter();
                    ptAdapter.clear();
                    ptAdapter.addAll(grades);
                }

                // The PopupWindow is also built on the first tap only; later taps just anchor it
                // to the newly tapped row.
                if(popupWindow == null){
                    popupWindow = PopupWindows.createWrapPopup(popupView);
                }
                PopupWindows.showPopupAnchored(popupWindow, view, 0, 5);
            }
        });
    }

    private void updateGrade(String relevance_id, String rank_id){
        RequestApi.saveRelevanceRank(context, relevance_id, rank_id, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel baseActModel) {
                // CustomerGradeActivity reloads its ranks on this tag. This list then reloads from
                // the first page so the customer shows the new rank. A failed save changes nothing
                // on screen.
                EventUtils.postEvent(EventUtils.createEvent("SET_CUSTOMER_RANK"));
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel baseActModel) {

            }
        });
    }

    private void loadGrades() {
        RequestApi.getCustomerRankTotal(context, new RequestCallback<CustomerGradeModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(CustomerGradeModel gradeModel) {
                // The previous list is kept when the response or its list is null. This fetch runs
                // alongside the first customer refresh, so an early row tap can still find grades
                // null.
                if (gradeModel != null && gradeModel.getList() != null) {
                    grades = gradeModel.getList();
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable CustomerGradeModel gradeModel) {

            }
        });
    }

    @Override
    protected void initData() {
        loadGrades();
        if(!TextUtils.isEmpty(gradeName)){
            titleView.setTitle(gradeName);
        }else{
            titleView.setTitle("全部客户");
        }

        // beginRefreshing leads into onBGARefreshLayoutBeginRefreshing, which resets the page and
        // calls loadCustomers.
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img:
                searchKeyword = searchInput.getText().toString().trim();
                // Empty input is rejected with a toast, and the previous keyword stays in effect.
                // A non-empty keyword restarts paging from the first page.
                if(TextUtils.isEmpty(searchKeyword)){
                    ToastUtils.showToast("请输入手机号或昵称");
                    return;
                }
                refreshLayout.beginRefreshing();
                break;
        }
    }

    private void loadCustomers(){
        RequestApi.getCustomerList(context, pageModel.getCurrPage(), searchKeyword,
                gradeId, new RequestCallback<MyCustomerListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(MyCustomerListModel myCustomerListModel) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if(myCustomerListModel != null){
                    pageModel.update(myCustomerListModel.getPage());
                    // pageModel.update ran first, so this check uses the page number from the
                    // response. After a refresh (page 1) the old rows are dropped; a page-2
                    // response is appended after page 1's rows.
                    if(pageModel.getCurrPage() == 1) {
                        adapter.clear();
                    }
                    adapter.addAll(myCustomerListModel.getList());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable MyCustomerListModel myCustomerListModel) {
                // Pairs with the increment in load-more, so the failed page is requested again on
                // the next pull.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageModel.resetPage();
        loadCustomers();
    }
    private boolean hasMore = true;
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Returns true only when a request is sent. When increment reports no further page, the
        // footer closes and false is returned. The no-more toast shows only the first time,
        // because hasMore is cleared and never set back.
        if (!pageModel.increment()) {
            this.refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadCustomers();
            return true;
        }
        return hasMore;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result, whatever its codes, reloads the list from the first page.
        refreshLayout.beginRefreshing();
    }
}
