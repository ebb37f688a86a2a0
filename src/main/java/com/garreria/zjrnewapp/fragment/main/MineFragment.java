/*
 * Shows the signed-in user's profile screen: avatar, name, rank, balance, the getArrearages
 * amount, order counts by status, and shortcuts that open other activities. Both pull-down refresh
 * and beginRefresh call loadUserInfo, which fills the views from a MineModel response and stops
 * the refresh animation. While the header is pulled, the refresh layout reports a fraction to
 * onRefreshScaleChanged. That method stores a scale and posts a message so scaleHandler resizes
 * contentLayout relative to headHeight, which initListener captures. initView must run before
 * initListener, because initListener reads contentLayout's layout params and attaches listeners to
 * the views initView looks up.
 */
package com.garreria.zjrnewapp.fragment.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.AddressManagerActivity;
import com.garreria.zjrnewapp.activity.CollectionActivity;
import com.garreria.zjrnewapp.activity.MessageListActivity;
import com.garreria.zjrnewapp.activity.MyActivity;
import com.garreria.zjrnewapp.activity.RechargeActivity;
import com.garreria.zjrnewapp.activity.MemberHomeActivity;
import com.garreria.zjrnewapp.activity.MySupplierActivity;
import com.garreria.zjrnewapp.activity.MywalletActivity;
import com.garreria.zjrnewapp.activity.OrderActivity;
import com.garreria.zjrnewapp.activity.ServiceTelActivity;
import com.garreria.zjrnewapp.activity.SettingActivity;
import com.garreria.zjrnewapp.adapter.RechargeActiveAdapter;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.fragment.BaseFragment;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.model.MineModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.view.CircleImageView;
import com.garreria.zjrnewapp.view.CustomScrollView;
import com.garreria.zjrnewapp.view.OrderView;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 我的Fragment
 */
public class MineFragment extends BaseFragment implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, BGARefreshLayout.BGARefreshScaleDelegate {
    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private RelativeLayout headLayout;
    private RelativeLayout contentLayout;
    /**
     * Current stretch factor, equal to 1 plus the pull fraction; onRefreshScaleChanged writes it
     * and scaleHandler reads it.
     */
    private float scale;//缩放值
    /**
     * Baseline height that scale multiplies; it is read once from contentLayout's layout params in
     * initListener and never updated afterwards.
     */
    private int headHeight;

    // 个人信息
    private LinearLayout scrollLayoutPlaceholder;
    private CustomScrollView scrollView;
    private CircleImageView portrait;
    private ImageView gradeImage;
    private TextView nameText;
    private TextView gradeNameText;
    private RelativeLayout gradeLayout;
    private LinearLayout integralLayout;
    private TextView integralNum;
    private LinearLayout balanceLayout;
    private TextView balanceNum;
    private LinearLayout couponLayout;
    private TextView couponNum;
    private TextView accountManager;

    // 订单管理
    private OrderView myOrder;
    private OrderView waitPay;
    private OrderView waitSend;
    private OrderView waitAccept;
    private OrderView waitComment;

    // 充值活动
    private LinearLayout rechargeLayout;
    private RecyclerView recyclerView;
    private RechargeActiveAdapter recyclerAdapter;
    private boolean flag;

    // 设置
    private TextView rechargeNow;
    private TextView myWallet;
    private TextView addressManager;
    private TextView myCollection;

    // 绑定业务员
    private LinearLayout bdPhoneLayout;
    private TextView bdPhone;
    private View bdView;
    private String tempText = "";
    /**
     * Number dialled from the ll_bd_phone row; the dial intent is sent only when this is
     * non-empty.
     */
    private String bdPhoneNumber = "";

    // 服务热线
    private LinearLayout servicePhoneLayout;
    private TextView servicePhone;


