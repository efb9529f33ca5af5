/*
 * Declares the callbacks for support action modes: when one starts or finishes, and an optional
 * hook that returns a mode for a given Callback.
 */
package j;

import androidx.appcompat.view.ActionMode;

public interface c_2 {
    void onSupportActionModeFinished(ActionMode actionMode);

    void onSupportActionModeStarted(ActionMode actionMode);

    ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback);
}
