/*
 * A weather entry with an icon URL and a jump URL; toString prints both, quoted.
 */
package com.sj33333.wisdomtown.lecong.bean;

public class WeatherBean {
    private String icon_url;
    private String jump_url;

    public String getIcon_url() {
        return icon_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    @Override
    public String toString() {
        return "WeatherBean{icon_url='" + icon_url + "', jump_url='" + jump_url + "'}";
    }
}
