/*
 * Contract with one method that injects a GiftCardActivity; GiftCardBaseActivity casts its
 * component to this type.
 */
package app.giftcard.di;

import com.lorberix.mea.pegasus.ui.giftcard.selection.GiftCardActivity;

public interface GiftCardActivityInjector {
  void inject(GiftCardActivity activity);
}
