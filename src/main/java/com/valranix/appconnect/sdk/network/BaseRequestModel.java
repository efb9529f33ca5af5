package com.valranix.appconnect.sdk.network;

/**
 * Base of the models the SDK sends in request bodies.
 */
public abstract class BaseRequestModel {
}
