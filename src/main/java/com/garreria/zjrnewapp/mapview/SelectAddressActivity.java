/*
 * An Android screen that lets the user pick an address either by panning an AMap map or by typing
 * a keyword, then posts the choice as a "map_select_address" event and closes. Enabling the map's
 * location layer makes the map call activate, which starts a one-shot location fix;
 * onLocationChanged hands the fix to the map and reverse-geocodes it. Each camera move also
 * reverse-geocodes the new center, and the POIs in that result fill the nearby list. Each text
 * change in the search box starts a keyword POI search whose results fill the second list. A click
 * in either list builds an event bundle with city, district, address text and coordinates, posts
 * it and finishes the activity, while the lifecycle overrides forward each callback to the
 * MapView.
 */
package com.garreria.zjrnewapp.mapview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.mapview.adapter.PoiAddressAdapter;
import com.garreria.zjrnewapp.mapview.adapter.PoiItemAdapter;
import com.garreria.zjrnewapp.mapview.util.KeyboardUtils;
import com.garreria.zjrnewapp.mapview.bean.PoiAddressBean;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as the location listener, the map's location source and the POI search
 * listener, so the fields below are shared state between those asynchronous callbacks.
 */
public class SelectAddressActivity extends BaseActivity implements AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener {
    private MapView mapView;
    private ImageView backButton;
    private EditText searchInput; //地址搜索框
    private RecyclerView nearbyRecycler; //附近的地址列表
    private RecyclerView poiRecycler; //输入关键字搜索的结果

