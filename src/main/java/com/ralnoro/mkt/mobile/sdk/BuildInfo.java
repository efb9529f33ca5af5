package com.ralnoro.mkt.mobile.sdk;

/**
 * This class stores the current SDK version.
 */
public class BuildInfo {

    /** The SDK version this build belongs to. **/
    public static final String VERSION = "1.89.0";
}
