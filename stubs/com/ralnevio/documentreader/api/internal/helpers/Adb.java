// Stand-in for the SDK's obfuscated identifier encoder (renamed Adb.fdzk): hands the torch
// hardware id on as its decimal text; null stays null.
package com.ralnevio.documentreader.api.internal.helpers;

public class Adb {
    public static String fdzk(Long id) {
        return id == null ? null : String.valueOf(id);
    }
}
