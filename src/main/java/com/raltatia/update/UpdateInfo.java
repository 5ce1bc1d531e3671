/*
 * Holds the version, description and APK download URL of an available update, as UpdateInfoLoader
 * fills them from its JSON response; each field stays null until set.
 */
package com.raltatia.update;

public class UpdateInfo {

    private String version;
    private String description;
    private String apkUrl;
    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getApkUrl() {
        return apkUrl;
    }
    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

}
