/*
 * Lists suppliers' customer-service phone numbers, paged from RequestApi.getSupplierMobile into
 * ServiceTelAdapter. It also keeps the general service number sent with each page. The first load
 * happens by calling beginRefreshing, which runs the same refresh delegate as a pull gesture.
 * Tapping a supplier, or the phone icon in the title bar, opens a confirm dialog. Confirming opens
 * the system dialer with that number filled in. pageModel is shared by refresh, load-more and the
 * response callback.
 */
package com.garreria.zjrnewapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.ServiceTelAdapter;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.ServiceTelModel;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

/**
 * 供应商客服电话
 */
public class ServiceTelActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private ServiceTelAdapter adapter;
    PageModel pageModel = new PageModel();
    /**
     * Set false after the first "no more" toast and never reset, so the toast appears at most once
     * per activity.
     */
    private boolean noMoreTipShown = true;
    /**
     * Filled from every successful page; null until the first page arrives.
     */
    private String customerServiceTel;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_service_tel;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(context.getResources().getColor(R.color.color_42a030), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        titleView.setRightImg(R.mipmap.iocn_customerphone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful load the number is empty and the icon does nothing.
                if (!TextUtils.isEmpty(customerServiceTel)) {
                    DialogUtils.showConfirm(context, "客服电话", customerServiceTel, new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {
                            // Checked again on confirm because the field can change while the
                            // dialog is open.
                            if (!TextUtils.isEmpty(customerServiceTel)) {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + customerServiceTel));
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new ServiceTelAdapter(context);
        listView.setAdapter(adapter);
        new EmptyView(context).setListView(listView);
        adapter.setListener(new ServiceTelAdapter.OnShopClickListener() {
            @Override
            public void onShopClick(int position, final String title, final String phone) {
                DialogUtils.showConfirm(context, title, phone, new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        // phone is final so the dialog listener can read it. An empty number gets
                        // a toast instead of an empty dial intent.
                        if (!TextUtils.isEmpty(phone)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + phone));
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast("该供应商暂未设置客服电话");
                        }
                    }
                });
            }
        });
        // Shows the refresh indicator and calls onBGARefreshLayoutBeginRefreshing, which resets
        // the page and loads the first page.
        refreshLayout.beginRefreshing();
    }

    private void loadServiceTel() {
        RequestApi.getSupplierMobile(context, pageModel.getCurrPage(), new RequestCallback<ServiceTelModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(ServiceTelModel model) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (model != null) {
                    // Page info is applied before the page check, so a page-1 reply replaces the
                    // list and later pages append.
                    pageModel.update(model.getPage());
                    List<ServiceTelModel.ListBean> lists = model.getLists();
                    if (pageModel.getCurrPage() == 1) {
                        adapter.clear();
                    }
                    adapter.addAll(lists);
                    // The title-bar dialog always uses the number from the latest reply, whichever
                    // page that was.
                    customerServiceTel = model.getCustomer_service();
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable ServiceTelModel model) {
                // On failure decrement is called, the counterpart of the increment done in
                // load-more.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageModel.resetPage();
        loadServiceTel();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // increment returns false when no further page exists. The indicator is then stopped
        // without a request, and the method returns false because noMoreTipShown has already been
        // cleared.
        boolean isLastPage = !pageModel.increment();
        if (isLastPage) {
            this.refreshLayout.endLoadingMore();
            if (noMoreTipShown) {
                noMoreTipShown = false;
                //到最后一条时加载提示
                showToast(getString(R.string.no_more));
            }
        } else {
            loadServiceTel();
            return true;
        }
        return noMoreTipShown;
    }
}
