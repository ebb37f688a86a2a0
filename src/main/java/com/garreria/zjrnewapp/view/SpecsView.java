/*
 * Product detail panel that lets the user pick an attribute and then a specification, and shows
 * the price, stock and promotion for the pick. initViews inflates the layout once and caches its
 * child views. showAttributes fills the attribute row and calls showSpecs, which fills the
 * specification row; choosing a specification calls setPrice and showSellInfo to refresh the
 * price, unit price, feature and stock text. The checked flags stored on the beans in attributes
 * are the selection state, and getSelectedModel, getSpecId and getPromId read them, so those
 * getters only reflect a choice after showAttributes has run. bindBasicInfo, showImageAndFeature
 * and showPromotions fill other parts of the panel on their own.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.GoodsDetailModel;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class SpecsView extends FrameLayout {
    private ImageView imageView;
    private TextView standardView;
    private TextView nameView;
    private TextView originView;
    private TextView featureView;
    private TextView priceView;
    private TextView oldPriceView;
    private TextView unitPriceView;
    Context context;
    private ChangeLineView gradeView;
    private ChangeLineView specView;
    private RelativeLayout typeLayout;
    private TextView typeView;
    /**
     * addAll puts the caller's bean references here, so setChecked calls made by this view change
     * those same objects.
     */
    List<GoodsDetailModel.AttributeBean> attributes = new ArrayList<>();
    private LinearLayout promotionLayout;
    private LinearLayout promotionContainer;
    private LinearLayout sellLayout;
    private TextView sellView;

    public SpecsView(@NonNull Context context) {
        this(context, null);
    }

    public SpecsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecsView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();

    }

    /**
     * The inflated layout is added as the frame's only child, and every lookup expects its id to
     * be in view_specs.
     */
    private void initViews() {
        View view = View.inflate(context, R.layout.view_specs, null);
        addView(view);
        imageView = (ImageView) view.findViewById(R.id.img);
        standardView = (TextView) view.findViewById(R.id.txt_is_standard);
        nameView = (TextView) view.findViewById(R.id.txt_name);
        originView = (TextView) view.findViewById(R.id.txt_origin);
        featureView = (TextView) view.findViewById(R.id.txt_feature);
        priceView = (TextView) view.findViewById(R.id.txt_price);
        oldPriceView = (TextView) view.findViewById(R.id.txt_old_price);
        unitPriceView = (TextView) view.findViewById(R.id.txt_unit_price);
        gradeView = (ChangeLineView) view.findViewById(R.id.changeline_view_grade);
        specView = (ChangeLineView) view.findViewById(R.id.changeline_view);
        sellLayout = (LinearLayout) view.findViewById(R.id.ll_sell_layout);
        sellView = (TextView) view.findViewById(R.id.tv_sell);
        promotionLayout = (LinearLayout) view.findViewById(R.id.ll_promotion_layout);
        promotionContainer = (LinearLayout) view.findViewById(R.id.ll_promotion);
        typeView = (TextView) view.findViewById(R.id.txt_type);
        typeLayout = (RelativeLayout) view.findViewById(R.id.rl_type);

    }

    /**
     * Picks the default attribute in this order: the attribute whose attr_id equals dftIsHas, or
     * else the first attribute when dftIsHas is 0; if neither applies, no attribute is checked and
     * the spec row is left empty.
     */
    public void showAttributes(final FragmentActivity activity, List<GoodsDetailModel.AttributeBean> listArr, String proId,int dftIsHas) {
        // Both rows are cleared before rebuilding, which keeps gradeView child i in step with
        // attributes index i; the click handler depends on that match.
        attributes.clear();
        gradeView.removeAllViews();
        specView.removeAllViews();
        attributes.addAll(listArr);
        for (int i = 0; i < attributes.size(); i++) {
            View view = View.inflate(context, R.layout.view_specs_item, null);
            gradeView.addView(view);
            final TextView nameText = (TextView) view.findViewById(R.id.txt_name);
            final GoodsDetailModel.AttributeBean bean = attributes.get(i);
            nameText.setText(bean.getName());
            // Concatenating with "" turns the int into a string so it can be compared with the
            // string attr_id; for example, dftIsHas 12 selects the attribute whose attr_id is "12"
            // and passes proId to pre-select its specification.
            if (("" +dftIsHas).equals(bean.getAttr_id())) {
                bean.setChecked(true);
                nameText.setBackgroundResource(R.drawable.bg_green_specification_selector);
                nameText.setTextColor(activity.getResources().getColor(R.color.white));
                showSpecs(activity, bean, proId,true);
            } else if (dftIsHas == 0 && i == 0) {
                bean.setChecked(true);
                nameText.setBackgroundResource(R.drawable.bg_green_specification_selector);
                nameText.setTextColor(activity.getResources().getColor(R.color.white));
                showSpecs(activity, bean, "" + bean.getAttr_selected(),true);
            } else {
                bean.setChecked(false);
                nameText.setBackgroundResource(R.drawable.bg_gray_specification_selector);
                nameText.setTextColor(activity.getResources().getColor(R.color.color_666666));
            }

            // A tap unchecks and greys every attribute, looking up each row by index, then checks
            // this one and rebuilds the spec row for it.
            nameText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < attributes.size(); i++) {
                        attributes.get(i).setChecked(false);
                        TextView textView = (TextView) gradeView.getChildAt(i).findViewById(R.id.txt_name);
                        textView.setBackgroundResource(R.drawable.bg_gray_specification_selector);
                        textView.setTextColor(activity.getResources().getColor(R.color.color_666666));

                    }
                    bean.setChecked(true);
                    nameText.setBackgroundResource(R.drawable.bg_green_specification_selector);
                    nameText.setTextColor(activity.getResources().getColor(R.color.white));
                    showSpecs(activity, bean, "" + bean.getAttr_selected(),true);
                }
            });
        }


    }

    /**
     * Hides the spec row when the attribute has no specifications; otherwise it clears the row and
     * rebuilds it. Every caller shown passes isChange as true.
     */
    private void showSpecs(FragmentActivity activity, GoodsDetailModel.AttributeBean listArr, String proId, boolean isChange) {
        List<GoodsDetailModel.AttributeBean.SpecsBean> list = listArr.getSpecification();
        if (list != null && list.size() > 0) {
            specView.setVisibility(VISIBLE);
            specView.removeAllViews();
            showSpecItems(activity, list, proId,isChange);

        } else {
            specView.setVisibility(GONE);

        }



    }

    /**
     * Checks the spec whose specification_id equals proId, or else the first spec when proId is
     * "0"; for example, proId "0" with three specs selects index 0. Price and stock text are
     * refreshed only for a checked item, so when nothing matches they keep their earlier values.
     */
    private void showSpecItems(final FragmentActivity activity, final List<GoodsDetailModel.AttributeBean.SpecsBean> list, String proId, boolean isChange) {
        for (int i = 0; i < list.size(); i++) {
            final GoodsDetailModel.AttributeBean.SpecsBean bean = list.get(i);
            View view = View.inflate(context, R.layout.view_specs_item, null);
            specView.addView(view);
            final TextView nameText = (TextView) view.findViewById(R.id.txt_name);
            // The label joins the quantity and the unit with no separator, so numbers "5" and unit
            // "kg" show as "5kg".
            nameText.setText(bean.getNumbers()+bean.getUnit());
            if (isChange && !TextUtils.isEmpty(proId) && proId.equals(bean.getSpecification_id())) {
                bean.setIsChecked(true);
                nameText.setBackgroundResource(R.mipmap.guige_sel);
                nameText.setTextColor(activity.getResources().getColor(R.color.color_3fa22e));
                setPrice(bean);
                showSellInfo(bean.getUpper_limit(),bean.getHas_sale());

            } else if (isChange && "0".equals(proId) && i == 0) {
                bean.setIsChecked(true);
                nameText.setBackgroundResource(R.mipmap.guige_sel);
                nameText.setTextColor(activity.getResources().getColor(R.color.color_3fa22e));
                setPrice(bean);
                showSellInfo(bean.getUpper_limit(),bean.getHas_sale());
            } else {
                bean.setIsChecked(false);
                nameText.setBackgroundResource(R.mipmap.guige_hig);
                nameText.setTextColor(activity.getResources().getColor(R.color.color_666666));
            }

            // Spec child j matches list index j because showSpecs cleared specView before these
            // items were added.
            nameText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setIsChecked(false);
                        TextView textView = (TextView) specView.getChildAt(j).findViewById(R.id.txt_name);
                        textView.setBackgroundResource(R.mipmap.guige_hig);
                        textView.setTextColor(activity.getResources().getColor(R.color.color_666666));
                    }
                    bean.setIsChecked(true);
                    nameText.setBackgroundResource(R.mipmap.guige_sel);
                    nameText.setTextColor(activity.getResources().getColor(R.color.color_3fa22e));
                    setPrice(bean);
                    showSellInfo(bean.getUpper_limit(),bean.getHas_sale());
                }
            });

        }
    }

    private void setImg(String img) {
        ImageLoader2.displayImage(img, imageView, context);
    }

    /**
     * Uses the promotion price when prom_info is present and the regular price otherwise, then
     * divides by numbers to get the unit price. For example, price 20 with numbers "5" shows
     * "¥20.0" (plain double text) and a unit price of 4 formatted by PriceUtils followed by "/"
     * and the unit. A parse failure jumps to the catch, and any views not yet updated keep their
     * old text.
     */
    private void setPrice(GoodsDetailModel.AttributeBean.SpecsBean bean) {
        try {
            double price;
            if (bean.getProm_info() != null) {
                price = Double.parseDouble(bean.getProm_info().getPrice());
                bean.getProm_info().getPrice();
            } else {
                price = Double.parseDouble(bean.getPrice());
            }
            double unitPrice = price / Double.parseDouble(bean.getNumbers());
            priceView.setText("¥" + price);
            if (PriceUtils.isEmptyPrice(bean.getOriginal_cost())) {
                oldPriceView.setVisibility(GONE);
            } else {
                oldPriceView.setVisibility(VISIBLE);
                oldPriceView.setText("¥" + bean.getOriginal_cost());
                // setFlags replaces the paint's flags with strike-through alone, which draws the
                // original cost crossed out.
                oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            unitPriceView.setText("¥" + PriceUtils.formatAmount(unitPrice) + "/" + bean.getUnit());
            if (!TextUtils.isEmpty(bean.getExplain())) {
                featureView.setVisibility(VISIBLE);
                featureView.setText(bean.getExplain());
            } else {
                featureView.setVisibility(GONE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Fills the image, feature text, formatted price and struck-through cost in one call; the last
     * argument is written into the unit-price view.
     */
    private void bindGoods(String imgPath, String priceOrigin, String price, String costPrice, String featuren) {
        ImageLoader2.displayImage(imgPath, imageView, context);
        if (!TextUtils.isEmpty(priceOrigin)) {
            featureView.setVisibility(VISIBLE);
            featureView.setText(priceOrigin);
        } else {
            featureView.setVisibility(GONE);
        }
        priceView.setText(PriceUtils.formatPrice(price));
        if (PriceUtils.isEmptyPrice(costPrice)) {
            oldPriceView.setVisibility(GONE);
        } else {
            oldPriceView.setVisibility(VISIBLE);
            oldPriceView.setText(PriceUtils.formatPrice(costPrice));
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        unitPriceView.setText(featuren);
    }

    /**
     * The standard badge is always hidden. The warehouse badge shows only when warehouse_num is
     * non-empty: it is green when is_standard is "1" and orange otherwise. The "" + concatenation
     * turns a null is_standard into "null", so the compare cannot throw.
     */
    public void bindBasicInfo(int isTodaySpecial, String name, String producing, String producing_area, String express_money, String is_standard, String warehouse_num) {
        standardView.setVisibility(GONE);
        nameView.setText(name);
        if (!TextUtils.isEmpty(producing)) {
            originView.setVisibility(VISIBLE);
            originView.setText("产地：" + producing);
        } else {
            originView.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(warehouse_num)) {
            typeLayout.setVisibility(GONE);
        } else {
            typeLayout.setVisibility(VISIBLE);
            if ("1".equals("" + is_standard)) {
                typeLayout.setBackgroundResource(R.drawable.bg_green_round_shape);
            } else {
                typeLayout.setBackgroundResource(R.drawable.bg_orange_round_shape);
            }
            typeView.setText(warehouse_num);
        }


    }

    /**
     * Returns the first checked attribute. When none is checked, k stays 0 and the first attribute
     * is returned; an empty list returns null.
     */
    public GoodsDetailModel.AttributeBean getSelectedModel() {
        int k = 0;
        for (int i = 0; i < attributes.size(); i++) {
            GoodsDetailModel.AttributeBean bean = attributes.get(i);
            if (bean.isChecked()) {
                k = i;
                break;
            }
        }
        if (attributes.size() <= k) {
            return null;
        }
        return attributes.get(k);

    }

    /**
     * Looks only at the first checked attribute and returns the id of its first checked spec. It
     * returns "" when no attribute is checked, when that attribute has no specs, or when none of
     * its specs is checked.
     */
    public String getSpecId() {
        String specId = "";
        if (attributes == null) {
            return specId;
        }
        for (int i = 0; i < attributes.size(); i++) {
            GoodsDetailModel.AttributeBean bean = attributes.get(i);
            if (!bean.isChecked()) {
                continue;
            } else {
                List<GoodsDetailModel.AttributeBean.SpecsBean> list = bean.getSpecification();
                if (list != null) {
                    for (int j = 0; j < list.size(); j++) {
                        GoodsDetailModel.AttributeBean.SpecsBean specsBean = list.get(j);
                        if (specsBean.getIsChecked()) {
                            return specsBean.getSpecification_id();
                        }
                    }
                    return "";
                } else {
                    return specId;
                }
            }
        }
        return specId;

    }

    /**
     * Follows the same path as getSpecId but returns the prom_id of the checked spec. It returns
     * "" when that spec has no prom_info or when nothing is checked.
     */
    public String getPromId() {
        String promId = "";
        if (attributes == null) {
            return promId;
        }

        for (int i = 0; i < attributes.size(); i++) {

            GoodsDetailModel.AttributeBean bean = attributes.get(i);
            if (!bean.isChecked()) {
                continue;
            }
            List<GoodsDetailModel.AttributeBean.SpecsBean> list = bean.getSpecification();
            if (list != null) {

            } else {
                return promId;
            }
            for (int j = 0; j < list.size(); j++) {
                GoodsDetailModel.AttributeBean.SpecsBean specsBean = list.get(j);
                if (!specsBean.getIsChecked()) {
                    continue;
                }
                if (specsBean.getProm_info() != null) {

                    return specsBean.getProm_info().getProm_id();
                }
                // Only the first checked spec is considered; without a promotion, the search ends
                // here.
                break;

            }
            // Only the first checked attribute is examined, so any later checked attribute is
            // ignored.
            break;

        }
        return promId;

    }

    /**
     * featureView is also written by setPrice, so whichever of the two runs last decides the text
     * shown.
     */
    public void showImageAndFeature(FragmentActivity activity, String imgUrl, String productFeatures) {
        ImageLoader2.displayImage(imgUrl, imageView, activity);
        if (!TextUtils.isEmpty(productFeatures)) {
            featureView.setVisibility(VISIBLE);
            featureView.setText(productFeatures);
        } else {
            featureView.setVisibility(GONE);
        }
    }

    /**
     * The section is shown whenever the list is non-empty. Entries with empty promote_text add no
     * row, so a list where every entry is skipped shows an empty section.
     */
    public void showPromotions(FragmentActivity activity, List<GoodsDetailModel.PromoteBean> datas) {
        promotionContainer.removeAllViews();
        if (datas != null && datas.size() > 0) {
            promotionLayout.setVisibility(VISIBLE);
            for (int i = 0; i < datas.size(); i++) {
                GoodsDetailModel.PromoteBean bean = datas.get(i);
                if (TextUtils.isEmpty(bean.getPromote_text())) {
                    continue;
                }
                View view = View.inflate(context, R.layout.item_promote, null);
                promotionContainer.addView(view);
                TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
                TextView txtContent = (TextView) view.findViewById(R.id.txt_content);
                txtTitle.setText(bean.getPromote());
                txtContent.setText(bean.getPromote_text());
            }

        } else {
            promotionLayout.setVisibility(GONE);
        }


    }

    /**
     * Remaining stock is the upper limit minus the amount sold; "100" and "30" give 70. If either
     * value fails to parse, for example when it is null or not a number, the text shows the raw
     * limit with 0 left.
     */
    public void showSellInfo(String upper_limit, String has_sell) {
        try {
            int sellLeft = Integer.parseInt(upper_limit) - Integer.parseInt(has_sell);

            sellView.setText("库存日销上限" + upper_limit + "份,还剩" + sellLeft + "份");
        } catch (Exception e) {
            sellView.setText("库存日销上限" + upper_limit + "份,还剩0份");
        }

    }
}
