/*
 * Single-method type through which a GiftCardCustomizationFragment is passed in for injection.
 */
package app.giftcard.customization;

import com.lorberix.mea.pegasus.ui.giftcard.selection.customization.GiftCardCustomizationFragment;

public interface GiftCardCustomizationComponent {
    void injectFragment(GiftCardCustomizationFragment fragment);
}
