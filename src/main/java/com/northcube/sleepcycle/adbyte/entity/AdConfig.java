/*
 * Holds one ad placement's settings as strings: source, type, code and delay.
 */
package com.northcube.sleepcycle.adbyte.entity;

public class AdConfig {
    public String ad_source;
    public String ad_type;
    public String ad_code;
    /**
     * Whole seconds as text. InterstitialAdManager shows the ad at once when this is null or
     * empty, and otherwise parses it with Long.parseLong.
     */
    public String delayed_second;

    public String getAd_source() {
        return ad_source;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getAd_code() {
        return ad_code;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public String getDelayed_second() {
        return delayed_second;
    }

    public void setDelayed_second(String delayed_second) {
        this.delayed_second = delayed_second;
    }
}
