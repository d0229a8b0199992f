// Stand-in for the Google AdMob SDK's Ad: only what this app calls.
package com.google.ads;

public interface Ad {
}
