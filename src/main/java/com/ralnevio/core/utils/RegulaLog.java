/*
 * Declares a public static enable flag and overloaded static methods e and d, each taking a tag, a
 * message and optionally an exception.
 */
package com.ralnevio.core.utils;

public class RegulaLog {
    public static boolean isEnableLog = true;

    public static void e(String tag, String message) {
    }

    public static void d(String tag, String message) {
    }

    public static void e(String tag, String message, Exception e) {
    }

    public static void d(String tag, String message, Exception e) {
    }
}
