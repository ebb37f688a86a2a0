/*
 * Keeps a local greenDAO table of cities, filled once from the server's city list, and answers id,
 * name and province lookups from that table only. loadCities must have filled the table before the
 * lookups can find anything; until then they return 0 or null.
 */
package com.garreria.zjrnewapp.utils;

import android.content.Context;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.LocalCityModelDao;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.CityModel;
import com.garreria.zjrnewapp.model.LocalCityModel;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * Looks cities up in the local city table (LocalCityModel), which the server's city list fills.
 */
public class CityUtils {

    /**
     * Fills the empty local city table from the server's city list, then runs next; at once when
     * the table holds cities.
     */
    public static void loadCities(Context context, final Runnable next) {
        final LocalCityModelDao dao = DaoManager.getInstance().getDaoSession().getLocalCityModelDao();
        // Any row counts as filled, so once the table holds a city it is never refreshed here.
        if (dao.count() > 0) {
            next.run();
            return;
        }
        RequestApi.getCityList(context, new RequestCallback<CityModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(CityModel result) {
                if (result.getList() != null) {
                    for (CityModel.ListBean city : result.getList()) {
                        // insertOrReplace overwrites a row with the same key instead of failing on
                        // it.
                        dao.insertOrReplace(new LocalCityModel("" + city.getCity_id(), city.getCity_id(),
                                city.getCity_name(), city.getProvince_id(), null, null, null, null, null));
                    }
                }
                // next runs whether or not the list was null, and also on error below, so callers
                // always continue. A table left empty is fetched again on the next call.
                next.run();
            }

            @Override
            public void onError(VolleyError error, CityModel result) {
                next.run();
            }
        });
    }

    /**
     * The id of the city of that name, given with or without its "市", or 0 when the table has none.
     */
    public static int getCityId(String cityName) {
        // For a name "X", rows named "X" or "X市" match; when both exist, the first row returned
        // wins.
        LocalCityModel city = findCity(LocalCityModelDao.Properties.cityName.in(cityName, cityName + "市"));
        return city == null ? 0 : city.getId();
    }

    /**
     * The name of the city with that id, or null when the table has none.
     */
    public static String getCityName(int cityId) {
        LocalCityModel city = findCity(LocalCityModelDao.Properties.id.eq(cityId));
        return city == null ? null : city.getCity_name();
    }

    /**
     * The province id of the city with that id, or 0 when the table has none.
     */
    public static int getProvinceId(int cityId) {
        LocalCityModel city = findCity(LocalCityModelDao.Properties.id.eq(cityId));
        return city == null ? 0 : city.getProviceId();
    }

    /**
     * limit(1) fetches at most one row. No order is given, so among duplicates the first in query
     * order is returned.
     */
    private static LocalCityModel findCity(WhereCondition condition) {
        List<LocalCityModel> cities = DaoManager.getInstance().getDaoSession().getLocalCityModelDao()
                .queryBuilder().where(condition).limit(1).list();
        return cities.isEmpty() ? null : cities.get(0);
    }
}