    /**
     * Applies the header stretch on the handler's looper rather than inside the refresh callback;
     * 0x42 is the code onRefreshScaleChanged sends, and other codes are ignored.
     */
    private Handler scaleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x42:
                    ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                    // Example: headHeight 400 and scale 1.25 (fraction 0.25) give a height of 500;
                    // the int cast drops any fraction of a pixel.
                    layoutParams.height = (int) (scale * headHeight);
                    contentLayout.setLayoutParams(layoutParams);

                    // The background image shows only at rest (scale 1 or less); any pull makes
                    // the head transparent so the stretched content shows through.
                    if (scale > 1) {
                        headLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    } else {
                        headLayout.setBackgroundResource(R.mipmap.icon_mehead_bg);
                    }
                    break;
            }
        }
    };

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_lyout);
        headLayout = (RelativeLayout) rootView.findViewById(R.id.rl_head);
        refreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshlayout);
        titleView = (TitleView) rootView.findViewById(R.id.view_title);
        scrollView = (CustomScrollView) rootView.findViewById(R.id.scrollView);

        // 个人信息
        portrait = (CircleImageView) rootView.findViewById(R.id.img_portrait);
        gradeImage = (ImageView) rootView.findViewById(R.id.img_grade);
        nameText = (TextView) rootView.findViewById(R.id.txt_name);
        gradeNameText = (TextView) rootView.findViewById(R.id.txt_grade_name);
        gradeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_grade);
        integralLayout = (LinearLayout) rootView.findViewById(R.id.ll_integral);
        integralNum = (TextView) rootView.findViewById(R.id.txt_integral_num);
        balanceLayout = (LinearLayout) rootView.findViewById(R.id.ll_balance);
        balanceNum = (TextView) rootView.findViewById(R.id.txt_balance_num);
        couponLayout = (LinearLayout) rootView.findViewById(R.id.ll_coupon);
        couponNum = (TextView) rootView.findViewById(R.id.txt_coupon_num);
        accountManager = (TextView) rootView.findViewById(R.id.txt_account_manager);

        // 订单管理
        myOrder = (OrderView) rootView.findViewById(R.id.order_my_order);
        waitPay = (OrderView) rootView.findViewById(R.id.order_wait_pay);
        waitSend = (OrderView) rootView.findViewById(R.id.order_wait_send);
        waitAccept = (OrderView) rootView.findViewById(R.id.order_wait_accept);
        waitComment = (OrderView) rootView.findViewById(R.id.order_wait_commend);

        // 充值活动
        rechargeLayout = (LinearLayout) rootView.findViewById(R.id.ll_recharge);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleview);

        // 设置
        rechargeNow = (TextView) rootView.findViewById(R.id.txt_recharge_now);
        myWallet = (TextView) rootView.findViewById(R.id.txt_my_wallet);
        addressManager = (TextView) rootView.findViewById(R.id.txt_address_manager);
        myCollection = (TextView) rootView.findViewById(R.id.txt_my_collection);

        // 绑定业务员
        bdPhoneLayout = (LinearLayout) rootView.findViewById(R.id.ll_bd_phone);
        bdPhone = (TextView) rootView.findViewById(R.id.txt_bd_phone);
        bdView = rootView.findViewById(R.id.view_bd);

        // 服务热线
        servicePhoneLayout = (LinearLayout) rootView.findViewById(R.id.ll_service_phone);

        scrollLayoutPlaceholder = (LinearLayout) rootView.findViewById(R.id.ll_supplier);
        servicePhone = (TextView) rootView.findViewById(R.id.txt_service_phone);
    }

    @Override
    protected void initListener() {
        // Read before any pull so it holds the unstretched height; if it were read after a
        // stretch, the next scale would multiply an already stretched value.
        headHeight = contentLayout.getLayoutParams().height;

        // The fragment acts as both delegates: a pull-to-refresh calls
        // onBGARefreshLayoutBeginRefreshing, and header scaling calls onRefreshScaleChanged.
        refreshLayout.setPullDownRefreshEnable(true);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshScaleDelegate(this);

        // The title is transparent so the head background behind it shows; the settings and
        // message icons open their activities directly, without going through onClick.
        titleView.setTransparentStyle();
        titleView.setDividerLine(8);
        titleView.setRightImg(R.mipmap.icon_setting, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startActivity(context, SettingActivity.class);
            }
        });
        titleView.setRightImgNewWithListener(R.mipmap.icon_msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, MessageListActivity.class);
            }
        });

        // All of these go to the single onClick switch below, which dispatches on view id;
        // couponLayout has no case there and falls through to default.
        portrait.setOnClickListener(this);
        nameText.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        accountManager.setOnClickListener(this);
        gradeLayout.setOnClickListener(this);
        rechargeNow.setOnClickListener(this);
        myWallet.setOnClickListener(this);
        addressManager.setOnClickListener(this);
        myCollection.setOnClickListener(this);
        bdPhoneLayout.setOnClickListener(this);
        servicePhoneLayout.setOnClickListener(this);
        scrollLayoutPlaceholder.setOnClickListener(this);

        // Each status view opens OrderActivity with its own index: waitPay 1, waitSend 2,
        // waitAccept 3, waitComment 4. myOrder, below, opens it with no index.
        waitPay.setOrderViewClickListner(new OrderView.OrderViewClickListener() {
            @Override
            public void onOrderViewClick(View view) {
                OrderActivity.start(context, 1);
            }
        });
        waitSend.setOrderViewClickListner(new OrderView.OrderViewClickListener() {
            @Override
            public void onOrderViewClick(View view) {
                OrderActivity.start(context, 2);
            }
        });
        waitAccept.setOrderViewClickListner(new OrderView.OrderViewClickListener() {
            @Override
            public void onOrderViewClick(View view) {
                OrderActivity.start(context, 3);
            }
        });
        waitComment.setOrderViewClickListner(new OrderView.OrderViewClickListener() {
            @Override
            public void onOrderViewClick(View view) {
                OrderActivity.start(context, 4);
            }
        });
        myOrder.setOrderViewClickListner(new OrderView.OrderViewClickListener() {
            @Override
            public void onOrderViewClick(View view) {
                IntentUtils.startActivity(context, OrderActivity.class);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void beginRefresh() {
        // Runs the same load as a pull-down, so a refresh from code and a user pull fill the
        // screen the same way.
        loadUserInfo();
    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The avatar, the name and the account-manager text all open MyActivity.
            case R.id.img_portrait:
            case R.id.txt_account_manager://帐户管理
            case R.id.txt_name: {
                IntentUtils.startActivity(context, MyActivity.class);
                break;
            }

            case R.id.ll_balance: {
                Bundle bundle = new Bundle();
                // Passes the balance text as currently displayed (formatted by PriceUtils in
                // onSuccess, or whatever the view held before any load), not a freshly fetched
                // number.
                bundle.putString(context.getString(R.string.intent_key), balanceNum.getText().toString().trim());
                IntentUtils.startActivityWithBundle(context, MywalletActivity.class, bundle);
                break;
            }

            // Same action as the balance row.
            case R.id.txt_my_wallet: {
                Bundle bundle = new Bundle();
                bundle.putString(context.getString(R.string.intent_key), balanceNum.getText().toString().trim());
                IntentUtils.startActivityWithBundle(context, MywalletActivity.class, bundle);
                break;
            }

            case R.id.rl_grade: {
                IntentUtils.startActivity(context, MemberHomeActivity.class);
                break;
            }

            case R.id.txt_recharge_now: {
                IntentUtils.startActivity(context, RechargeActivity.class);
                break;
            }

            case R.id.txt_address_manager: {
                IntentUtils.startActivity(context, AddressManagerActivity.class);
                break;
            }

            case R.id.txt_my_collection: {
                IntentUtils.startActivity(context, CollectionActivity.class);
                break;
            }

            case R.id.ll_bd_phone: {
                // ACTION_DIAL opens the dialer with the number filled in instead of calling
                // directly, so the user must still confirm; nothing happens when the number is
                // empty.
                if (!TextUtils.isEmpty(bdPhoneNumber))
                    startActivity(new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + bdPhoneNumber)));
                break;
            }

            case R.id.ll_service_phone: {
                IntentUtils.startActivity(context, ServiceTelActivity.class);
                break;
            }
            // ll_supplier is the view stored in scrollLayoutPlaceholder.
            case R.id.ll_supplier: {
                IntentUtils.startActivity(context, MySupplierActivity.class);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        RequestApi.getUserInfo(context, new RequestCallback<MineModel>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // refreshLayout.endRefreshing() is called here and also in onSuccess and onError, so every
                // outcome reaches it at least once.
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(MineModel model) {
                refreshLayout.endRefreshing();
                // A null model or a missing user_info leaves every view as it was, so an empty
                // response does not blank the screen.
                if (model != null && model.getUser_info() != null) {
                    if (!TextUtils.isEmpty(model.getUser_info().getNickname()))
                        nameText.setText(model.getUser_info().getNickname());
                    else {
                        // Fallback when the server sends no nickname: the locally stored user's
                        // phone is shown instead. If no row is stored, unique() yields null, the
                        // check below skips it, and the name keeps its previous text.
                        LocalUserModel localModel = DaoManager.getInstance().getDaoSession().getLocalUserModelDao().queryBuilder().build().unique();
                        if (localModel != null)
                            nameText.setText(localModel.getPhone());
                    }
                    ImageLoader2.displayImage(model.getUser_info().getHead_img(),
                            portrait, context);

                    // The grade icon is set on every successful load whatever the rank; only the
                    // visibility of the rank row depends on rank_name.
                    gradeImage.setImageResource(R.mipmap.icon_grade);
                    if (!TextUtils.isEmpty(model.getUser_info().getRank_name())) {
                        gradeLayout.setVisibility(View.VISIBLE);
                        gradeNameText.setVisibility(View.VISIBLE);
                        gradeNameText.setText(model.getUser_info().getRank_name());
                    } else {
                        gradeNameText.setVisibility(View.GONE);
                        gradeLayout.setVisibility(View.GONE);
                    }
                    // couponNum shows the arrearages value, formatted the same way as the balance.
                    balanceNum.setText(PriceUtils.formatPrice(model.getUser_info().getBalance()));
                    couponNum.setText(PriceUtils.formatPrice(model.getUser_info().getArrearages()));
                    // Each count is updated only when the server sends a non-empty value, so an
                    // empty field leaves the previously shown count in place instead of clearing
                    // it.
                    if (!TextUtils.isEmpty(model.getUser_info().getAwait_pay()))
                        waitPay.setNum(model.getUser_info().getAwait_pay());
                    if (!TextUtils.isEmpty(model.getUser_info().getAwait_send()))
                        waitSend.setNum(model.getUser_info().getAwait_send());
                    if (!TextUtils.isEmpty(model.getUser_info().getAwait_receive()))
                        waitAccept.setNum(model.getUser_info().getAwait_receive());
                    if (!TextUtils.isEmpty(model.getUser_info().getAwait_comment()))
                        waitComment.setNum(model.getUser_info().getAwait_comment());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable MineModel model) {
                // On error, the values already on screen stay as they are; only the spinner is
                // stopped.
                refreshLayout.endRefreshing();
            }
        });
    }

    /**
     * Entry point for a pull-down; the spinner keeps running until one of the loadUserInfo
     * callbacks calls endRefreshing.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadUserInfo();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that this delegate starts no load-more, so none is
        // shown.
        return false;
    }

    @Override
    public void onRefreshScaleChanged(float fraction, int range) {
        // The fraction comes from how far the header is pulled; for example, 0.3 gives scale 1.3.
        // The resize itself is posted to scaleHandler.
        scale = 1 + fraction;
        scaleHandler.sendEmptyMessage(0x42);
    }
}
