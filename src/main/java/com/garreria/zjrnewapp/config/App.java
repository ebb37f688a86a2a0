/*
 * Application class that runs once per process. It stores itself for static access, reads the
 * WeChat app settings from string resources and makes sure the local store holds its user row. The
 * static getters each query that row anew through DaoManager, so they see the latest saved data
 * but cost a database read per call. They fall back to null or 0 when the query finds no row.
 */
package com.garreria.zjrnewapp.config;

import android.app.Application;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.LocalUserModelDao;
import com.garreria.zjrnewapp.model.LocalUserModel;

/**
 * The application: sets up the local store and gives the stored user to the rest of the app.
 */
public class App extends Application {

    private static App instance;

    public static String weChatAppId;
    public static String weChatAppSecret;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that later static lookups through getInstance, such as UrlConfig's host
        // reads, have a context.
        instance = this;
        weChatAppId = getString(R.string.wechat_app_id);
        weChatAppSecret = getString(R.string.wechat_app_secret);
        // The store always holds one user row, which logins and the location service update.
        LocalUserModelDao localUserModelDao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
        // Inserting only when the table is empty keeps a restart from adding a second row.
        if (localUserModelDao.count() == 0) {
            localUserModelDao.insert(new LocalUserModel());
        }
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * The one stored user row, or null before the first login.
     */
    public static LocalUserModel getLocalUserModel() {
        // greenDAO's unique() throws if more than one row matches, so this relies on onCreate
        // keeping the table to a single row.
        return DaoManager.getInstance().getDaoSession().getLocalUserModelDao().queryBuilder().build().unique();
    }

    /**
     * Not getUserId: Context has a hidden getUserId() of its own.
     */
    public static String getLocalUserId() {
        LocalUserModel localUserModel = getLocalUserModel();
        return localUserModel == null ? null : localUserModel.getUserId();
    }

    public static String getSupplierId() {
        LocalUserModel localUserModel = getLocalUserModel();
        return localUserModel == null ? null : localUserModel.getSupplier_id();
    }

    public static String getUserPhone() {
        LocalUserModel localUserModel = getLocalUserModel();
        return localUserModel == null ? null : localUserModel.getPhone();
    }

    public static int getCityId() {
        LocalUserModel localUserModel = getLocalUserModel();
        // 0 stands for no city when the row is missing.
        return localUserModel == null ? 0 : localUserModel.getCityId();
    }
}
