/*
 * Contract with one method that injects a RefundOfferListActivity instance.
 */
package app.refund;

import com.lorberix.mea.pegasus.ui.managebooking.refund.offer.RefundOfferListActivity;

public interface RefundOfferListActivityInjector {
  void inject(RefundOfferListActivity activity);
}
