/*
 * Holds the parameters for one server request and the flags that tell the sender how to treat it.
 * The constructor fills the base map with the stored user's city and with app and device info;
 * callers then add the method name, a page number, more base values, private params, and files.
 * Private params live in a separate map kept in ascending key order. Single files are keyed in a
 * map, while multi-files go in a list. The three flags are only stored here and are read by
 * whatever code sends the request.
 */
package com.garreria.zjrnewapp.model;

import android.text.TextUtils;

import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.utils.AppInfoUtils;
import com.garreria.zjrnewapp.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RequestModel {
    private Map<String, Object> mData = new HashMap<>();
    /**
     * Ordered by String.compareTo, so iteration runs in ascending code-unit order: "Page" comes
     * before "id", because uppercase letters sort before lowercase. A null key would throw inside
     * compare.
     */
    private Map<String, Object> priParams = new TreeMap<String, Object>(new Comparator<String>(){
        @Override
        public int compare(String lhs, String rhs) {
            return lhs.compareTo(rhs);
        }
    });
    private Map<String, File> mDataFile = new HashMap<>();
    /**
     * A list rather than a map, so the same key can appear many times, once per file, in insertion
     * order.
     */
    private List<MultiFile> mMultiFile = new ArrayList<>();

    /**
     * Defaults to "1.1". Nothing in this class copies it into the request maps.
     */
    private String serverVersion = "1.1";

    private boolean mIsNeedCache = false;   //是否会存本接口的缓存
    private boolean mIsNeedShowErrorTip = true;  //是否通用弹出错误信息
    private boolean mIsNeedCheckLoginState = true;  //是否需要检查用户登录信息

    public RequestModel(){
        init();
    }

    public void putMethod(String method){
        putBase("method", method);
    }
    public String getMethod(){
        // String.valueOf turns a missing method into the four-letter text "null" instead of
        // returning null.
        return String.valueOf(mData.get("method"));
    }
    public String getServerVersion() {
        return serverVersion;
    }
    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }
    /**
     * The user's city goes in first and the app info second. Both write through putBase, so a
     * later putBase with the same key overwrites either of them.
     */
    private void init(){
        //添加用户信息
        putUser();
        //添加app基础信息
        putBaseInfo();
    }
    //初始化app基础信息
    private void putBaseInfo(){
        // app_key is added only when the stored value is non-empty; otherwise the key is absent
        // rather than empty.
        if(!TextUtils.isEmpty(SpUtils.getString("appkey")))
            putBase("app_key", SpUtils.getString("appkey"));
        putBase("phoneType", "android");
        putBase("appVersion", AppInfoUtils.getAppVersionName());
        putBase("platform", AppInfoUtils.getPlatform());
        putBase("systemVersion", "android" + AppInfoUtils.getSystemVersion());

    }

    //初始化用户信息
    private void putUser(){
        //城市
        LocalUserModel userModel = DaoManager.getInstance().getDaoSession().getLocalUserModelDao().queryBuilder().build().unique();
        // unique() gives null when no local user row exists, and then public_city is simply left
        // out.
        if(userModel != null){
            putBase("public_city", userModel.getCityId());
        }
    }
    public boolean isNeedCache() {
        return mIsNeedCache;
    }
    public void setIsNeedCache(boolean isNeedCache) {
        this.mIsNeedCache = isNeedCache;
    }
    public boolean isNeedShowErrorTip() {
        return mIsNeedShowErrorTip;
    }
    public void setIsNeedShowErrorTip(boolean isNeedShowErrorTip) {
        this.mIsNeedShowErrorTip = isNeedShowErrorTip;
    }
    public boolean isNeedCheckLoginState() {
        return mIsNeedCheckLoginState;
    }
    public void setIsNeedCheckLoginState(boolean isNeedCheckLoginState) {
        this.mIsNeedCheckLoginState = isNeedCheckLoginState;
    }

    public Map<String, File> getDataFile() {
        return mDataFile;
    }
    /**
     * Replaces the whole map, so files added earlier with putFile are dropped unless the new map
     * contains them.
     */
    public void setDataFile(Map<String, File> dataFile) {
        this.mDataFile = dataFile;
    }
    public Map<String, Object> getData() {
        return mData;
    }
    public Map<String, Object> getPriParams() {
        return priParams;
    }

    /**
     * Unlike put, this stores null values too, so a key can be present with a null value.
     */
    public void putBase(String key, Object value){
        mData.put(key, value);
    }
    public Object getBase(String key){
        return mData.get(key);
    }
    /**
     * A null value is ignored: a new key stays absent and an existing key keeps its previous
     * value.
     */
    public void put(String key, Object value){
        if(value != null){
            priParams.put(key, value);
        }
    }
    public Object get(String key){
        return priParams.get(key);
    }

    public void putFile(String key, File value){
        mDataFile.put(key, value);
    }

    public void putMultiFile(String key, File value){
        mMultiFile.add(new MultiFile(key, value));
    }
    public List<MultiFile> getMultiFile() {
        return mMultiFile;
    }

    /**
     * The page number goes into the base map, not the private params, and replaces any earlier
     * page.
     */
    public void putPage(int currPage){
        putBase("page", currPage);
    }
    public void putPage(PageModel page){
        this.putPage(page.getCurrPage());
    }

    /**
     * An inner, non-static class, so each MultiFile keeps a reference to the RequestModel that
     * created it.
     */
    public class MultiFile{
        public final String key;
        public final File file;

        public MultiFile(String key, File file){
            this.key = key;
            this.file = file;
        }

        public String getKey() {
            return key;
        }

        public File getFile() {
            return file;
        }
    }

}
