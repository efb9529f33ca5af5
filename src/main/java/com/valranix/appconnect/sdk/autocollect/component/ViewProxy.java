package com.valranix.appconnect.sdk.autocollect.component;

import android.view.View;
import android.view.ViewParent;

/**
 * Holds a view while the auto capture clients look at it; a client may replace the view or the
 * tag that is handed back.
 */
public final class ViewProxy<T extends View> {

    private T view;
    private Object tag;
    private boolean tagReplaced;

    public ViewProxy(final T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }

    public void setView(final T view) {
        this.view = view;
    }

    /**
     * @return the tag a client set, else the view's own tag
     */
    public Object getTag() {
        return tagReplaced ? tag : view.getTag();
    }

    public void setTag(final Object tag) {
        this.tag = tag;
        this.tagReplaced = true;
    }

    /**
     * @return a proxy of the parent view, or null when the parent is no view
     */
    public ViewProxy<View> getParentProxy() {
        final ViewParent parent = view.getParent();
        return parent instanceof View ? new ViewProxy<>((View) parent) : null;
    }
}
