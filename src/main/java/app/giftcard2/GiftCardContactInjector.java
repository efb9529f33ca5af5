/*
 * Contract a generated component implements to inject a GiftCardContactFragment.
 */
package app.giftcard2;

import com.lorberix.mea.pegasus.ui.giftcard.selection.contact.GiftCardContactFragment;

public interface GiftCardContactInjector {
   void inject(GiftCardContactFragment fragment);
}
