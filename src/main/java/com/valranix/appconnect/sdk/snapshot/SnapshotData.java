package com.valranix.appconnect.sdk.snapshot;

import android.app.Activity;
import android.app.Fragment;

/**
 * The holder class for snapshot call data.
 * This class is immutable.
 */
public final class SnapshotData {

    /**
     * The supported classes.
     */
    private static final Class[] supportedClasses = {Activity.class,
        Fragment.class, androidx.fragment.app.Fragment.class};

    /**
     * The object.
     */
    private final Object object;

    /**
     * The viewIdentifiers that are captured.
     */
    private final String viewId;

    /**
     * Creates an instance.
     *
     * @param object The object.
     * @param viewId The viewIdentifiers that are captured.
     */
    private SnapshotData(final Object object, final String viewId) {
        // viewId is stored as given and may be null. Instances come only from newInstance, so
        // object is always of a supported type.
        this.object = object;
        this.viewId = viewId;
    }

    /**
     * Static factory method to create a new {@link SnapshotData} object by given {@link Object} and
     * viewIdentifiers. Will return null if given {@link Object#getClass()} is not assignable by one
     * of the predefined values of {@link #supportedClasses}.
     *
     * @param object the Object.
     * @param viewId The viewIdentifiers that are captured.
     * @return the {@link SnapshotData} instance.
     */
    public static SnapshotData newInstance(final Object object, final String viewId) {
        boolean isSupported = false;

        // object must not be null, because getClass() throws NullPointerException on null.
        final Class<?> objectClass = object.getClass();
        // isAssignableFrom also matches subclasses, so any Activity subclass or either Fragment
        // type (platform or AndroidX) qualifies.
        for (final Class<?> supportedClass : supportedClasses) {
            if (supportedClass.isAssignableFrom(objectClass)) {
                isSupported = true;
                break;
            }
        }

        if (isSupported) {
            return new SnapshotData(object, viewId);
        }

        // An unsupported type yields null rather than an exception, so callers must null-check the
        // result.
        return null;
    }

    /**
     * Returns the object.
     *
     * @return the object
     */
    public Object getObject() {
        return object;
    }

    /**
     * Returns the viewIdentifiers that are captured.
     *
     * @return the viewIdentifiers that are captured.
     */
    public String getViewId() {
        return viewId;
    }

}
