/*
 * Date comparison that holds only when the event date is strictly earlier than the operator date.
 */
package com.valranix.appconnect.sdk.internal;

import java.util.Date;

public final class BeforeDateOperator extends DateValueConverter {

    @Override
    public boolean compareValues(Object eventValue, Object operatorValue) {
        return ((Date) eventValue).before((Date) operatorValue);
    }

}
