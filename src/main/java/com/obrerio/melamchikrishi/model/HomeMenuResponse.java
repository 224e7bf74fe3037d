/*
 * Holds one home menu entry as Gson maps it from lowercase JSON keys: a title, an icon, a type,
 * and a link with its base URL. HomeActivity joins base URL and link for Webview and External
 * entries and uses the link alone for Playstore entries.
 */
package com.obrerio.melamchikrishi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeMenuResponse {

    @SerializedName("appmenubaseurl")
    @Expose
    private String appMenuBaseUrl;
    @SerializedName("appmenutitle")
    @Expose
    private String appmenutitle;
    @SerializedName("appmenuicon")
    @Expose
    private String appmenuicon;
    @SerializedName("appmenulink")
    @Expose
    private String appmenulink;
    /**
     * Compared without case against Webview, External and Playstore; any other value opens
     * nothing.
     */
    @SerializedName("appmenutype")
    @Expose
    private String appMenuType;

    public String getAppMenuBaseUrl() {
        return appMenuBaseUrl;
    }

    public void setAppMenuBaseUrl(String appMenuBaseUrl) {
        this.appMenuBaseUrl = appMenuBaseUrl;
    }

    public String getAppmenutitle() {
        return appmenutitle;
    }

    public void setAppmenutitle(String appmenutitle) {
        this.appmenutitle = appmenutitle;
    }

    public String getAppmenuicon() {
        return appmenuicon;
    }

    public void setAppmenuicon(String appmenuicon) {
        this.appmenuicon = appmenuicon;
    }

    public String getAppmenulink() {
        return appmenulink;
    }

    public void setAppmenulink(String appmenulink) {
        this.appmenulink = appmenulink;
    }

    public String getAppMenuType() {
        return appMenuType;
    }

    public void setAppMenuType(String appMenuType) {
        this.appMenuType = appMenuType;
    }
}
