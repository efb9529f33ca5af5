package com.valranix.appconnect.sdk.internal;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A class that tracks a Fragment and keeps its internal id in memory even if it's detached and
 * attached again.
 */
public final class FragmentViewTracker {

    public final ConnectTaggedLog log;

    // Weak keys to allow GC to easily clean up references to detached fragments.
    public final WeakHashMap<Fragment, Integer> fragmentIds = new WeakHashMap<>();

    public FragmentViewTracker(ConnectTaggedLog log) {
        this.log = log;
    }

    /**
     * Tracks a fragment and its saved state regarding its internal identifier.
     *
     * @param fragment the fragment to track.
     * @param savedInstanceState the saved instance bundle of the fragment.
     */
    public void trackFragment(Fragment fragment, Bundle savedInstanceState) {
        // The ID is looked up in order: this map, then the saved state, then a new ID from
        // hashCode.
        Integer id = fragmentIds.get(fragment);

        // Fall back to the id stored in the saved state.
        if (id == null) {
            // The saved value must be an Integer, or the cast throws. This lets a recreated
            // fragment instance keep its earlier ID.
            id = savedInstanceState == null ?
                    null : (Integer) savedInstanceState.get("appconnect.customviewtracker.id");
        }

        if (id == null) {
            id = fragment.hashCode();
            fragmentIds.put(fragment, id);
        }

        // Replace the fragment previously tracked with the same id by the given one.
        Fragment matchedFragment = null;
        // Takes the first entry holding this ID. When the ID came from saved state, that entry may
        // be an older instance, or nothing.
        for (Map.Entry<Fragment, Integer> tr : fragmentIds.entrySet()) {
            if (id.equals(tr.getValue())) {
                matchedFragment = tr.getKey();
                break;
            }
        }

        // Keeps one fragment per ID. Removing a null match is harmless, and the current fragment
        // is then mapped.
        if (matchedFragment != fragment) {
            fragmentIds.remove(matchedFragment);
            fragmentIds.put(fragment, id);
        }
    }
}
