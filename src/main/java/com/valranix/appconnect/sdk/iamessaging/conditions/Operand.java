package com.valranix.appconnect.sdk.iamessaging.conditions;

/**
 * One side of an in-app condition.
 *
 * @param <T> type of the value
 */
public interface Operand<T> {

    T getOperand();
}
