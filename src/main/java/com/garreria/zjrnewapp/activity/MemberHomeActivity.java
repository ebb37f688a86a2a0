/*
 * Shows the member home screen: the user's name, score, level image and avatar, a grid of member
 * rights, and a paged list of gifts that can be exchanged. Opening the screen starts two
 * independent requests: loadMemberInfo fills the header and rights grid, and loadExchangeList
 * fills page one of the gift list. The shared PageModel tracks which page of gifts comes next.
 * Load-more at the bottom advances it, and a failed request steps it back. Confirming an exchange
 * reloads both parts, with the gift list restarting from page one. Scrolling fades the transparent
 * title bar to white.
 */
package com.garreria.zjrnewapp.activity;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.ExchangeListAdapter;
import com.garreria.zjrnewapp.adapter.MemberRightsAdapter;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.ExchangeListModel;
import com.garreria.zjrnewapp.model.MemberHomeModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.CircleImageView;
import com.garreria.zjrnewapp.view.CustomGridView;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.CustomScrollView;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class MemberHomeActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private CustomScrollView scrollView;
    private CircleImageView portraitImage;
    private TextView nameText;
    private TextView scoreText;
    private LinearLayout scoreLayout;
    private ImageView vipImage;
    private CustomGridView gridView;
    private LinearLayout convertLayout;
    private CustomListView listView;
    private MemberRightsAdapter rightsAdapter;
    private ExchangeListAdapter exchangeAdapter;
    /**
     * Rule page address taken from the member info response; until that response arrives, or if it
     * holds no address, tapping the rule icon does nothing.
     */
    private String ruleUrl;

    private BGARefreshLayout refreshLayout;
    /**
     * Paging state shared by loadExchangeList, the load-more callback and the exchange success
     * path; each reads or changes the current page here.
     */
    PageModel page = new PageModel();
    /**
     * Starts true and is switched off the first time no further page exists, so the "no more"
     * toast is shown at most once while this activity lives.
     */
    private boolean noMoreShown = true;

    @Override
    protected void initParams() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_member_home;
    }

    @Override
    protected void initView() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        titleView = (TitleView) findViewById(R.id.view_title);
        scrollView = (CustomScrollView) findViewById(R.id.scrollView);
        portraitImage = (CircleImageView) findViewById(R.id.img_portrait);
        nameText = (TextView) findViewById(R.id.tv_name);
        scoreText = (TextView) findViewById(R.id.tv_score);
        scoreLayout = (LinearLayout) findViewById(R.id.ll_score);
        vipImage = (ImageView) findViewById(R.id.img_vip);
        gridView = (CustomGridView) findViewById(R.id.gridview);
        convertLayout = (LinearLayout) findViewById(R.id.ll_convert);
        listView = (CustomListView) findViewById(R.id.listview);
        rightsAdapter = new MemberRightsAdapter(context);
        gridView.setAdapter(rightsAdapter);
        exchangeAdapter = new ExchangeListAdapter(context);
        listView.setAdapter(exchangeAdapter);
        new EmptyView(context).setListView(listView);
    }

    @Override
    protected void initListener() {

        // Pull-down refresh is off, so the user drives this layout only through load-more at the
        // bottom of the list.
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setDelegate(this);

        titleView.setLeftImgWithListener(R.mipmap.icon_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回
                finish();
            }
        });
        titleView.setTransparentStyle();
        titleView.setTitleIsGone(View.GONE);
        titleView.setDividerLine(8);
        titleView.setRightImg(R.mipmap.nav_guize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(ruleUrl)) {
                    WebActivity.start(context, "规则说明", "", "", ruleUrl);
                }
            }
        });

        // The vertical scroll offset is passed straight on as the title background alpha.
        scrollView.setOnScrollChangeListener(new CustomScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(int x, int y, int oldx, int oldy) {
                int h = y;
                updateTitleAlpha(h);
            }
        });
        scoreLayout.setOnClickListener(this);

        exchangeAdapter.setListener(new ExchangeListAdapter.ExchangeListener() {
            @Override
            public void onExchangeClick(int position, final String id) {
                // Asks for confirmation first; the gift id is final so the dialog's listener can
                // pass it to exchangeGift.
                DialogUtils.showConfirmDialog(context, "", "确定要兑换吗?", "", null, "", new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog appDialog) {
                        exchangeGift(id);
                    }
                });
            }
        });
    }

    // Fades the title background in with the scroll offset
    private void updateTitleAlpha(int color) {
        // The value is the scroll offset used as alpha. At y=120 the background becomes white with
        // alpha 120, from 255 upward it stays fully opaque, and at 0 or below it is transparent.
        // Offsets 1 to 9 match no branch, so the previous style stays.
        if (color >= 255) {
            titleView.setScrollBgStyle(Color.argb(255, 255, 255, 255), 255);
        } else if (color >= 10) {
            titleView.setScrollBgStyle(Color.argb(color, 255, 255, 255), color);
        } else if (color <= 0) {
            titleView.setScrollBgStyle(Color.argb(0, 255, 255, 255), 0);
        }
    }

    @Override
    protected void initData() {
        // The two requests do not depend on each other, so they are started together and either
        // may finish first.
        loadMemberInfo();
        loadExchangeList();
    }

    private void exchangeGift(String id) {
        RequestApi.getExchangeCoupon(context, id, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(BaseActModel response) {
                // Both calls are repeated because an exchange changes the score and the gift list.
                // The list is reloaded from the first page.
                loadMemberInfo();
                // resetPage has to run before loadExchangeList, because the request reads
                // page.getCurrPage() when it is built. The page-one check in its onSuccess is then
                // what clears the old items.
                page.resetPage();
                loadExchangeList();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel response) {
            }
        });
    }

    private void loadMemberInfo() {
        RequestApi.getMemberHome(context, new RequestCallback<MemberHomeModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(MemberHomeModel response) {
                // A null response leaves the header and grid as they were.
                if (response != null) {
                    ruleUrl = response.getRule_url();
                    nameText.setText(response.getUser_name());
                    scoreText.setText(response.getScore());
                    ImageLoader2.displayImage(response.getGroup_pic(), vipImage, context);
                    ImageLoader2.displayCircleImage(response.getAvatar(), portraitImage, context);
                    List<MemberHomeModel.RightsBean> rights = response.getRights();
                    if (rightsAdapter != null) {
                        // The rights are cleared before adding, so a reload replaces the grid
                        // instead of appending duplicates.
                        rightsAdapter.clear();
                        rightsAdapter.addAll(rights);
                    }
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable MemberHomeModel response) {
            }
        });
    }

    private void loadExchangeList() {
        RequestApi.getExchangeList(context, page.getCurrPage(), new RequestCallback<ExchangeListModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Both end calls appear here and again in onSuccess and onError, so the refresh
                // indicators stop whichever callbacks the request layer runs.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(ExchangeListModel response) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // The page state is updated from the response before the check below. On page 1
                // the old items are cleared first, and on page 2 and later the new items are
                // appended to the ones already shown.
                page.update(response.getPage());
                if (page.getCurrPage() == 1) {
                    exchangeAdapter.clear();
                }
                exchangeAdapter.addAll(response.getList());
            }

            @Override
            public void onError(VolleyError error, @Nullable ExchangeListModel response) {
                // Undoes the increment made by load-more, so the next load-more asks for the same
                // page again.
                page.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {//积分明细
            case R.id.ll_score:
                // Fast repeated taps are ignored, so the score details screen is not opened twice.
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivity(context, ScoreDetailsActivity.class);
                }
                break;

        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reloads both parts without resetting the page, so the exchange list requests whatever
        // page is current.
        loadMemberInfo();
        loadExchangeList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When increment reports no further page, loading-more is ended at once. Otherwise the
        // next page is requested and true is returned.
        if (!page.increment()) {
            this.refreshLayout.endLoadingMore();
            if (noMoreShown) {
                noMoreShown = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadExchangeList();
            return true;
        }
        // Only reached in the no-more branch, where noMoreShown has just been set to false or
        // already was, so this always returns false.
        return noMoreShown;
    }
}
