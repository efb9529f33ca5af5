package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.iamessaging.conditions.operators.StringListOperator;
import com.valranix.appconnect.sdk.util.DateTimeUtil;

import java.util.Date;
import java.util.List;

/**
 * Holds when the event date lies between the first and the second config date, both included.
 */
public final class BetweenOperator extends StringListOperator {

    @Override
    public boolean evaluate(final String event, final List<?> config) {
        if (config.size() < 2 || !(config.get(0) instanceof String) || !(config.get(1) instanceof String)) {
            return false;
        }
        final Date date = DateTimeUtil.parse(event);
        final Date start = DateTimeUtil.parse((String) config.get(0));
        final Date end = DateTimeUtil.parse((String) config.get(1));
        if (date == null || start == null || end == null) {
            return false;
        }
        return !date.before(start) && !date.after(end);
    }
}
