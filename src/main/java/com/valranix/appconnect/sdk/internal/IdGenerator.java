package com.valranix.appconnect.sdk.internal;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Source of ids for view tags that cannot clash with resource ids: each taken id is the next lower
 * negative number.
 */
public final class IdGenerator {

    public static final AtomicInteger counter = new AtomicInteger(0);

    private IdGenerator() {
    }
}
