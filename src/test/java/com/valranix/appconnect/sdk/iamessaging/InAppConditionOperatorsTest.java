package com.valranix.appconnect.sdk.iamessaging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valranix.appconnect.sdk.iamessaging.conditions.EventOperand;
import com.valranix.appconnect.sdk.iamessaging.conditions.ListOperand;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.InAppOperatorFactory;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * The operators of in-app trigger conditions: an event attribute against the values of the
 * condition.
 */
public class InAppConditionOperatorsTest {

    private static boolean holds(final String operator, final Object eventValue, final String... conditionValues) {
        final EventOperand event = new EventOperand(Collections.singletonMap("fare", eventValue));
        event.findOperandValueForKey("fare");
        return InAppOperatorFactory.create(operator).evaluate(event, new ListOperand(Arrays.asList(conditionValues)));
    }

    @Test
    public void numbersAreComparedByValue() {
        assertTrue(holds("EQ", 120, "120.00"));
        assertTrue(holds("GT", 120, "99.5"));
        assertFalse(holds("GT", 120, "120"));
        assertTrue(holds("GTE", 120, "120"));
        assertTrue(holds("ST", 99, "120"));
        assertFalse(holds("STE", 121, "120"));
    }

    @Test
    public void plainOperatorsHoldForAnyConditionValue() {
        assertTrue(holds("EXMATCH", "Y", "C", "Y"));
        assertTrue(holds("CONT", "economy", "business", "con"));
        assertTrue(holds("EQ", 5, "6", "5"));
    }

    @Test
    public void negatedOperatorsMustHoldForEveryConditionValue() {
        assertFalse(holds("NEQ", 5, "6", "5"));
        assertTrue(holds("NEQ", 5, "6", "7"));
        assertFalse(holds("NEXMATCH", "Y", "C", "Y"));
        assertFalse(holds("NCONT", "economy", "first", "con"));
        assertTrue(holds("NCONT", "economy", "first", "business"));
    }

    @Test
    public void conditionWithoutValuesNeverHolds() {
        assertFalse(holds("EQ", 5));
        assertFalse(holds("NEQ", 5));
    }

    @Test
    public void valuesThatDoNotConvertDoNotHold() {
        assertFalse(holds("GT", "abc", "1"));
        assertFalse(holds("EXMATCH", 5, "5"));
        assertFalse(holds("BEFORE", "not a date", "2030-01-01T00:00:00.000+0000"));
    }

    @Test
    public void datesAreComparedAsDates() {
        assertTrue(holds("BEFORE", "2025-03-01T10:00:00.000+0000", "2025-03-01T11:00:00.000+0000"));
        assertTrue(holds("AFTER", "2025-03-01T10:00:00.000+0000", "2025-03-01T10:00:00.000+0100"));
    }

    @Test
    public void unknownOperatorIsNotCreated() {
        assertNull(InAppOperatorFactory.create("SOUNDS_LIKE"));
    }
}
