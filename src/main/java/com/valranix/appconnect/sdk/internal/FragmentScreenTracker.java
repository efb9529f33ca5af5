/*
 * Keeps a screen-tracking label for each fragment, keyed by the fragment's hashCode. When a
 * fragment's view is created, the view is tagged with the fragment and a label is resolved in this
 * order: getViewLabel if the fragment implements AppConnectScreen, then a non-empty viewLabel from
 * its AppConnectView annotation, then an entry for its canonical class name in
 * labelSource.properties, and otherwise null. A label recorded explicitly replaces the stored
 * entry. Lookups for a fragment that was never recorded return null.
 */
package com.valranix.appconnect.sdk.internal;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.analytics.screentracking.AppConnectFragmentTracker;
import com.valranix.appconnect.sdk.analytics.screentracking.AppConnectScreen;
import com.valranix.appconnect.sdk.analytics.screentracking.AppConnectView;
import com.valranix.appconnect.sdk.core.event.ScreenTrackingAttributes;
import com.valranix.appconnect.sdk.util.TextUtils;

import java.util.HashMap;

public final class FragmentScreenTracker implements AppConnectFragmentTracker {

    /**
     * Keyed by hashCode rather than by the fragment itself, so two fragments with equal hash codes
     * share one entry and the map holds no fragment references.
     */
    public final HashMap<Integer, ScreenTrackingAttributes> attributesByFragment;
    public final ConnectDatabaseHelperAlt labelSource;
    /**
     * Key passed to View.setTag, which Android requires to be a resource id.
     */
    public final int tagKey;

    public FragmentScreenTracker(
            ConnectDatabaseHelperAlt labelSource, int tagKey) {
        this.labelSource = labelSource;
        this.attributesByFragment = new HashMap<>();
        this.tagKey = tagKey;
    }

    @Override
    public final ScreenTrackingAttributes getScreenTrackingAttributes(Fragment fragment) {
        return attributesByFragment.get(fragment.hashCode());
    }

    @Override
    public final void onRecordFragmentViewLabel(Fragment fragment, String viewLabel) {
        int hashCode = fragment.hashCode();
        String fragmentName = fragment.getClass().getSimpleName();

        ScreenTrackingAttributes attributes =
                new ScreenTrackingAttributes(fragmentName, viewLabel);
        attributesByFragment.put(hashCode, attributes);
    }

    @Override
    public final void onViewCreated(Fragment fragment, View view) {
        String fragmentLabel;

        // The tag lets code that holds only the view reach its fragment through getTag(tagKey).
        view.setTag(tagKey, fragment);

        String simpleName = fragment.getClass().getSimpleName();

        if (fragment instanceof AppConnectScreen) {
            AppConnectScreen tracked = (AppConnectScreen) fragment;
            fragmentLabel = tracked.getViewLabel();
        } else {
            AppConnectView annotation = fragment.getClass().getAnnotation(AppConnectView.class);

            // An annotation with an empty viewLabel falls through to the properties lookup, just
            // as a missing annotation does.
            if (annotation != null && !TextUtils.isEmpty(annotation.viewLabel())) {
                fragmentLabel = annotation.viewLabel();
            } else {
                // Fall back to labels configured per fragment class name.
                String canonicalName = fragment.getClass().getCanonicalName();
                if (labelSource.properties.containsKey(canonicalName)) {
                    fragmentLabel = labelSource.properties.getProperty(canonicalName);
                } else {
                    fragmentLabel = null;
                }
            }
        }
        ScreenTrackingAttributes attributes = new ScreenTrackingAttributes(simpleName, fragmentLabel);
        // This overwrites any label recorded earlier for the same hash code.
        attributesByFragment.put(fragment.hashCode(), attributes);
    }
}
