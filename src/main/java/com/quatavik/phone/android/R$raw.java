/*
 * Holds the single raw resource ID: type byte 0x05, entry 0.
 */
package com.quatavik.phone.android;

public final class R$raw {
    public static final int gestures = 0x7f050000;
}
