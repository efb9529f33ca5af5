package app.pointoffer;

import com.lorberix.mea.pegasus.ui.membership.pointoffer.PointOfferFragment;

/**
 * Sets the injected members of PointOfferFragment. Hilt_PointOfferFragment casts the app component
 * to this interface once it is attached.
 */
public interface PointOfferComponent {
    void inject(PointOfferFragment pointOfferFragment);
}
