/*
 * Forwards each subscription event, with the stored screen tracking attributes, to the subclass's
 * handleEvent, but only while the instance registry holds at least one instance.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.ScreenTrackingAttributes;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

public abstract class ScreenTrackingSubscriber implements Subscriber
{

    /**
     * Set from outside; handleEvent receives whatever value it holds at call time, null if never
     * set.
     */
    public ScreenTrackingAttributes screenTrackingAttributes;

    @Override
    public final void onNext( Object obj )
    {
        // Events are ignored while no instance is registered
        if ( AppConnectInstanceRegistry.getRegistry().getAll().isEmpty() )
        {
            return;
        }
        handleEvent( screenTrackingAttributes, obj );
    }

    public abstract void handleEvent(ScreenTrackingAttributes screenTrackingAttributes, Object obj);
}
