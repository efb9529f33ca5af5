/*
 * Binds the views of the verification error layout to fields of the error fragment and connects
 * three clickable views, the main offer, the additional offer and the continue button, to the
 * fragment's click methods. The constructor looks up every view by id in the given source view,
 * failing if a required view is absent or of the wrong type. unbind reverses this: it nulls each
 * bound field, removes each listener and marks the binding as cleared, so it can run only once per
 * binding.
 */
package com.lorberix.mea.pegasus.ui.membership.pointoffer.otp;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class JaldeBexVerificationErrorFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the cleared marker: null after unbind, which makes a second unbind throw.
   */
  public JaldeBexVerificationErrorFragment target;

  /**
   * Raw view kept only so unbind can detach its click listener; the same holds for the two fields
   * below.
   */
  public View viewMainOffer;

  public View viewAdditionalOffer;

  public View viewContinue;

  public JaldeBexVerificationErrorFragment_ViewBinding(
      final JaldeBexVerificationErrorFragment target, View source) {
    this.target = target;

    View view;
    // The quoted field name is the text used in the error raised when the view is missing or has
    // the wrong type.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layout_bolpoints_verification_error_title, "field 'textViewTitle'", PGSTextView.class);
    target.infoTextViewFirst = Utils.findRequiredViewAsType(source, R.id.layout_bolpoints_verification_error_info_first, "field 'infoTextViewFirst'", PGSTextView.class);
    target.infoTextViewSecond = Utils.findRequiredViewAsType(source, R.id.layout_bolpoints_verification_error_info_second, "field 'infoTextViewSecond'", PGSTextView.class);
    target.verificationErrorImageView = Utils.findRequiredViewAsType(source, R.id.layout_bolpoints_verification_error_image_view, "field 'verificationErrorImageView'", PGSImageView.class);
    target.textViewRequiredInfo = Utils.findRequiredViewAsType(source, R.id.layout_jaldebex_verification_error_text_view_required_info, "field 'textViewRequiredInfo'", PGSTextView.class);
    // Looked up first as a plain View because the same object serves as the typed layoutMainOffer
    // field and as the listener host kept in viewMainOffer.
    view = Utils.findRequiredView(source, R.id.layout_jaldebex_verification_error_main_offer, "field 'layoutMainOffer' and method 'onClickLayoutMainOffer'");
    target.layoutMainOffer = Utils.castView(view, R.id.layout_jaldebex_verification_error_main_offer, "field 'layoutMainOffer'", LinearLayout.class);
    viewMainOffer = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // clicks, so a fast double tap reaches onClickLayoutMainOffer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener holds a reference to target, which is why unbind must remove it.
        target.onClickLayoutMainOffer();
      }
    });
    target.textViewMainOfferTitle = Utils.findRequiredViewAsType(source, R.id.layout_jaldebex_verification_error_text_view_title_main_offer, "field 'textViewMainOfferTitle'", PGSTextView.class);
    target.textViewMainOfferAmount = Utils.findRequiredViewAsType(source, R.id.layout_jaldebex_verification_error_text_view_amount_main_offer, "field 'textViewMainOfferAmount'", PGSTextView.class);
    // Bound the same way as the main offer: plain lookup, typed cast, view kept for unbind,
    // debounced click handler.
    view = Utils.findRequiredView(source, R.id.layout_jaldebex_verification_error_additional_offer, "field 'layoutAdditionalOffer' and method 'onClickLayoutAdditionalOffer'");
    target.layoutAdditionalOffer = Utils.castView(view, R.id.layout_jaldebex_verification_error_additional_offer, "field 'layoutAdditionalOffer'", LinearLayout.class);
    viewAdditionalOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayoutAdditionalOffer();
      }
    });
    target.textViewAdditionalOfferTitle = Utils.findRequiredViewAsType(source, R.id.layout_jaldebex_verification_error_text_view_title_additional_offer, "field 'textViewAdditionalOfferTitle'", PGSTextView.class);
    target.textViewAdditionalOfferAmount = Utils.findRequiredViewAsType(source, R.id.layout_jaldebex_verification_error_text_view_amount_additional_offer, "field 'textViewAdditionalOfferAmount'", PGSTextView.class);
    // The continue button follows the same pattern and calls onClickContinue on the fragment.
    view = Utils.findRequiredView(source, R.id.fragment_jaldebex_verification_error_continue, "field 'buttonContinue' and method 'onClickContinue'");
    target.buttonContinue = Utils.castView(view, R.id.fragment_jaldebex_verification_error_continue, "field 'buttonContinue'", PGSButton.class);
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContinue();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local variable because the field is cleared before the view fields are nulled.
    JaldeBexVerificationErrorFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so even if a later step throws, the binding already counts as
    // unbound.
    this.target = null;

    target.textViewTitle = null;
    target.infoTextViewFirst = null;
    target.infoTextViewSecond = null;
    target.verificationErrorImageView = null;
    target.textViewRequiredInfo = null;
    target.layoutMainOffer = null;
    target.textViewMainOfferTitle = null;
    target.textViewMainOfferAmount = null;
    target.layoutAdditionalOffer = null;
    target.textViewAdditionalOfferTitle = null;
    target.textViewAdditionalOfferAmount = null;
    target.buttonContinue = null;

    // Detaching the listeners drops the views' references to the fragment held through the
    // anonymous listeners; each view field is then nulled.
    viewMainOffer.setOnClickListener(null);
    viewMainOffer = null;
    viewAdditionalOffer.setOnClickListener(null);
    viewAdditionalOffer = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
