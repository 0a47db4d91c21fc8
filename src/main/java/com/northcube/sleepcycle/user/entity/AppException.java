/*
 * Stores the four values exactly as given. error_code is an int, so it is written as a JSON
 * number, as in "error_code":20001 in the reporter test.
 */
package com.northcube.sleepcycle.user.entity;

/**
 * An ad SDK's error, written as JSON into the crash log.
 */
public class AppException {
    public int error_code;
    public String m;
    public String reward_code;
    public String error_info;

    public AppException(int error_code, String m, String reward_code, String error_info) {
        this.error_code = error_code;
        this.m = m;
        this.reward_code = reward_code;
        this.error_info = error_info;
    }
}
