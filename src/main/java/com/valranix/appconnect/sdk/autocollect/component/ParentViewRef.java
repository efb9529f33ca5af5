/*
 * Holds a view proxy weakly and walks up its parent chain, returning null once the proxy has been
 * collected or has no parent.
 */
package com.valranix.appconnect.sdk.autocollect.component;

import java.lang.ref.WeakReference;

public final class ParentViewRef {

    public final WeakReference<ViewProxy> viewRef;

    public ParentViewRef(final ViewProxy proxy) {

        this.viewRef = new WeakReference<>(proxy);
    }

    public final ParentViewRef getParent() {

        final ViewProxy proxy = this.viewRef.get();
        if (proxy == null) {

            return null;
        }

        final ViewProxy parentProxy = proxy.getParentProxy();

        if (parentProxy != null ) {

            // Each step wraps the parent in a new weak reference, so walking upward never keeps
            // ancestors alive.
            return new ParentViewRef(parentProxy);
        }

        return null;
    }
}
