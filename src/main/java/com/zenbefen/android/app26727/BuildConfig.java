package com.zenbefen.android.app26727;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
