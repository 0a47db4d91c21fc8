/*
 * Gson fills site_id and soft_id from the JSON keys of the same name; an absent key leaves its
 * field null.
 */
package com.northcube.sleepcycle.main.entity;

/**
 * The APK's own config, read from assets/apk_config.json.
 */
public class ApkConfig {
    public String site_id;
    public String soft_id;

    public String getSite_id() {
        return site_id;
    }

    public String getSoft_id() {
        return soft_id;
    }
}
