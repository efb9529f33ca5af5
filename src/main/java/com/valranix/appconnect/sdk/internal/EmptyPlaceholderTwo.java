/*
 * Declares an empty final class that holds no state and defines no behavior.
 */
package com.valranix.appconnect.sdk.internal;

public final class EmptyPlaceholderTwo {
}
