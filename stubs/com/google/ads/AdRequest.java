// Stand-in for the Google AdMob SDK's AdRequest: only what this app calls.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
