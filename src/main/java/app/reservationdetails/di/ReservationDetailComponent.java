/*
 * Declares the single injection entry point that fills a ReservationDetailActivity's dependencies.
 */
package app.reservationdetails.di;

import com.lorberix.mea.pegasus.ui.reservationdetails.ReservationDetailActivity;

/**
 * Component that injects {@link ReservationDetailActivity}.
 */
public interface ReservationDetailComponent {

    void inject(ReservationDetailActivity reservationDetailActivity);


}
