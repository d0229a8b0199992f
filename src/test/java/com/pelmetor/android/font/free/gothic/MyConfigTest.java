/*
 * Checks MyConfig.to_show_big_ad against the real clock through its static fields, which persist
 * between tests, so each test resets them first. With a 1000 ms interval the first true is
 * expected by 700 ms; after that, true comes at most once per interval. An interval of 0 never
 * gives true.
 */
package com.pelmetor.android.font.free.gothic;

import static org.junit.Assert.*;

import com.pelmetor.android.font.free.gothic.ad.MyConfig;

import org.junit.Test;

public class MyConfigTest {

	@Test
	public void bigAdFirstAfterHalfIntervalThenOncePerInterval() throws Exception {
		MyConfig.last_time_show_big_ad = 0;
		MyConfig.big_ad_interval = 1000;
		assertFalse(MyConfig.to_show_big_ad());
		Thread.sleep(700);
		assertTrue(MyConfig.to_show_big_ad());
		assertFalse(MyConfig.to_show_big_ad());
		// At 600 ms after the last true, the call stays false; at 1200 ms after it, the call is
		// true.
		Thread.sleep(600);
		assertFalse(MyConfig.to_show_big_ad());
		Thread.sleep(600);
		assertTrue(MyConfig.to_show_big_ad());
	}

	@Test
	public void zeroIntervalNeverShows() throws Exception {
		MyConfig.last_time_show_big_ad = 0;
		MyConfig.big_ad_interval = 0;
		assertFalse(MyConfig.to_show_big_ad());
		Thread.sleep(50);
		assertFalse(MyConfig.to_show_big_ad());
	}
}
