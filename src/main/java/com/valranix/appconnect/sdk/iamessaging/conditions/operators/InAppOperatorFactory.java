/*
 * Maps an operator code string to a fresh InAppCoreOperator wrapping the matching comparison
 * class. The String switch matches codes exactly and case-sensitively, and each call builds new
 * instances, so no operator is shared between conditions. Whether the wrapped class extends
 * StringListOperator or PlainListOperator decides, inside InAppCoreOperator, if it receives the
 * whole configured list for each event value or one configured value at a time.
 */
package com.valranix.appconnect.sdk.iamessaging.conditions.operators;

import com.valranix.appconnect.sdk.iamessaging.conditions.InAppCoreOperator;
import com.valranix.appconnect.sdk.internal.ContainsMatcher;
import com.valranix.appconnect.sdk.internal.ListIntersectsOperator;
import com.valranix.appconnect.sdk.internal.ListMissingElementsOperator;
import com.valranix.appconnect.sdk.internal.ListDisjointOperator;
import com.valranix.appconnect.sdk.internal.NotContainsOperator;
import com.valranix.appconnect.sdk.internal.EqualsOperator;
import com.valranix.appconnect.sdk.internal.ExactMatchOperator;
import com.valranix.appconnect.sdk.internal.BooleanOperator;
import com.valranix.appconnect.sdk.internal.LessThanOperator;
import com.valranix.appconnect.sdk.internal.LessOrEqualOperator;
import com.valranix.appconnect.sdk.internal.BeforeDateOperator;
import com.valranix.appconnect.sdk.internal.BetweenOperator;
import com.valranix.appconnect.sdk.internal.BooleanOperator2;
import com.valranix.appconnect.sdk.internal.BigDecimalNotEqualOperator;
import com.valranix.appconnect.sdk.internal.StringNotEqualOperator;
import com.valranix.appconnect.sdk.internal.AfterDateRule;
import com.valranix.appconnect.sdk.internal.BigDecimalGreaterThan;
import com.valranix.appconnect.sdk.internal.BigDecimalGreaterOrEqual;
import com.valranix.appconnect.sdk.internal.ContainsAllOperator;

public final class InAppOperatorFactory {

    /**
     * Creates a new instance of {@link InAppCoreOperator} by resolve
     * supplied operator string.
     *
     * @param operator Name of the operator.
     * @return This will return an instance of {@link InAppCoreOperator}, if
     * supplied operator is exist, otherwise it will return {@code null}.
     */
    public static InAppCoreOperator create(final String operator) {
        // A null code throws NullPointerException here, since switching on a null String does so
        // before default is reached.
        switch (operator) {
            case "EQ":
                return new InAppCoreOperator(new EqualsOperator());
            case "NEQ":
                return new InAppCoreOperator(new BigDecimalNotEqualOperator());
            case "NEXMATCH":
                return new InAppCoreOperator(new StringNotEqualOperator());
            case "ST":
                return new InAppCoreOperator(new LessThanOperator());
            case "STE":
                return new InAppCoreOperator(new LessOrEqualOperator());
            case "GT":
                return new InAppCoreOperator(new BigDecimalGreaterThan());
            case "GTE":
                return new InAppCoreOperator(new BigDecimalGreaterOrEqual());
            case "EXMATCH":
                return new InAppCoreOperator(new ExactMatchOperator());
            // The configured list must still be non-empty, because InAppCoreOperator returns false
            // on an empty list for every code, EXIST included.
            case "EXIST":
                return new InAppCoreOperator(new BooleanOperator());
            case "CONT":
                return new InAppCoreOperator(new ContainsMatcher());
            case "NCONT":
                return new InAppCoreOperator(new NotContainsOperator());
            case "BEFORE":
                return new InAppCoreOperator(new BeforeDateOperator());
            case "AFTER":
                return new InAppCoreOperator(new AfterDateRule());
            // BETWEEN is dispatched like every other code: the superclass of its wrapped class
            // decides whether InAppCoreOperator hands it the whole configured list at once or one
            // configured value per call.
            case "BETWEEN":
                return new InAppCoreOperator(new BetweenOperator());
            case "NCONT_ALL":
                return new InAppCoreOperator(new ListMissingElementsOperator());
            case "NCONT_ANY":
                return new InAppCoreOperator(new ListDisjointOperator());
            case "CONT_ANY":
                return new InAppCoreOperator(new ListIntersectsOperator());
            case "CONT_ALL":
                return new InAppCoreOperator(new ContainsAllOperator());
            case "BOOLEAN":
                return new InAppCoreOperator(new BooleanOperator2());
            // Unknown codes, including lower-case forms of the ones above, give null, which
            // callers must check before use.
            default:
                return null;
        }
    }
}
