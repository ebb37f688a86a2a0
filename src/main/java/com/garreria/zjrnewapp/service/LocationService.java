/*
 * Takes a one-shot AMap position fix and records it on the single local user row, then offers to
 * switch city when the fix differs from the city the app currently uses. onCreate registers on the
 * event bus and configures the client. Each start command or location_start bundle event triggers
 * a fix, and location_stop cancels one. Before each fix the city table is loaded, because
 * onLocationChanged maps the located city name to an id through CityUtils.
 */
package com.garreria.zjrnewapp.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garreria.zjrnewapp.manager.AppManager;
import com.garreria.zjrnewapp.activity.MainActivity;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.LocalUserModelDao;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.utils.CityUtils;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.LogUtils;
import com.garreria.zjrnewapp.view.AppDialog;

import org.greenrobot.eventbus.Subscribe;

public class LocationService extends Service implements AMapLocationListener{
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered for the service's whole life and unregistered in onDestroy, so events reach
        // only a live service.
        EventUtils.register(this);
        initLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startLocation();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Bundle extras) {
        // Bundles whose intent_key_event_type matches neither value are ignored.
        if (extras != null) {
            String eventType = extras.getString("intent_key_event_type");
            if ("location_start".equals(eventType)) {
                startLocation();
            }else if ("location_stop".equals(eventType)){
                stopLocation();
            }
        }
    }

    public void startLocation() {
        if (locationClient!=null){
            // 定位城市在本地城市表中查找, 表为空时先从城市列表填充
            CityUtils.loadCities(this, new Runnable() {
                @Override
                public void run() {
                    locationClient.startLocation();
                }
            });
        }
    }

    public void stopLocation() {
        if (locationClient!=null){
            locationClient.stopLocation();
        }
    }

    /**
     * 初始化定位服务
     */
    private void initLocation() {
        // 初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位回调监听
        locationClient.setLocationListener(this);
        // 声明AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 获取一次定位结果
        locationOption.setOnceLocation(true);

        //获取最近精度最高的一次定位结果
        locationOption.setOnceLocationLatest(true);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(1000);

        //设置返回地址信息
        locationOption.setNeedAddress(true);
        //设置定位请求超时时间，单位是毫秒
        locationOption.setHttpTimeOut(10000);

        //关闭定位缓存
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Stopped on every result, success or error, so each start is handled once.
            locationClient.stopLocation();

            if (amapLocation.getErrorCode() == 0) {
                String cityName = amapLocation.getCity();
                // A trailing 市 is dropped before the name is stored and looked up, so a name
                // ending in 市 loses that one character.
                if (cityName != null && cityName.endsWith("市")){
                    cityName = cityName.substring(0, cityName.length() - 1);
                }
                LocalUserModelDao localUserModelDao = DaoManager.getInstance().getDaoSession()
                        .getLocalUserModelDao();
                // 查询本地唯一的用户记录
                LocalUserModel localUser = localUserModelDao.queryBuilder().build().unique();

                // Expects the one local user row; coordinates, city name and street always come
                // from this fix.
                localUser.setLatitude(amapLocation.getLatitude());
                localUser.setLongitude(amapLocation.getLongitude());
                localUser.setCity(cityName);
                localUser.setStreet(amapLocation.getDescription());
                // cityId is the located city and city_id the one the app currently uses. The row
                // keeps the current city's id and name, so the located city replaces them only
                // after the user confirms.
                final int cityId = CityUtils.getCityId(cityName);
                final int city_id = App.getCityId();
                localUser.setCityId(city_id);
                localUser.setCityName(CityUtils.getCityName(city_id));
                // 写回数据库
                localUserModelDao.update(localUser);

                // The prompt appears only when MainActivity is on top; elsewhere it is skipped
                // until the next fix.
                if (city_id != cityId){
                    final Activity topActivity = AppManager.getInstance().getCurrentActivity();
                    if (topActivity != null){
                        if (topActivity instanceof MainActivity){
                            DialogUtils.showConfirmDialog(topActivity, "当前定位城市为" + cityName + "\n是否切换城市", new AppDialog
                                    .ConfirmListener() {
                                @Override
                                public void onConfirm(AppDialog dialog) {
                                    // Re-reads the row at confirmation time instead of reusing the
                                    // earlier object, then stores the located city and its
                                    // province and posts change_city_location.
                                    LocalUserModelDao localUserModelDao = DaoManager.getInstance().getDaoSession()
                                            .getLocalUserModelDao();
                                    LocalUserModel localUser = localUserModelDao.queryBuilder().build().unique();
                                    localUser.setCityId(cityId);
                                    localUser.setCityName(CityUtils.getCityName(cityId));
                                    localUser.setProviceId(CityUtils.getProvinceId(cityId));
                                    localUserModelDao.update(localUser);
                                    EventUtils.postEvent(EventUtils.createEvent("change_city_location"));
                                }
                            });
                        }
                    }
                }
                LogUtils.debug("==Address==" + amapLocation.getAddress());
            } else {
                //定位失败
                LogUtils.debug("ErrCode==" + amapLocation.getErrorCode() + "==errInfo==" + amapLocation.getErrorInfo
                        ());
            }
        }
    }
    
}
