/*
 * Creates a fresh OtherSsrPresenter over the given EventSink on every create call.
 */
package app.ancillary2;

import app.events2.EventSink;

public final class OtherSsrDependencyFactory implements na0.d_2 {
    public static OtherSsrPresenter create(EventSink eventSink) {
        return new OtherSsrPresenter(eventSink);
    }
}
