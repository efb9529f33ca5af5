/*
 * Declares the injection entry point that PassengerInfoBaseActivity casts its generated component
 * to.
 */
package app.weldetec;

import com.lorberix.mea.pegasus.ui.torrenor.passenger.TorreNorPassengerInfoActivity;

public interface PassengerInfoActivityComponent {
    void injectPassengerInfoActivity(TorreNorPassengerInfoActivity
    fragment);
}
