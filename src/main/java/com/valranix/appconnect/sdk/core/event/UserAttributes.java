package com.valranix.appconnect.sdk.core.event;

/**
 * The attributes of the user the app identifies with {@code AppConnect.setUser}.
 */
public class UserAttributes extends CustomerAttributes {
}
