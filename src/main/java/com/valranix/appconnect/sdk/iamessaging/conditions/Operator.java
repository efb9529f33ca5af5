package com.valranix.appconnect.sdk.iamessaging.conditions;

/**
 * Compares the event side of an in-app condition with its config side.
 *
 * @param <L> the event operand
 * @param <R> the config operand
 */
public interface Operator<L extends Operand, R extends Operand> {

    boolean evaluate(L leftOperand, R rightOperand);

    /**
     * Compares two plain values, converting them first to what the operator compares; values
     * that do not convert evaluate to false.
     */
    boolean resolveAndEvaluate(Object leftOperand, Object rightOperand);
}
