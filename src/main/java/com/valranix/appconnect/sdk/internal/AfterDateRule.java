/*
 * Checks two values as dates and returns true only when the first date comes strictly after the
 * second.
 */
package com.valranix.appconnect.sdk.internal;

import java.util.Date;

public final class AfterDateRule extends DateValueConverter {

    @Override
    public final boolean compareValues(final Object xValue,
                                       final Object yValue) {
        return ((Date) xValue).after((Date) yValue);
    }
}
