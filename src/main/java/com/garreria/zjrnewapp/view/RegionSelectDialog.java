/*
 * Lets the user pick a province, city and area from a tree fetched by RequestApi.getCityItems,
 * then reports the choice to an OnRegionSelectedListener. The constructor starts the load.
 * showDialog inflates the layout, binds three text views and fills them from the tree, or reloads
 * if the tree is still empty. fillRegionData and the menu picks in showRegionMenu both derive the
 * flat lists and the six id and name fields from the tree. Both use the isSelect flags stored on
 * the tree's nodes as the record of the current choice. A pick at one level moves the levels below
 * it to the first entry of their new lists, and confirm hands the six fields to the listener.
 */
package com.garreria.zjrnewapp.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.RegionAdapter;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.RegionListModel;
import com.garreria.zjrnewapp.model.RegionModel;
import com.garreria.zjrnewapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择Dialog
 */
public class RegionSelectDialog extends Dialog {
    // 回调对象
    OnRegionSelectedListener listener;
    /**
     * Used to inflate both dialogs' layouts, for the region request and for toasts.
     */
    Context context;

    /**
     * Null until showDialog binds them; each showDialog call rebinds them to the new layout, and
     * loadRegionData checks provinceView before filling.
     */
    private TextView provinceView, cityView, areaView;

    /**
     * The current choice, read by the confirm handler. A field is empty when nothing is loaded yet
     * or its level has no entries.
     */
    private String provinceId = "";
    private String provinceName = "";
    private String cityId = "";
    private String cityName = "";
    private String areaId = "";
    private String areaName = "";

    /**
     * Flat lists shown by showRegionMenu. Each RegionModel holds the id for its own level plus a
     * name, and the lists are rebuilt from regionList whenever a choice changes.
     */
    ArrayList<RegionModel> provinceList = new ArrayList<RegionModel>();
    ArrayList<RegionModel> cityList = new ArrayList<RegionModel>();
    ArrayList<RegionModel> areaList = new ArrayList<RegionModel>();
    /**
     * The fetched province, city and area tree. Its isSelect flags mark the chosen node at each
     * level, and the type 2 and type 3 menu branches rely on them to find the current province.
     */
    List<RegionListModel.ListBean> regionList = new ArrayList<RegionListModel.ListBean>();

    /**
     * Preselect ids read only by fillRegionData; they are null with the theme-only constructor.
     */
    String initialProvinceId;
    String initialCityId;
    String initialAreaId;

    /**
     * Passed unchanged to getCityItems.
     */
    String parentId;


    /**
     * Leaves the preselect ids and parentId null, so the load started by setupDialog sends a null
     * parentId. fillRegionData then falls back to the flags or index 0.
     */
    public RegionSelectDialog(Context context, int theme) {
        super(context, theme);

        this.context = context;
        setupDialog();
    }

    /**
     * These fields are set before setupDialog runs, so the request is issued once, with parentId.
     */
    public RegionSelectDialog(Context context, String initialProvinceId, String initialCityId, String initialAreaId, String parentId) {
        super(context, R.style.dialog_default);

        this.context = context;
        this.initialProvinceId = initialProvinceId;
        this.initialCityId = initialCityId;
        this.initialAreaId = initialAreaId;
        this.parentId = parentId;

        setupDialog();
    }


