/*
 * Holds the server's version-check reply, with fastjson JSONField annotations that map the JSON
 * names onto the Java fields. Setting the server version also derives localFileName, the file name
 * used for the downloaded APK. The upgrade flag and the has-file flag are plain ints.
 */
package com.garreria.zjrnewapp.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.config.App;

/**
 * Description 版本信息
 */

public class VersionIndexModel extends BaseActModel {
    /**
     * The version number is an int compared by callers. Its setter also rebuilds localFileName.
     */
    @JSONField(name = "serverVersion")
    private int serverVersion;  //服务器版本

    @JSONField(name = "filename")
    private String filename;  //服务器apk名
    @JSONField(name = "android_upgrade")
    private String androidUpgrade; //更新说明
    @JSONField(name = "forced_upgrade")
    private int forcedUpgrade;  //是否强制更新

    @JSONField(name = "hasfile")
    private int hasfile;   //是否有更新包
    /**
     * Has no JSONField mapping and is filled as a side effect of setServerVersion.
     */
    private String localFileName;  //本地文件名

    public int getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(int serverVersion) {
        this.serverVersion = serverVersion;
        // With serverVersion 25, this builds the app_name string resource followed by "_25.apk".
        // App.getInstance() must already be available whenever this setter runs, including while
        // JSON is being parsed.
        localFileName = App.getInstance().getString(R.string.app_name) + "_" + serverVersion + ".apk";
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getAndroidUpgrade() {
        return androidUpgrade;
    }

    public void setAndroidUpgrade(String androidUpgrade) {
        this.androidUpgrade = androidUpgrade;
    }

    public int getForcedUpgrade() {
        return forcedUpgrade;
    }

    public void setForcedUpgrade(int forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
    }

    public int getHasfile() {
        return hasfile;
    }

    public void setHasfile(int hasfile) {
        this.hasfile = hasfile;
    }

    public String getLocalFileName() {
        return localFileName;
    }

    /**
     * A direct set can be overwritten by a later setServerVersion, so the call that runs last
     * decides the final name.
     */
    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
    }
}