    /**
     * Replaced by each successful reverse-geocode result; the nearby list's click handler indexes
     * into it by adapter position, so it must stay in step with the adapter built from it.
     */
    private List<PoiItem> poiItems;             // poi数据
    private PoiItemAdapter poiItemAdapter;
    private AMap aMap;
    private AMapLocationClient locationClient; //定位
    private AMapLocationClientOption locationClientOption;//位置
    /**
     * Supplied by the map in activate and cleared in deactivate; while it is null,
     * onLocationChanged ignores incoming fixes.
     */
    private OnLocationChangedListener locationListener;
    /**
     * Written by onCameraChange with the current camera target and read by onCameraChangeFinish to
     * place the center marker.
     */
    private LatLng latLng;
    /**
     * The single center marker; it is removed before a new one is added, so this code keeps at
     * most one on the map.
     */
    private Marker marker;
    /**
     * The most recent keyword query; onPoiSearched drops any result whose query does not equal
     * this one, so responses to earlier keystrokes don't overwrite newer ones.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private PoiResult poiResult; // poi返回的结果
    private String keyword = ""; //输入框搜索的关键字
    /**
     * Reset to 0 on every search, so only the first page of results is ever requested.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    private TitleView titleView;
    private String city;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_address;
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.img_left);

        mapView = (MapView) findViewById(R.id.map_defalt);
        // The MapView must receive onCreate with the saved state before initMap calls getMap on
        // it.
        mapView.onCreate(savedInstanceState);
        searchInput = (EditText) findViewById(R.id.et_input);

        nearbyRecycler = (RecyclerView) findViewById(R.id.defalt_recycle);
        // This list shows the POIs around the map center, refilled by every successful reverse
        // geocode.
        nearbyRecycler.setLayoutManager(new LinearLayoutManager(nearbyRecycler.getContext()));

        poiRecycler = (RecyclerView) findViewById(R.id.poirecycler);
        poiRecycler.setLayoutManager(new LinearLayoutManager(poiRecycler.getContext()));
        // Any scroll state change on the keyword results hides the soft keyboard, so dragging the
        // list dismisses it.
        poiRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                KeyboardUtils.hideKeyboard(searchInput, context);
            }
        });

        // Runs after every view is bound, because enabling the location layer inside initMap can
        // call back into activate right away.
        initMap();
        addSearchWatcher();
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * 添加搜索框监听
     */
    private void addSearchWatcher() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence search, int i, int i1, int i2) {
                // Fires on every keystroke; clearing the box shows a toast and does not hide the
                // result list, while non-empty text shows the list and starts a new search.
                keyword = String.valueOf(search);
                if ("".equals(keyword)) {
                    ToastUtils.showToast("请输入搜索关键字");
                } else {
                    //搜索框有输入内容时，展示关键字搜索的列表
                    poiRecycler.setVisibility(View.VISIBLE);
                    searchPois();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 开始搜索poi
     */
    private void searchPois() {
        // Every call builds a new Query and PoiSearch, and replacing the query field is what makes
        // older in-flight responses fail the equality check in onPoiSearched.
        currentPage = 0;
        // The search city is a fixed string here and is not taken from the city field or the
        // reverse-geocode result.
        query = new PoiSearch.Query(keyword, "", "北京");// 第一个参数表示搜索关键字，第二个参数表示poi搜索类型，第三个参数表示搜索的城市
        // Up to 50 POIs per page; with currentPage at 0 only that first page is fetched.
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        poiSearch = new PoiSearch(context, query);// 初始化poi搜索对象
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索poi
    }


    /**
     * 初始化定位地图
     */
    private void initMap() {
        // getMap is called only once; later calls reuse the stored map.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Zoom level 18 is applied before location is enabled, so the first fix is shown at street
        // level.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        setupMyLocation();
    }

    /**
     * 地图初始化自定义
     */
    private void setupMyLocation() {
        if (aMap != null) {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.strokeColor(Color.BLACK);
            myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
            myLocationStyle.strokeWidth(1.0f);
            aMap.setMyLocationStyle(myLocationStyle);
            // Registering this activity as location source makes the map call activate and
            // deactivate; setMyLocationEnabled(true) below is what triggers activate.
            aMap.setLocationSource(this); // 设置定位资源
            aMap.getUiSettings().setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

            //添加地图移动后的监听器
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                /**
                 * 地图移动时的回调
                 */
                @Override
                public void onCameraChange(CameraPosition position) {
                    // Runs on every camera change during a drag, so each intermediate center sends
                    // its own async reverse-geocode request with a 2000 search radius.
                    reverseGeocode(position.target.latitude, position.target.longitude, 2000);
                    latLng = new LatLng(position.target.latitude, position.target.longitude);
                    // The marker is removed while the map moves so it doesn't stay pinned at the
                    // old center.
                    if (marker != null) {
                        marker.remove();
                    }
                }

                /**
                 * 地图移动完成后的回调 cameraPosition 地图完成后的位置
                 */
                @Override
                public void onCameraChangeFinish(CameraPosition position) {
                    //每移动一次动态的移动中心位置
                    if (marker != null) {
                        marker.remove();
                    }
                    // The new marker uses latLng saved by the last onCameraChange rather than the
                    // position passed to this callback.
                    marker = aMap.addMarker(new MarkerOptions()
                            .position(latLng).title("")
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.em_unread_count_bg)));
                }
            });
        }
    }

    /**
     * 通过经纬度转化地址 结果返回进行展示 最初定位的地址以及拖动的地址都要到这里返回地址
     */
    private void reverseGeocode(Double latitude, Double longitude, int range) {
        // Each call creates its own GeocodeSearch and request; results arrive asynchronously in
        // onRegeocodeSearched, possibly out of order when calls overlap.
        final LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);

        //逆向地理编码，将经纬度转换为地址
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, range, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);

        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                String address = "";
                // 1000 is the AMap search success code; any other code leaves the nearby list as
                // it was.
                if (1000 == rCode) {
                    final RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    StringBuffer sb = new StringBuffer();
                    String province = regeocodeAddress.getProvince();
                    String city = regeocodeAddress.getCity();
                    String district = regeocodeAddress.getDistrict();
                    String township = regeocodeAddress.getTownship();
                    String roadName = null;
                    List<RegeocodeRoad> list = regeocodeAddress.getRoads();
                    // Only the first road in the result is used.
                    if (list != null && list.size() > 0) {
                        RegeocodeRoad regeocodeRoad = list.get(0);
                        if (regeocodeRoad != null) {
                            roadName = regeocodeRoad.getName();
                        }
                    }
                    String streetNumber = null;
                    StreetNumber number = regeocodeAddress.getStreetNumber();
                    if (number != null) {
                        streetNumber = number.getNumber();
                    }
                    String building = regeocodeAddress.getBuilding();
                    if (province != null) {
                        sb.append(province);
                        address = address + province;
                    }
                    if (city != null && !province.equals(city)) {
                        sb.append(city);
                        address = address + city;
                    }
                    if (district != null) {
                        sb.append(district);
                        address = address + district;
                    }
                    if (township != null) {
                        sb.append(township);
                    }
                    if (roadName != null) {
                        sb.append(roadName);
                    }
                    if (streetNumber != null) {
                        sb.append(streetNumber);
                    }
                    if (roadName == null && streetNumber == null) {
                        if (building != null && !district.equals(building)) {
                            sb.append(building + "附近");
                        }
                    }
                    //地址搜索结果在此
                    poiItems = regeocodeAddress.getPois();
                    poiItemAdapter = new PoiItemAdapter(context, poiItems);
                    nearbyRecycler.setAdapter(poiItemAdapter);
                    nearbyRecycler.setItemAnimator(new DefaultItemAnimator());
                    // The click handler captures regeocodeAddress, so city and district come from
                    // the reverse-geocode address, not from the clicked POI.
                    poiItemAdapter.setItemClickListener(new PoiItemAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Bundle bundle = EventUtils.createEvent("map_select_address");
                            bundle.putString("city_name",regeocodeAddress.getCity());
                            bundle.putString("area_name",regeocodeAddress.getDistrict());
                            // Address text is snippet then title with no separator, each skipped
                            // when empty; snippet "12 Main St" and title "Library" give "12 Main
                            // StLibrary".
                            String text = "";
                            if(!TextUtils.isEmpty(poiItems.get(position).getSnippet())){
                                text = text + poiItems.get(position).getSnippet();
                            }
                            if(!TextUtils.isEmpty(poiItems.get(position).getTitle())){
                                text = text + poiItems.get(position).getTitle();
                            }
                            bundle.putString("address",text);
                            // Coordinates are added, as strings, only when the POI carries a
                            // point; otherwise the bundle has no longitude or latitude keys.
                            if(poiItems.get(position).getLatLonPoint() != null){
                                bundle.putString("longitude",poiItems.get(position).getLatLonPoint().getLongitude() + "");
                                bundle.putString("latitude",poiItems.get(position).getLatLonPoint().getLatitude() + "");
                            }
                            EventUtils.postEvent(bundle);
                            // Posting the event and finishing the activity end the selection, so
                            // no further callbacks from this screen update its lists.
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate, when locationListener is null, are dropped without
        // logging.
        if (amapLocation != null && locationListener != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // An error code of 0 means success: the fix goes to the map's location layer, then
                // gets reverse-geocoded so the nearby list fills for the starting position.
                locationListener.onLocationChanged(amapLocation);
                reverseGeocode(amapLocation.getLatitude(), amapLocation.getLongitude(), 2000);
            } else {
                // A failed fix is only logged; no toast is shown and the nearby list is not
                // filled.
                String errText = "faild to located" + amapLocation.getErrorCode() + ":" + amapLocation.getErrorInfo();
                Log.d("ceshi", errText);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is stored on every activation, but a client is created only when none
        // exists, and its once-only option yields a single fix per start.
        locationListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClientOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为单次定位
            locationClientOption.setOnceLocation(true);
            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationClient.setLocationOption(locationClientOption);
            // 开始定位
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stopping and destroying the client, then nulling it, lets the next activate build a
        // fresh client.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        locationClientOption = null;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A non-1000 code shows the raw numeric code as a toast.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results for a query other than the current one are ignored without any message.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    // Declared final so the click listener reads the same list the adapter
                    // displays.
                    final ArrayList<PoiAddressBean> addressList = new ArrayList<>();
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的建议

                    // POIs without an area name or a point are skipped. List positions therefore index
                    // addressList, not the raw result.
                    for (PoiItem poi : poiItems) {
                        LatLonPoint point = poi.getLatLonPoint();
                        if (point == null) {
                            continue;
                        }
                        double longitude = point.getLongitude();
                        double latitude = point.getLatitude();
                        String text = poi.getTitle();
                        String bodyText = poi.getSnippet();
                        String province = poi.getProvinceName();
                        String cityName = poi.getCityName();
                        String district = poi.getAdName();
                        if(!TextUtils.isEmpty(district)){
                            // Coordinates are stored as strings in longitude, latitude order; the
                            // click handler reads them back through the bean's getters.
                            addressList.add
                                    (new PoiAddressBean(String.valueOf(longitude),
                                            String.valueOf(latitude), text, bodyText, province, cityName, district));
                        }

                    }

                    // Each accepted result builds a new adapter, replacing the previous keyword
                    // results.
                    final PoiAddressAdapter adapter = new PoiAddressAdapter(context, addressList);
                    poiRecycler.setAdapter(adapter);
                    poiRecycler.setItemAnimator(new DefaultItemAnimator());
                    adapter.setClickListener(new PoiAddressAdapter.KeywordClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Bundle bundle = EventUtils.createEvent("map_select_address");
                            bundle.putString("city_name",addressList.get(position).getCity());
                            bundle.putString("area_name",addressList.get(position).getDistrict());
                            // Here the text is title then detail address, the reverse of the
                            // nearby list's snippet-then-title order; title "Library" and detail
                            // "12 Main St" give "Library12 Main St".
                            String text = "";
                            if(!TextUtils.isEmpty(addressList.get(position).getText())){
                                text = text + addressList.get(position).getText();
                            }
                            if(!TextUtils.isEmpty(addressList.get(position).getDetailAddress())){
                                text = text + addressList.get(position).getDetailAddress();
                            }
                            bundle.putString("address",text);
                            // Coordinates are always present here, because POIs without a point
                            // were skipped when the list was built.
                            bundle.putString("longitude",addressList.get(position).getLongitude());
                            bundle.putString("latitude",addressList.get(position).getLatitude());
                            EventUtils.postEvent(bundle);
                            finish();
                        }
                    });

                }
            } else {
                // Shown when the result or its query is null.
                ToastUtils.showToast("没有搜索到结果");
            }
        } else {
            ToastUtils.showToast("" + rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The MapView follows the activity lifecycle; each override forwards its callback after
        // calling super.
        mapView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map store its own state in the same bundle the activity saves.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map's resources when the activity is destroyed.
        mapView.onDestroy();
    }
}