    /**
     * Each call starts another request, and its response replaces regionList.
     */
    public void setupDialog() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        // 加载地区数据
        loadRegionData();
    }

    /**
     * Only the confirm button uses it; with none set, confirm just dismisses.
     */
    public void setOnRegionSelectedListener(OnRegionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates a new layout on every call and sets it as the content view, and the view fields
     * are rebound to this latest layout.
     */
    public void showDialog() {
        View view = View.inflate(context, R.layout.dialog_select_region_new, null);
        RegionSelectDialog.this.setContentView(view,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        provinceView = (TextView) view.findViewById(R.id.txt_province);
        cityView = (TextView) view.findViewById(R.id.txt_city);
        areaView = (TextView) view.findViewById(R.id.txt_region);
        TextView cancelView = (TextView) view.findViewById(R.id.txt_cancel);
        TextView confirmView = (TextView) view.findViewById(R.id.txt_confirm);

        if (this.isShowing()) {
            this.dismiss();
        }

        this.show();

        // An empty tree means no successful response has arrived yet, so the load is retried;
        // provinceView is bound by now, so that response fills the views. Otherwise the views are
        // filled at once from the stored tree and flags.
        if (regionList.size() <= 0) {
            loadRegionData();
        } else {
            fillRegionData();
        }

        // One handler for all five views, switching on view id. The 1, 2 or 3 passed to
        // showRegionMenu chooses which level a pick updates.
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.txt_confirm:
                        if (RegionSelectDialog.this.listener != null) {
                            // The fields are passed as they stand, so a level with no entries
                            // arrives as empty strings.
                            RegionSelectDialog.this.listener.onRegionSelected(provinceId, provinceName, cityId, cityName, areaId, areaName);
                        }

                        RegionSelectDialog.this.dismiss();
                        break;
                    case R.id.txt_cancel:
                        RegionSelectDialog.this.dismiss();
                        break;
                    case R.id.txt_province:
                        showRegionMenu(provinceList, 1);

                        break;
                    case R.id.txt_city:
                        showRegionMenu(cityList, 2);

                        break;
                    case R.id.txt_region:
                        showRegionMenu(areaList, 3);

                        break;
                    default:

                        break;
                }
            }
        };

        provinceView.setOnClickListener(listener1);
        cityView.setOnClickListener(listener1);
        areaView.setOnClickListener(listener1);
        cancelView.setOnClickListener(listener1);
        confirmView.setOnClickListener(listener1);
    }

    /**
     * Rebuilds the three menu lists. Cities come only from the chosen province, and areas only
     * from the chosen city. An empty regionList leaves the lists empty.
     */
    private void fillRegionData() {
        provinceList.clear();
        cityList.clear();
        areaList.clear();

        if (regionList != null && !regionList.isEmpty()) {
            // At each level the index used is the last entry that is either flagged or matches the
            // preselect id, or 0 if none does. E.g. no flags and initialProvinceId matching entry
            // 3 gives 3; entry 2 flagged and entry 5 matching gives 5.
            int checkProvincep = 0;
            for (int i = 0; i < regionList.size(); i++) {
                RegionModel model = new RegionModel();
                model.setProviceId(regionList.get(i).getProvince_id());
                model.setName(regionList.get(i).getProvince_name());

                provinceList.add(model);

                if (regionList.get(i).getIsSelect()) {
                    checkProvincep = i;
                } else {
                    if (!TextUtils.isEmpty(initialProvinceId) && initialProvinceId.equals(regionList.get(i).getProvince_id())) {
                        checkProvincep = i;
                    }
                }
            }

            // 默认选择第一个
            regionList.get(checkProvincep).setIsSelect(true);
            // The flag set just above keeps this province chosen on later fills, and lets the type
            // 2 and 3 menu branches find it.
            provinceId = regionList.get(checkProvincep).getProvince_id();
            provinceName = regionList.get(checkProvincep).getProvince_name();

            // Needs provinceView bound; both callers reach here only after showDialog has run.
            provinceView.setText(provinceName);

            List<RegionListModel.ListBean.CityBean> clist = regionList.get(checkProvincep).get_city();
            // A null or empty city list clears both city and area to empty strings.
            if (clist != null && !clist.isEmpty()) {
                // Same rule as for provinces, using initialCityId.
                int checkCityp = 0;
                for (int j = 0; j < clist.size(); j++) {
                    RegionModel model = new RegionModel();
                    model.setCityid(clist.get(j).getCity_id());
                    model.setName(clist.get(j).getCity_name());

                    cityList.add(model);

                    if (clist.get(j).getIsSelect()) {
                        checkCityp = j;
                    } else {
                        if (!TextUtils.isEmpty(initialCityId) && initialCityId.equals(clist.get(j).getCity_id())) {
                            checkCityp = j;
                        }
                    }
                }

                // 默认选择第一个
                clist.get(checkCityp).setIsSelect(true);
                cityId = clist.get(checkCityp).getCity_id();
                cityName = clist.get(checkCityp).getCity_name();
                cityView.setText(cityName);

                List<RegionListModel.ListBean.CityBean.AreaBean> alist = clist.get(checkCityp).get_area();
                // A null or empty area list empties only the area fields; the city choice stays.
                if (alist != null && !alist.isEmpty()) {

                    int checkAreap = 0;
                    for (int k = 0; k < alist.size(); k++) {
                        RegionModel model = new RegionModel();
                        model.setAreaId(alist.get(k).getArea_id());
                        model.setName(alist.get(k).getArea_name());

                        areaList.add(model);

                        if (alist.get(k).getIsSelect()) {
                            checkAreap = k;
                        } else {
                            if (!TextUtils.isEmpty(initialAreaId) && initialAreaId.equals(alist.get(k).getArea_id())) {
                                checkAreap = k;
                            }
                        }
                    }

                    // 默认选择第一个
                    alist.get(checkAreap).setIsSelect(true);
                    areaId = alist.get(checkAreap).getArea_id();
                    areaName = alist.get(checkAreap).getArea_name();

                    areaView.setText(areaName);
                } else {
                    areaId = "";
                    areaName = "";
                    areaView.setText(areaName);
                }
            } else {
                cityId = "";
                cityName = "";
                cityView.setText(cityName);

                areaId = "";
                areaName = "";
                areaView.setText(areaName);
            }
        }
    }

    /**
     * Opens a new dialog listing regions; a tap updates this dialog's state for the level given by
     * type (1 province, 2 city, 3 area), then closes the menu.
     */
    public void showRegionMenu(final ArrayList<RegionModel> regions, final int type) {

        final Dialog dialog = new Dialog(context, R.style.dialog_default);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        View view = View.inflate(context, R.layout.dialog_menu, null);
        dialog.addContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Anchors the menu window to the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        ListView listView = (ListView) view.findViewById(R.id.dialog_listview);

        TextView cancel = (TextView) view.findViewById(R.id.txt_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // 适配数据
        RegionAdapter adapter = new RegionAdapter(context);
        listView.setAdapter(adapter);

        // regions is the live provinceList, cityList or areaList. Type 1 and 2 picks rebuild the
        // lower lists in place, so a menu opened later shows the new entries.
        adapter.addAll(regions);

        // 设置ListView监听事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {

                try {

                    // 清除选中状态
                    clearSelections(type);

                    if (type == 1) {
                        RegionModel model = regions.get(i);

                        provinceId = model.getProviceId();
                        provinceName = model.getName();
                        provinceView.setText(provinceName);

                        for (int j = 0; j < regionList.size(); j++) {
                            RegionListModel.ListBean kv = regionList.get(j);

                            // The province node is found again by id so its flag can be set and
                            // its cities read; the loop stops at the first match.
                            if (provinceId.equals(kv.getProvince_id())) {
                                regionList.get(j).setIsSelect(true);

                                List<RegionListModel.ListBean.CityBean> list = kv.get_city();
                                if (list != null && !list.isEmpty()) {
                                    cityList.clear();

                                    int checkCityp = 0;
                                    for (int k = 0; k < list.size(); k++) {
                                        RegionModel model1 = new RegionModel();
                                        model1.setCityid(list.get(k).getCity_id());
                                        model1.setName(list.get(k).getCity_name());

                                        cityList.add(model1);

                                        if (list.get(k).getIsSelect()) {
                                            checkCityp = k;
                                        }
                                    }

                                    // 默认选择第一个
                                    list.get(checkCityp).setIsSelect(true);
                                    cityId = list.get(checkCityp).getCity_id();
                                    cityName = list.get(checkCityp).getCity_name();
                                    cityView.setText(cityName);

                                    List<RegionListModel.ListBean.CityBean.AreaBean> alist = list.get(checkCityp).get_area();
                                    // A null area list empties the area fields; the city choice
                                    // stays.
                                    if (alist != null) {
                                        areaList.clear();
                                        int checkAreap = 0;
                                        for (int l = 0; l < alist.size(); l++) {
                                            RegionModel model1 = new RegionModel();
                                            model1.setAreaId(alist.get(l).getArea_id());
                                            model1.setName(alist.get(l).getArea_name());

                                            areaList.add(model1);

                                            if (alist.get(l).getIsSelect()) {
                                                checkAreap = l;
                                            }
                                        }

                                        // 默认选择第一个
                                        alist.get(checkAreap).setIsSelect(true);
                                        areaId = alist.get(checkAreap).getArea_id();
                                        areaName = alist.get(checkAreap).getArea_name();
                                        areaView.setText(areaName);
                                    } else {
                                        areaId = "";
                                        areaName = "";
                                        areaView.setText(areaName);
                                    }
                                } else {
                                    cityId = "";
                                    cityName = "";
                                    cityView.setText(cityName);

                                    areaId = "";
                                    areaName = "";
                                    areaView.setText(areaName);
                                }
                                break;
                            }
                        }
                    } else if (type == 2) {
                        RegionModel model = regions.get(i);

                        cityId = model.getCityid();
                        cityName = model.getName();
                        cityView.setText(cityName);

                        // The province is found by its flag, which clearSelections(2) leaves in
                        // place.
                        for (int j = 0; j < regionList.size(); j++) {
                            RegionListModel.ListBean kv = regionList.get(j);

                            if (kv.getIsSelect()) {
                                List<RegionListModel.ListBean.CityBean> list = kv.get_city();

                                for (int k = 0; k < list.size(); k++) {
                                    RegionListModel.ListBean.CityBean bean = list.get(k);

                                    if (cityId.equals(bean.getCity_id())) {
                                        bean.setIsSelect(true);

                                        List<RegionListModel.ListBean.CityBean.AreaBean> alist = bean.get_area();

                                        // An area list whose first entry is null or has a blank
                                        // name counts as empty, as does an empty list.
                                        if (alist != null && !alist.isEmpty() && alist.get(0) != null && !TextUtils.isEmpty(alist.get(0).getArea_name())) {
                                            areaList.clear();
                                            int chechAreap = 0;
                                            for (int l = 0; l < alist.size(); l++) {
                                                RegionModel model1 = new RegionModel();
                                                model1.setAreaId(alist.get(l).getArea_id());
                                                model1.setName(alist.get(l).getArea_name());

                                                areaList.add(model1);

                                                if (alist.get(l).getIsSelect()) {
                                                    chechAreap = l;
                                                }
                                            }

                                            // 默认选择第一个
                                            alist.get(chechAreap).setIsSelect(true);
                                            areaId = alist.get(chechAreap).getArea_id();
                                            areaName = alist.get(chechAreap).getArea_name();
                                            areaView.setText(areaName);
                                        } else {
                                            areaId = "";
                                            areaName = "";
                                            areaView.setText(areaName);
                                        }
                                        break;
                                    }
                                }

                                break;
                            }
                        }
                    } else if (type == 3) {
                        RegionModel model = regions.get(i);

                        areaId = model.getAreaId();
                        areaName = model.getName();
                        areaView.setText(areaName);

                        for (int j = 0; j < regionList.size(); j++) {
                            RegionListModel.ListBean kv = regionList.get(j);

                            if (kv.getIsSelect()) {
                                List<RegionListModel.ListBean.CityBean> list = kv.get_city();

                                for (int k = 0; k < list.size(); k++) {
                                    RegionListModel.ListBean.CityBean bean = list.get(k);

                                    if (cityId.equals(bean.getCity_id())) {
                                        // i is the tapped menu row. It indexes the city's area
                                        // list directly, relying on areaList having been built
                                        // from that same list in the same order.
                                        bean.get_area().get(i).setIsSelect(true);
                                        break;
                                    }
                                }

                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the update is printed and swallowed. Fields set before it
                    // stay as they are, and the menu is still dismissed below.
                    e.printStackTrace();
                }

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Clears isSelect on every node in the tree at the given level and below: type 1 clears
     * provinces, cities and areas; type 2 clears cities and areas; type 3 clears areas only. Null
     * city or area lists are skipped. Province flags survive types 2 and 3, which is how those
     * branches still find the chosen province.
     */
    private void clearSelections(int type) {
        for (int i = 0; i < regionList.size(); i++) {
            RegionListModel.ListBean kv = regionList.get(i);

            if (type == 1) {
                kv.setIsSelect(false);
            }

            List<RegionListModel.ListBean.CityBean> cities = kv.get_city();

            if (cities != null) {
                for (int j = 0; j < cities.size(); j++) {
                    RegionListModel.ListBean.CityBean bean = cities.get(j);

                    if (type == 1 || type == 2) {
                        bean.setIsSelect(false);
                    }

                    List<RegionListModel.ListBean.CityBean.AreaBean> areas = bean.get_area();

                    if (areas != null) {
                        for (int k = 0; k < areas.size(); k++) {
                            if (type == 1 || type == 2 || type == 3) {
                                areas.get(k).setIsSelect(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A non-null list replaces the whole tree. The views are filled only if showDialog has bound
     * them; otherwise showDialog fills them later. A null response or list shows a toast and keeps
     * the old tree, and onError does nothing.
     */
    private void loadRegionData() {

        RequestApi.getCityItems(context,parentId,new RequestCallback<RegionListModel>(){
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(RegionListModel response) {
                if (response != null && response.getList() != null) {
                    RegionSelectDialog.this.regionList.clear();
                    RegionSelectDialog.this.regionList.addAll(response.getList());

                    if (provinceView != null) {
                        RegionSelectDialog.this.fillRegionData();
                    }
                } else {
                    ToastUtils.showToast(context,"data is null");
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable RegionListModel response) {

            }
        });


    }

    /**
     * Receives the six values the user confirmed; any of them can be empty.
     */
    public interface OnRegionSelectedListener {
        public void onRegionSelected(String provinceId, String provinceName, String cityId,
                                     String cityName, String areaId, String areaName);
    }
}
