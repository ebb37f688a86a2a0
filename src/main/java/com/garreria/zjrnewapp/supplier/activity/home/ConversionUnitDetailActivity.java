/*
 * Lets the user set or edit the conversion unit and ratio for one stock goods item passed in the
 * launching Intent. initParams reads the goods model, and initData copies its ids and display
 * fields into the fields and views. The save button checks that a unit has been chosen and a ratio
 * entered. When the model carries no conversion id, save adds a new conversion for the goods;
 * otherwise it updates the existing one. Both paths post the same success event and close the
 * screen on success.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.UnitPicker;

/**
 * 换算单位详情
 */
public class ConversionUnitDetailActivity extends BaseActivity {

    /**
     * Maximum number of digits the ratio field keeps after the decimal point; the text watcher
     * cuts anything longer.
     */
    private static final int DECIMAL_DIGITS = 2;//保留小数位

    private TitleView titleView;
    private TextView unitView,saveView,goodsNameView, conversionUnitView;
    private ImageView goodsImageView;
    private EditText proportionEdit;

    //换算单位
    private UnitPicker unitPicker;

    /**
     * Model read from the "bean" extra; it stays null when the extras lack it, and then initData
     * fills nothing and every id field stays null.
     */
    private StockGoodsListActModel stockGoods;

    /**
     * Empty or null means no conversion exists yet, which makes save call addConversionUnit
     * instead of updateConversionUnit.
     */
    private String conversionId;//换算单位id
    /**
     * Must be non-empty before save goes on; it is set from the model and replaced whenever the
     * unit picker reports a selection.
     */
    private String conversionUnitId;//换算后的单位id
    private String goodsId;

    /**
     * Trimmed ratio text, captured at save time and sent by both the add and the update request.
     */
    private String proportion;//换算比例
    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            stockGoods = (StockGoodsListActModel) bundle.getSerializable("bean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_conversion_unit_detail;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        proportionEdit = (EditText) findViewById(R.id.et_number);
        goodsImageView = (ImageView) findViewById(R.id.img);
        goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
        unitView = (TextView) findViewById(R.id.tv1);
        conversionUnitView = (TextView) findViewById(R.id.tv2);
        saveView = (TextView) findViewById(R.id.tv_save);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        //限制输入格式：最多两位小数，不允许多余的前导0
        proportionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除多余输入的字（不会显示出来）
                if (s.toString().contains(".")) {
                    // Counts the characters after the dot. For "1.234" the dot is at index 1, so 5
                    // - 1 - 1 = 3 digits, more than 2, and the text is cut at index 1 + 2 + 1 = 4,
                    // giving "1.23".
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        // Writing the text back fires this watcher again with the shortened value,
                        // which then passes the check; the cursor moves to the end so typing
                        // continues after the kept digits.
                        proportionEdit.setText(s);
                        proportionEdit.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor is placed after the dot at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    proportionEdit.setText(s);
                    proportionEdit.setSelection(2);
                }

                // Blocks leading zeros: "05" is cut back to "0", while "0.5" is kept because its
                // second character is the dot.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        proportionEdit.setText(s.subSequence(0, 1));
                        proportionEdit.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps that ClickUtils reports as too fast are ignored, and validation
                // stops at the first missing value: the unit first, then the ratio.
                if (!ClickUtils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(conversionUnitId)) {
                        ToastUtils.showToast("请选择转换单位");
                    } else {
                        proportion = proportionEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(proportion)) {
                            ToastUtils.showToast("请输入转换比例");
                        } else {
                            // With no existing conversion id, the goods id is used to create a
                            // conversion; otherwise the existing conversion is modified.
                            if (TextUtils.isEmpty(conversionId)) {
                                addConversionUnit();
                            } else {
                                updateConversionUnit();
                            }
                        }
                    }
                }
            }
        });
        conversionUnitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current unit id is handed to the picker, and the selected id and label
                // replace both the field and the shown text.
                unitPicker.showPicker(conversionUnitId, new AppDialog.UnitListener() {
                    @Override
                    public void onUnitSelected(AppDialog appDialog, String str, String id, int selectItem) {
                        conversionUnitId = id;
                        conversionUnitView.setText(str);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // The unit click handler calls this picker, so it must exist before that view is tapped.
        unitPicker = new UnitPicker(context);
        if (stockGoods != null) {
            conversionId = stockGoods.getConversion_id();
            conversionUnitId = stockGoods.getConversion_unit_id();
            // Concatenated into a String for the goodsId field that addConversionUnit sends.
            goodsId = stockGoods.getGoods_id() + "";
            ImageLoader2.displayImage(stockGoods.getPreview_img(), goodsImageView, context);
            goodsNameView.setText(stockGoods.getGoods_name());
            unitView.setText(stockGoods.getUnit());
            conversionUnitView.setText(stockGoods.getConversion_unit());
            // Prefilling goes through the text watcher, so a stored ratio with more than two
            // decimals is shortened on display.
            proportionEdit.setText(stockGoods.getProportion());
        }
    }

    /**
     * 修改换算单位
     */
    private void updateConversionUnit() {
        // Identifies the record by conversionId and sends the chosen unit and ratio; on success it
        // posts the same "CONVERSION_UNIT_ADD_SUCCESS" event as the add path before closing.
        RequestApi.updateConversionUnit(context, conversionId, conversionUnitId, proportion, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                ConversionUnitDetailActivity.this.showLoading();
            }

            @Override
            public void onFinish() {
                ConversionUnitDetailActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel result) {
                ConversionUnitDetailActivity.this.hideLoading();
                EventUtils.postEvent(EventUtils.createEvent("CONVERSION_UNIT_ADD_SUCCESS"));
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {
                ConversionUnitDetailActivity.this.hideLoading();
            }
        });
    }

    /**
     * 加入换算单位
     */
    private void addConversionUnit() {
        // Creates a conversion for goodsId. Loading shows during the request, and the screen
        // closes only on success, staying open after an error.
        RequestApi.addConversionUnit(context, goodsId, conversionUnitId, proportion, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                ConversionUnitDetailActivity.this.showLoading();
            }

            @Override
            public void onFinish() {
                ConversionUnitDetailActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel result) {
                ConversionUnitDetailActivity.this.hideLoading();
                EventUtils.postEvent(EventUtils.createEvent("CONVERSION_UNIT_ADD_SUCCESS"));
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {
                ConversionUnitDetailActivity.this.hideLoading();
            }
        });
    }
}
