package com.garreria.zjrnewapp.utils;

import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.LocalCityModelDao;
import com.garreria.zjrnewapp.model.LocalCityModel;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * Looks cities up in the local city table (LocalCityModel).
 */
public class CityUtils {

    /**
     * The id of the city of that name, or 0 when the table has none.
     */
    public static int getCityId(String cityName) {
        LocalCityModel city = findCity(LocalCityModelDao.Properties.cityName.eq(cityName));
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

    private static LocalCityModel findCity(WhereCondition condition) {
        List<LocalCityModel> cities = DaoManager.getInstance().getDaoSession().getLocalCityModelDao()
                .queryBuilder().where(condition).limit(1).list();
        return cities.isEmpty() ? null : cities.get(0);
    }
}
