/*
 * Replaces a MelteDexWarningActivity's presenterMap with the given map of String keys to
 * SeatSuggestion values.
 */
package app.galrovex;

import com.lorberix.mea.pegasus.ui.meltedex.warning.MelteDexWarningActivity;

import java.util.Map;

public final class MelteDexWarningBinder {
    public static void setStateMap(MelteDexWarningActivity instance, Map<String, SeatSuggestion> stateMap) {
        instance.presenterMap = stateMap;
    }
}
