/*
 * Carries a status code and nine string identifiers as a mutable bean with only the default
 * constructor, so every field starts null until its setter runs. Getter and setter names mix
 * camel-case and underscored forms, and each pair reads and writes one field without validation.
 */
package com.zalnelia.android.newsdk.bz;

public class AR {

    /**
     * Boxed Integer, so an unset status stays null, and unboxing it, as in a comparison with an
     * int literal, throws NullPointerException.
     */
    private Integer status;
    private String video_id;
    private String fullscreen_id;
    private String banner_id;
    private String banner_type;
    private String interstitial_type;
    private String facebook_banner_id;
    private String facebook_interstitial_id;
    private String admob_app_id;
    private String startapp_id;

    public String getAdmob_app_id() {
        return admob_app_id;
    }

    /**
     * The name is camel case although the field is banner_id, so callers must use this exact
     * accessor name.
     */
    public String getBannerId() {
        return banner_id;
    }

    public String getBannerType() {
        return banner_type;
    }

    public String getFacebook_banner_id() {
        return facebook_banner_id;
    }

    public String getFacebook_interstitial_id() {
        return facebook_interstitial_id;
    }

    public String getFullscreenId() {
        return fullscreen_id;
    }

    public String getInterstitialType() {
        return interstitial_type;
    }

    public String getStartapp_id() {
        return startapp_id;
    }

    public Integer getStatus() {
        return status;
    }

    public String getVideoId() {
        return video_id;
    }

    public void setAdmob_app_id(String admob_app_id) {
        this.admob_app_id = admob_app_id;
    }

    public void setBannerId(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setBannerType(String banner_type) {
        this.banner_type = banner_type;
    }

    public void setFacebook_banner_id(String facebook_banner_id) {
        this.facebook_banner_id = facebook_banner_id;
    }

    public void setFacebook_interstitial_id(String facebook_interstitial_id) {
        this.facebook_interstitial_id = facebook_interstitial_id;
    }

    public void setFullscreenId(String fullscreen_id) {
        this.fullscreen_id = fullscreen_id;
    }

    public void setInterstitialType(String interstitial_type) {
        this.interstitial_type = interstitial_type;
    }

    public void setStartapp_id(String startapp_id) {
        this.startapp_id = startapp_id;
    }

    /**
     * Accepts null, which puts the status back into its unset state.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setVideoId(String video_id) {
        this.video_id = video_id;
    }
}
