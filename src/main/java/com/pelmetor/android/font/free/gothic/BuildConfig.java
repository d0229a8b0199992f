package com.pelmetor.android.font.free.gothic;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
