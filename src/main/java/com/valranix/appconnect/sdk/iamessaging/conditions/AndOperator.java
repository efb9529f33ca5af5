package com.valranix.appconnect.sdk.iamessaging.conditions;

/**
 * Marks an operator that must hold for every config value, not for any one of them.
 */
public interface AndOperator {
}
