/*
 * Keeps shared static timing state so that to_show_big_ad returns true at most once per interval.
 */
package com.pelmetor.android.font.free.gothic.ad;

public class MyConfig {

    public static final String version = "1.0";


    public static long last_time_show_big_ad = 0;
    public static int big_ad_interval = 1000 * 45; // 0=disable show

    public static Boolean to_show_big_ad() {
        if (last_time_show_big_ad == 0) {
            // Backdating by half the interval makes the first true come after about 22.5 seconds
            // instead of 45.
            last_time_show_big_ad = System.currentTimeMillis() - big_ad_interval/2;
        }
        if (big_ad_interval > 0 &&
                System.currentTimeMillis() - last_time_show_big_ad > big_ad_interval) {
            // Each true restarts the interval.
            last_time_show_big_ad = System.currentTimeMillis();
            return true;
        }
        return false;
    }
}
