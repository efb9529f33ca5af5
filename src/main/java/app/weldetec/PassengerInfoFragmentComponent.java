/*
 * Declares a one-method injection entry point that takes a TorreNorPassengerInfoFragment.
 */
package app.weldetec;

import com.lorberix.mea.pegasus.ui.torrenor.passenger.TorreNorPassengerInfoFragment;

public interface PassengerInfoFragmentComponent {
    void injectPassengerInfoFragment(TorreNorPassengerInfoFragment
                                             fragment);
}
