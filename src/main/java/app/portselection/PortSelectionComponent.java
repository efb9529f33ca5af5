package app.portselection;

import com.lorberix.mea.pegasus.ui.portselection.PortSelectionFragment;

/**
 * Sets the injected members of PortSelectionFragment. Hilt_PortSelectionFragment casts the app
 * component to this interface once it is attached.
 */
public interface PortSelectionComponent {
    void inject(PortSelectionFragment portSelectionFragment);
}
