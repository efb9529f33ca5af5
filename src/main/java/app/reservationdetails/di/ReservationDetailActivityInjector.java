/*
 * Assigns a presenter to the activity's presenter field, replacing any earlier one; a null
 * presenter is stored as given.
 */
package app.reservationdetails.di;

import com.lorberix.mea.pegasus.ui.reservationdetails.ReservationDetailActivity;

/**
 * Injects activity-scoped dependencies.
 */
public final class ReservationDetailActivityInjector {

    public static void injectPresenter(ReservationDetailActivity reservationDetailActivity, ReservationDetailsPresenter presenter) {


        reservationDetailActivity.presenter = presenter;

    }
}
