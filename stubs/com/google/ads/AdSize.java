// Stand-in for the Google AdMob SDK's AdSize: only what this app calls.
package com.google.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
