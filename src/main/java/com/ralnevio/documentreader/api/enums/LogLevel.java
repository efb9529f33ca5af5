package com.ralnevio.documentreader.api.enums;

/**
 * Verbosity of the recognition core's log, sent to the core by name.
 */
public enum LogLevel {
    FATAL_ERROR,
    ERROR,
    WARNING,
    INFO,
    DEBUG
}
