/*
 * Uses ButterKnife to bind the point offer screen's views onto PointOfferFragment and to route
 * clicks on the main offer, the additional offer and the continue button to the fragment's handler
 * methods. The three clickable views are also kept on this binding so that unbind can remove their
 * listeners. unbind clears the fragment fields first, then detaches and drops the listeners, and
 * may run only once.
 */
package com.lorberix.mea.pegasus.ui.membership.pointoffer;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberix.mea.android.ui.views.MTSKeyValueLayout;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class PointOfferFragment_ViewBinding implements Unbinder {
  public PointOfferFragment target;

  /**
   * Raw reference to the main offer view, kept only so unbind can remove its click listener after
   * the fragment's own field has been nulled.
   */
  public View layoutMainOfferView;

  public View layoutAdditionalOfferView;

  /**
   * Kept for the same reason as the two offer views: unbind uses it to clear the button's
   * listener.
   */
  public View buttonContinueView;

  /**
   * target is final because the anonymous click listeners capture it and call its handlers.
   */
  public PointOfferFragment_ViewBinding(final PointOfferFragment target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException naming the quoted field if the id is missing
    // or the view has the wrong class.
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.fragment_point_offer_text_view_info, "field 'textViewInfo'", PGSTextView.class);
    target.keyValueLayoutCurrent = Utils.findRequiredViewAsType(source, R.id.fragment_point_offer_layout_amount_current, "field 'keyValueLayoutCurrent'", MTSKeyValueLayout.class);
    target.keyValueLayoutTotal = Utils.findRequiredViewAsType(source, R.id.fragment_point_offer_layout_amount_total, "field 'keyValueLayoutTotal'", MTSKeyValueLayout.class);
    View view;
    // The view is fetched untyped first because the same object must serve as the LinearLayout
    // field, the stored reference and the listener owner. The message names both the field and the
    // handler method.
    view = Utils.findRequiredView(source, R.id.fragment_point_offer_layout_main_offer, "field 'layoutMainOffer' and method 'onClickLayoutMainOffer'");
    // castView throws IllegalStateException with the quoted field name if the view is not a
    // LinearLayout.
    target.layoutMainOffer = Utils.castView(view, R.id.fragment_point_offer_layout_main_offer, "field 'layoutMainOffer'", LinearLayout.class);
    layoutMainOfferView = view;
    // A debouncing listener drops a tap that arrives before the previous click has been reset, so
    // a quick double tap reaches onClickLayoutMainOffer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayoutMainOffer();
      }
    });
    target.textViewMainOfferTitle = Utils.findRequiredViewAsType(source, R.id.fragment_point_offer_text_view_title_main_offer, "field 'textViewMainOfferTitle'", PGSTextView.class);
    target.textViewMainOfferAmount = Utils.findRequiredViewAsType(source, R.id.fragment_point_offer_text_view_amount_main_offer, "field 'textViewMainOfferAmount'", PGSTextView.class);
    // Follows the same steps as the main offer: untyped lookup, cast, stored reference, then a
    // debounced listener calling onClickLayoutAdditionalOffer.
    view = Utils.findRequiredView(source, R.id.fragment_point_offer_layout_additional_offer, "field 'layoutAdditionalOffer' and method 'onClickLayoutAdditionalOffer'");
    target.layoutAdditionalOffer = Utils.castView(view, R.id.fragment_point_offer_layout_additional_offer, "field 'layoutAdditionalOffer'", LinearLayout.class);
    layoutAdditionalOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayoutAdditionalOffer();
      }
    });
    target.textViewAdditionalOfferTitle = Utils.findRequiredViewAsType(source, R.id.fragment_point_offer_text_view_title_additional_offer, "field 'textViewAdditionalOfferTitle'", PGSTextView.class);
    target.textViewAdditionalOfferAmount = Utils.findRequiredViewAsType(source, R.id.fragment_point_offer_text_view_amount_additional_offer, "field 'textViewAdditionalOfferAmount'", PGSTextView.class);
    // The continue button is looked up untyped, cast to PGSButton, stored, and given a debounced
    // listener that calls onClickContinue.
    view = Utils.findRequiredView(source, R.id.fragment_point_offer_button_continue, "field 'buttonContinue' and method 'onClickContinue'");
    target.buttonContinue = Utils.castView(view, R.id.fragment_point_offer_button_continue, "field 'buttonContinue'", PGSButton.class);
    buttonContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContinue();
      }
    });
  }

  @Override
  public void unbind() {
    PointOfferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw before it reaches the listener views
    // below, which would already be null by then.
    this.target = null;

    target.textViewInfo = null;
    target.keyValueLayoutCurrent = null;
    target.keyValueLayoutTotal = null;
    target.layoutMainOffer = null;
    target.textViewMainOfferTitle = null;
    target.textViewMainOfferAmount = null;
    target.layoutAdditionalOffer = null;
    target.textViewAdditionalOfferTitle = null;
    target.textViewAdditionalOfferAmount = null;
    target.buttonContinue = null;

    // Listeners are removed after the fields are cleared. Once removed, a tap can no longer reach
    // the fragment's handlers through the captured target.
    layoutMainOfferView.setOnClickListener(null);
    layoutMainOfferView = null;
    layoutAdditionalOfferView.setOnClickListener(null);
    layoutAdditionalOfferView = null;
    buttonContinueView.setOnClickListener(null);
    buttonContinueView = null;
  }
}
