/*
 * Converts an event to a map with ObjectToMapConverter and looks up values in it by dotted key,
 * keeping the last lookup for getOperand, which stays null until findOperandValueForKey runs.
 */
package com.valranix.appconnect.sdk.iamessaging.conditions;

import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.MapUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class EventOperand implements Operand<List<Object>> {

    private final ObjectToMapConverter converter = new ObjectToMapConverter();
    private final Map eventMap;
    private List operandValues;

    @Override
    public List<Object> getOperand() {
        return operandValues;
    }

    public EventOperand(final Object event) {
        eventMap = converter.convert(event);
    }

    public boolean findOperandValueForKey(final String key) {
        // Pattern.quote makes the split literal: "user.age" gives the path [user, age].
        this.operandValues = eventMap == null ? null : MapUtils.flattenGet(
                eventMap,
                new LinkedList<>(Arrays.asList(key.split(Pattern.quote(".")))),
                converter);
        return !CollectionUtil.isEmpty(operandValues);
    }
}
