/*
 * Static setter that assigns the given string-keyed presenter map to the fragment's presenterMap
 * field, replacing the previous reference.
 */
package app.checkin.warning;

import com.lorberix.mea.pegasus.ui.checkin.warning.CheckinWarningFragment;

import java.util.Map;

public final class CheckinWarningFragmentBinder {
    public static void setWarnings(CheckinWarningFragment fragment, Map<String, CheckinBasePresenter> presenterMap) {
        fragment.presenterMap = presenterMap;
    }
}
