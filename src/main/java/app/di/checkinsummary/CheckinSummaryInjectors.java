/*
 * Static helpers that assign an adapter and a presenter into a CheckinSummaryActivity's fields.
 */
package app.di.checkinsummary;

import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryActivity;
import com.lorberix.mea.pegasus.ui.checkin.summary.adapter.SummaryAdapter;

public final class CheckinSummaryInjectors {
    /**
     * Stores the reference as given, with no null check or copy.
     */
    public static void injectAdapter(CheckinSummaryActivity target, SummaryAdapter adapter) {
        target.adapter = adapter;
    }

    /**
     * Sets the injectedPresenter field, which is a different field from the one the adapter goes
     * into.
     */
    public static void injectPresenter(CheckinSummaryActivity target, CheckinSummaryPresenter presenter) {
        target.injectedPresenter = presenter;
    }
}
