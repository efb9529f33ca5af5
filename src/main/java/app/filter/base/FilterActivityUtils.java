/*
 * Stores the given map directly in the activity's filterPresenters field, replacing any map it
 * held before.
 */
package app.filter.base;

import com.lorberix.mea.pegasus.ui.filter.FilterActivity;

import java.util.Map;

public final class FilterActivityUtils {
    public static void setFilters(FilterActivity activity, Map<String, FilterBasePresenter> filters) {
        activity.filterPresenters = filters;
    }
}
