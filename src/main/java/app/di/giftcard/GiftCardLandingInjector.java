/*
 * Declares injection of members into a GiftCardLandingActivity instance.
 */
package app.di.giftcard;

import com.lorberix.mea.pegasus.ui.giftcard.landing.GiftCardLandingActivity;

public interface GiftCardLandingInjector {
	void injectActivity(GiftCardLandingActivity activity);
}
