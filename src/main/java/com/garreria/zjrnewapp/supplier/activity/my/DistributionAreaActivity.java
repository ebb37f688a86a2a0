/*
 * Lets the user choose which areas of a city receive deliveries. loadAreas fetches the city name
 * and its child areas into areas, and refreshAreaViews rebuilds one tappable chip per area in the
 * flow layout. Each area's is_check is the shared state, with 1 meaning selected: chips toggle it,
 * the select-all box sets it on every area, and save sends the ids of those at 1. The select-all
 * box is kept checked exactly when every area is selected.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.DistributionAreaListModel;
import com.garreria.zjrnewapp.view.FlowLayout;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class DistributionAreaActivity extends BaseActivity {

    private TitleView titleView;
    private TextView saveText,cityNameText;
    private FlowLayout flowLayout;
    private CheckBox selectAllBox;

    /**
     * Null until loadAreas succeeds; the select-all and save handlers do nothing while it is null.
     */
    private List<DistributionAreaListModel.ChildrenBean> areas;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_distribution_area;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        saveText = (TextView) findViewById(R.id.tv_save);
        cityNameText = (TextView) findViewById(R.id.tv_city_name);
        selectAllBox = (CheckBox) findViewById(R.id.ck_select_all);
        flowLayout = (FlowLayout) findViewById(R.id.changeline_view);

        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
      // Reads isChecked after the click has toggled the box, copies that state to every area, then
      // rebuilds the chips to match.
      selectAllBox.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              if(areas != null){
                  for(int i = 0;i < areas.size();i++){
                      DistributionAreaListModel.ChildrenBean areaModel = areas.get(i);
                      if(selectAllBox.isChecked()){
                          areaModel.setIs_check(1);
                      }else{
                          areaModel.setIs_check(0);
                      }
                  }
                  refreshAreaViews();
              }
          }
      });

      saveText.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if(areas != null){
                // Builds a comma-separated id list: areas 3 and 7 selected give "3,7,", and the
                // final comma is cut to leave "3,7". With nothing selected the string stays empty
                // and no request is sent.
                String areaIds = "";
                for(int i = 0;i < areas.size();i++){
                    DistributionAreaListModel.ChildrenBean areaModel = areas.get(i);
                    if(areaModel.getIs_check() == 1){
                        areaIds += areaModel.getArea_id()+",";
                    }
                }
                if(!TextUtils.isEmpty(areaIds)){
                    saveAreas(areaIds.substring(0, areaIds.length() - 1));
                }
            }

          }
      });
    }

    /**
     * Shows a loading indicator while the save runs and closes the screen only on success; on
     * error the screen stays open with the selection kept.
     */
    private void saveAreas(String areaIds){
        RequestApi.saveDistributionArea(context, areaIds, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel data) {
                hideLoading();
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorData) {
                hideLoading();

            }
        });
    }

    @Override
    protected void initData() {
        loadAreas();
    }

    private void loadAreas(){
        RequestApi.getDistributionAreas(context, new RequestCallback<DistributionAreaListModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(DistributionAreaListModel data) {
                hideLoading();
                if(data != null){
                    cityNameText.setText(data.getCity_name());
                    // The list from the response is used directly, so later toggles change the
                    // is_check values inside it.
                    areas = data.getChildren();
                    refreshAreaViews();
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable DistributionAreaListModel errorData) {
                hideLoading();
            }
        });
    }

    private void refreshAreaViews() {
        if (areas != null) {
            // Old chips are removed first, so repeated calls, such as after select-all, never show
            // an area twice.
            flowLayout.removeAllViews();
            int checkNum = 0;
            for (int i = 0; i < areas.size(); i++) {
                View view = View.inflate(context, R.layout.view_specs_item, null);
                flowLayout.addView(view);
                final TextView nameText = (TextView) view.findViewById(R.id.txt_name);
                final DistributionAreaListModel.ChildrenBean areaModel = areas.get(i);
                nameText.setText(areaModel.getArea_name());

                // Chip style follows is_check: selected chips get the red solid background and
                // white text, others the white background with a gray border.
                if (areaModel.getIs_check() == 1) {
                    checkNum++;
                    nameText.setBackgroundResource(R.drawable.bg_redsolid_conner_selector);
                    nameText.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    nameText.setBackgroundResource(R.drawable.bg_whitesolid_grayborder_selector);
                    nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
                }

                // 绑定事件
               nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips this area only and restyles this chip in place, without rebuilding
                        // the others.
                        if (areaModel.getIs_check() == 1) {
                            areaModel.setIs_check(0);
                        } else {
                            areaModel.setIs_check(1);
                        }

                        if (areaModel.getIs_check() == 1) {
                           nameText.setBackgroundResource(R.drawable.bg_redsolid_conner_selector);
                            nameText.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            nameText.setBackgroundResource(R.drawable.bg_whitesolid_grayborder_selector);
                            nameText.setTextColor(context.getResources().getColor(R.color.color_666666));
                        }

                        // Recounts over all areas after the flip, so the select-all box reflects
                        // the new total.
                        int checkNum = 0;
                        for(int i = 0;i < areas.size();i++){
                            if(areas.get(i).getIs_check() == 1){
                                checkNum++;
                            }
                        }
                        if(checkNum == areas.size()){
                            selectAllBox.setChecked(true);
                        }else{
                            selectAllBox.setChecked(false);
                        }
                    }
                });
            }
            // The box is checked when the count equals the size. An empty list gives 0 == 0, so
            // the box shows checked with no chips.
            if(checkNum == areas.size()){
                selectAllBox.setChecked(true);
            }else{
                selectAllBox.setChecked(false);
            }
        }
    }

}
