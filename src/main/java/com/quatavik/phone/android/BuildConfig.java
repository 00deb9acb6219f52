package com.quatavik.phone.android;

/**
 * The build's constants, which an Android build generates; this build writes them here.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
