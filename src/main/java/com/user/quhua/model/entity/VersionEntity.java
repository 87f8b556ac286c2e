package com.user.quhua.model.entity;

/**
 * The newest app version: the app offers an update when versioncode is above its own.
 */
public class VersionEntity {
    private int versioncode;
    private String version;
    private String apkurl;
    private String updatelog;
    private String filesize;
    private int constraint;

    public int getVersioncode() {
        return versioncode;
    }

    public String getVersion() {
        return version;
    }

    public String getApkurl() {
        return apkurl;
    }

    public String getUpdatelog() {
        return updatelog;
    }

    public String getFilesize() {
        return filesize;
    }

    public int getConstraint() {
        return constraint;
    }
}
