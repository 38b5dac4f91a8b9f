/*
 * Holds the version, download address and description of an app upgrade, each with a getter and
 * setter and null until set.
 */
package com.mirodex.bean;

public class AppUpgradeInfo {
    private String version;
    private String apkUrl;
    private String description;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
