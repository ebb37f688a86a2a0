/*
 * Shows one product. loadDetail fills SpecsView and the description, loadComments shows the first
 * page of reviews and loadCartCount sets the title's cart badge; initData starts all three
 * together. The spec and attribute passed through start go to SpecsView to be preselected, and the
 * spec later chosen in SpecsView is what add-to-cart and collect send. The cart icon posts
 * go_to_cart and closes the screen, leaving the cart to whichever screen handles that event.
 */
package com.garreria.zjrnewapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.CommentAdapter;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.CartNumModel;
import com.garreria.zjrnewapp.model.CommendListModel;
import com.garreria.zjrnewapp.model.GoodsDetailModel;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.SpecsView;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity {

    private TitleView titleView;
    private SpecsView specsView;
    private TextView descriptionText;
    private CustomListView commentListView;
    private TextView collectText;
    private TextView addCartText;

    private CommentAdapter commentAdapter;

    private String goodsId;
    private String specId;
    private int attrId;
    /**
     * Set from is_enshrine in the detail reply and after a successful addEnshrine; while it is
     * true the collect button does nothing.
     */
    private boolean isEnshrine;

    /**
     * specId is the spec to preselect and attrId the attribute; 0 selects the first attribute.
     */
    public static void start(Context context, String goodsId, String specId, int attrId) {
        Bundle bundle = new Bundle();
        // The keys are string resources, and initParams reads back the same three keys.
        bundle.putString(context.getString(R.string.intent_key_id), goodsId);
        bundle.putString(context.getString(R.string.intent_key_content), specId);
        bundle.putInt(context.getString(R.string.intent_key_integer), attrId);
        IntentUtils.startActivityWithBundle(context, GoodsDetailActivity.class, bundle);
    }

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsId = bundle.getString(getString(R.string.intent_key_id));
            specId = bundle.getString(getString(R.string.intent_key_content));
            // getInt gives 0 when the key is absent, so a screen opened without start selects the
            // first attribute.
            attrId = bundle.getInt(getString(R.string.intent_key_integer));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_goods_detail;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        specsView = (SpecsView) findViewById(R.id.specs_view);
        descriptionText = (TextView) findViewById(R.id.txt_description);
        commentListView = (CustomListView) findViewById(R.id.listview_comment);
        collectText = (TextView) findViewById(R.id.txt_collect);
        addCartText = (TextView) findViewById(R.id.txt_add_cart);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        titleView.setCartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before finish so the event reaches the screens still registered below
                // this one.
                EventUtils.postEvent(EventUtils.createEvent("go_to_cart"));
                finish();
            }
        });
        collectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting works one way here; once a product is collected, tapping does
                // nothing.
                if (!isEnshrine) {
                    addEnshrine();
                }
            }
        });
        addCartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart();
            }
        });
    }

    @Override
    protected void initData() {
        commentAdapter = new CommentAdapter(context);
        commentListView.setAdapter(commentAdapter);
        loadCartCount();
        // The three requests run independently; only loadDetail shows the loading dialog, so the
        // badge and the reviews may arrive before or after it closes.
        loadDetail();
        loadComments();
    }

    private void loadDetail() {
        RequestApi.getGoodsDetail(context, goodsId, App.getSupplierId(), new RequestCallback<GoodsDetailModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(GoodsDetailModel result) {
                hideLoading();
                // The goods come one level down, under goods_info.
                GoodsDetailModel goods = result.getGoods_info();
                // A reply without goods_info leaves the screen empty and shows no error.
                if (goods != null) {
                    showGoods(goods);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable GoodsDetailModel result) {
                hideLoading();
            }
        });
    }

    private void showGoods(GoodsDetailModel goods) {
        // is_standard is turned into text by the string concatenation.
        specsView.bindBasicInfo(0, goods.getName(), goods.getOrigin(), "", "", "" + goods.getIs_standard(), goods.getGoods_type_name());
        specsView.showImageAndFeature(this, goods.getPreview_img(), goods.getBrief());
        specsView.showPromotions(this, goods.getPromote());
        // Attributes are shown only when the reply has them, and the preselect values from start
        // are used only here.
        if (goods.getAttribute() != null) {
            specsView.showAttributes(this, goods.getAttribute(), specId, attrId);
        }
        descriptionText.setText(goods.getDescription());
        // Any value other than 1 counts as not collected.
        isEnshrine = goods.getIs_enshrine() == 1;
        updateCollect();
    }

    private void updateCollect() {
        collectText.setText(isEnshrine ? "已收藏" : "收藏");
    }

    private void loadCartCount() {
        RequestApi.getCartGoodsTotal(context, new RequestCallback<CartNumModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(CartNumModel result) {
                titleView.setCartNum(result.getNumber());
            }

            @Override
            public void onError(VolleyError error, @Nullable CartNumModel result) {
            }
        });
    }

    /**
     * 加入购物车：一份选中的规格
     */
    private void addToCart() {
        String selectedSpecId = specsView.getSpecId();
        // With no spec selected in SpecsView, a toast shows and no request is sent.
        if (TextUtils.isEmpty(selectedSpecId)) {
            showToast("请选择规格");
            return;
        }
        // Sends SpecsView's promotion id with the chosen spec; on success the badge shows the
        // count from the reply.
        RequestApi.addCartGoods(context, specsView.getPromId(), goodsId, "1", selectedSpecId, true, 1, new RequestCallback<CartNumModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(CartNumModel result) {
                titleView.setCartNum(result.getNumber());
            }

            @Override
            public void onError(VolleyError error, @Nullable CartNumModel result) {
            }
        });
    }

    /**
     * 收藏
     */
    private void addEnshrine() {
        // Unlike addToCart, no spec is required here; SpecsView's current spec is sent as it
        // stands.
        RequestApi.addEnshrine(context, goodsId, specsView.getSpecId(), new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel result) {
                hideLoading();
                // Only the local flag and label change; the detail is not reloaded.
                isEnshrine = true;
                updateCollect();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {
                hideLoading();
            }
        });
    }

    /**
     * 商品评价，第一页
     */
    private void loadComments() {
        // Always page 1; each reply replaces the rows, and an error leaves the list as it was.
        RequestApi.getCommentList(context, goodsId, 1, new RequestCallback<CommendListModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(CommendListModel result) {
                commentAdapter.clear();
                commentAdapter.addAll(result.getList());
            }

            @Override
            public void onError(VolleyError error, @Nullable CommendListModel result) {
            }
        });
    }
}
