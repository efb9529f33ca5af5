package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.iamessaging.InAppCheckTypes;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

/**
 * One step of the in-app message check: keeps the messages that pass it and hands them to the
 * callback.
 */
public abstract class InAppCheckStep {

    public Callback<List<InAppCheckTypes.ControllerTriggerPair>> callback;

    public abstract void check(Event event, List<InAppCheckTypes.ControllerTriggerPair> pairs);
}
