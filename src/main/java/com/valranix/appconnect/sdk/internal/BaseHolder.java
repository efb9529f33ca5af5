/*
 * Abstract base type with no members; it adds no behavior or state.
 */
package com.valranix.appconnect.sdk.internal;

public abstract class BaseHolder {

}
