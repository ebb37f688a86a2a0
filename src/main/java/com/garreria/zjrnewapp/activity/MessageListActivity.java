/*
 * Shows the user's messages in a paged list that loads through pull-down refresh and load-more.
 * initData sets the adapter and its listener, then starts a refresh. The refresh callback resets
 * the shared PageModel to the first page and calls loadMessages, and load-more advances the page
 * before calling it. Tapping a message opens a screen chosen by its type string. Deleting one
 * removes it on the server and then drops it from the adapter by position.
 */
package com.garreria.zjrnewapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.MsgListAdapter;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.MsgModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class MessageListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;

    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private MsgListAdapter messageAdapter;

    PageModel page = new PageModel();
    /**
     * Starts true and is turned off after the first "no more" toast, so that toast appears at most
     * once per activity instance.
     */
    private boolean noMoreShown = true;


    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mess_list;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        refreshLayout.setDelegate(this);
    }

    @Override
    protected void initData() {
        // The adapter is set up here, before beginRefreshing below, because the refresh callback
        // leads to loadMessages, which writes into messageAdapter.
        messageAdapter = new MsgListAdapter(context);
        listView.setAdapter(messageAdapter);
        new EmptyView(context).setListView(listView);
        messageAdapter.setListener(new MsgListAdapter.MsgListener() {
            @Override
            public void onDeleteClick(int position, String id) {
                deleteMessage(position, id);
            }

            @Override
            public void onItemAction(int positon, MsgModel.ListBean item) {
                openMessage(item);
            }
        });
        // Starts the refresh animation, which calls onBGARefreshLayoutBeginRefreshing and so loads
        // the first page.
        refreshLayout.beginRefreshing();
    }

    private void openMessage(MsgModel.ListBean item) {
        // The message type selects the target screen. An empty type, or one not listed in the
        // switch, opens nothing.
        String type = item.getType();
        if (!TextUtils.isEmpty(type)) {
            Bundle bundle = new Bundle();
            switch (type) {
                //充值信息
                case "charge_give"://积分赠送
                case "charge"://充值
                    IntentUtils.startActivity(context, LookDeteilActivity.class);
                    break;

                //订单信息
                case "pay_success"://支付成功
                case "cancel_order":
                case "delivery":
                case "receive":
                    // The order types pass the message's id under the intent id key. The Bundle is
                    // filled only in this case and stays empty for the others.
                    bundle.putString(getString(R.string.intent_key_id), item.getId());
                    IntentUtils.startActivityWithBundle(context, OrderDetailActivity.class, bundle);
                    break;
                //优惠券信息
                case "send_coupons"://发送优惠券
                    IntentUtils.startActivity(context, CouponListActivity.class);
                    break;
                //消息通知
                case "jump_editor":
                    // For jump_editor the log id goes in WebActivity's third argument, while
                    // jump_page passes the item's URL as the fifth.
                    WebActivity.start(context, "", item.getLog_id(), "", "");
                    break;
                case "jump_page":
                    WebActivity.start(context, "", "", "", item.getUrl());
                    break;
                //售后
                case "slow_compen"://慢赔
                case "refund"://退款
                    IntentUtils.startActivity(context, LookDeteilActivity.class);
                    break;
            }
        }

    }

    /**
     * The position is final so the success callback can remove the same row once the server
     * confirms the deletion.
     */
    private void deleteMessage(final int position, String id) {
        RequestApi.deleteMessage(context, id, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(BaseActModel response) {
                List<MsgModel.ListBean> list = messageAdapter.getData();
                // The removal happens only if the position is still inside the adapter's current
                // list; otherwise the list is left untouched.
                if(list != null && list.size() > position){
                    list.remove(position);
                    messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel response) {
            }
        });
    }


    private void loadMessages() {
        RequestApi.getMyMsgList(context, page.getCurrPage(), new RequestCallback<MsgModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Only the refresh indicator is ended here; onSuccess and onError also end
                // loading-more.
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(MsgModel response) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                page.update(response.getPage());
                List<MsgModel.ListBean> list = response.getMsg_list();
                // Page 1 replaces the list contents, and later pages are appended.
                if (page.getCurrPage() == 1) {
                    messageAdapter.clear();
                }
                messageAdapter.addAll(list);
            }

            @Override
            public void onError(VolleyError error, @Nullable MsgModel response) {
                // Steps back the page that load-more advanced, so a later load-more retries the
                // same page.
                page.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The page is reset before loading, so a pull-down always requests page 1 and the page-1
        // branch clears the old messages.
        page.resetPage();
        loadMessages();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When no further page exists, loading-more stops at once and this returns false.
        // Otherwise the next page is loaded and true is returned.
        if (!page.increment()) {
            this.refreshLayout.endLoadingMore();
            if (noMoreShown) {
                noMoreShown = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadMessages();
            return true;
        }
        return noMoreShown;
    }
}
