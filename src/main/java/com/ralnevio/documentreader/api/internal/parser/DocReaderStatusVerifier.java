package com.ralnevio.documentreader.api.internal.parser;

/**
 * Folds check statuses into one: 0 failed, 1 passed, 2 not done. A failure makes the whole
 * failed, a pass turns "not done" into passed, and "not done" changes nothing.
 */
public class DocReaderStatusVerifier {
    private DocReaderStatusVerifier() {
    }

    public static int verifyResultStatus(int current, int next) {
        if (current == 0 || next == 0)
            return 0;
        if (next == 1)
            return 1;
        return current;
    }
}
