/*
 * Holds a status, package name, update type, two integer codes, a force-update value, a title, a
 * message and a URL as a mutable bean whose fields all start null. Each getter returns its field
 * directly, and every setter but one takes a boxed value.
 */
package com.zalnelia.android.newsdk.bz;

public class UR {

    private Integer status;
    private String package_name;
    private Integer update_type;
    private String title;
    private String message;
    private Integer ads_lancher;
    private Integer launcher_type;
    private Integer force_update;
    private String direct_url;

    /**
     * Reads ads_lancher, which stays null until setAdLaucher is called, so callers must check it
     * for null before unboxing.
     */
    public Integer getAdsLaucher() {
        return ads_lancher;
    }

    public String getDirectUrl() {
        return direct_url;
    }

    public Integer getForce_update() {
        return force_update;
    }

    public Integer getLauncher_type() {
        return launcher_type;
    }

    public String getMessage() {
        return message;
    }

    public String getPackageName() {
        return package_name;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUpdateType() {
        return update_type;
    }

    /**
     * Takes a primitive int that is autoboxed, so unlike the other setters it cannot reset the
     * field to null. Passing a null Integer variable here throws NullPointerException on unboxing.
     */
    public void setAdLaucher(int ads_lancher) {
        this.ads_lancher = ads_lancher;
    }

    public void setDirectUrl(String direct_url) {
        this.direct_url = direct_url;
    }

    public void setForce_update(Integer force_update) {
        this.force_update = force_update;
    }

    public void setLauncher_type(Integer launcher_type) {
        this.launcher_type = launcher_type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPackageName(String package_name) {
        this.package_name = package_name;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateType(Integer update_type) {
        this.update_type = update_type;
    }
}
