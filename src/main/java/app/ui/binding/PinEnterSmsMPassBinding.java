/*
 * Holds the views of an already-inflated PIN-entry screen with a ScrollView root: purchase and
 * resend buttons, the PIN input field, two images, a progress bar, and four texts for expiry,
 * information, title and resend timer. Only bind is offered, so the caller inflates the layout and
 * passes in its root. bind finds each of the ten children by id and returns a binding only when
 * all are present. A missing child stops the lookup and raises a NullPointerException that names
 * its resource id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pelriren.masterpass.attributes.MasterPassEditText;

import com.lorberix.mea.android.ui.views.MTSProgressBar;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class PinEnterSmsMPassBinding implements ViewBinding {
  public final ScrollView rootView;

  public final PGSButton purchaseButton;

  public final PGSButton resendButton;

  public final MasterPassEditText pinInput;

  public final PGSImageView masterpassIcon;

  public final PGSImageView masterpassLogo;

  public final MTSProgressBar progressBar;

  public final PGSTextView expiredInfoText;

  public final PGSTextView informationText;

  public final PGSTextView titleText;

  public final PGSTextView resendTimerText;

  public PinEnterSmsMPassBinding(ScrollView rootView, PGSButton purchaseButton,
      PGSButton resendButton, MasterPassEditText pinInput, PGSImageView masterpassIcon,
      PGSImageView masterpassLogo, MTSProgressBar progressBar, PGSTextView expiredInfoText,
      PGSTextView informationText, PGSTextView titleText, PGSTextView resendTimerText) {
    this.rootView = rootView;
    this.purchaseButton = purchaseButton;
    this.resendButton = resendButton;
    this.pinInput = pinInput;
    this.masterpassIcon = masterpassIcon;
    this.masterpassLogo = masterpassLogo;
    this.progressBar = progressBar;
    this.expiredInfoText = expiredInfoText;
    this.informationText = informationText;
    this.titleText = titleText;
    this.resendTimerText = resendTimerText;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static PinEnterSmsMPassBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Ten lookups run in field order, and id is reassigned before each one. When the block is left
    // early, id still holds the id of the view that was not found, and no later view is searched.
    missingId: {
      id = R.id.btnPurchase;
      PGSButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.btnResend;
      PGSButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // pinInput is typed as MasterPassEditText, so the view with id pin must be that class or a
      // subclass. Otherwise the assignment from findChildViewById throws ClassCastException.
      id = R.id.pin;
      MasterPassEditText pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pinEnterSmsMPassImageViewMainIcon;
      PGSImageView masterpassIcon = ViewBindings.findChildViewById(rootView, id);
      if (masterpassIcon == null) {
        break missingId;
      }

      id = R.id.pinEnterSmsMPassImageViewMasterpassLogo;
      PGSImageView masterpassLogo = ViewBindings.findChildViewById(rootView, id);
      if (masterpassLogo == null) {
        break missingId;
      }

      id = R.id.pinEnterSmsMPassProgressBar;
      MTSProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pinEnterSmsMPassTextViewExpiredInfo;
      PGSTextView expiredInfoText = ViewBindings.findChildViewById(rootView, id);
      if (expiredInfoText == null) {
        break missingId;
      }

      id = R.id.pinEnterSmsMPassTextViewInformation;
      PGSTextView informationText = ViewBindings.findChildViewById(rootView, id);
      if (informationText == null) {
        break missingId;
      }

      id = R.id.pinEnterSmsMPassTextViewTitle;
      PGSTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.resendTimer;
      PGSTextView resendTimerText = ViewBindings.findChildViewById(rootView, id);
      if (resendTimerText == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order. The cast requires the inflated root to be a
      // ScrollView.
      return new PinEnterSmsMPassBinding((ScrollView) rootView, purchaseButton, resendButton,
          pinInput, masterpassIcon, masterpassLogo, progressBar, expiredInfoText, informationText,
          titleText, resendTimerText);
    }
    // The message joins the fixed prefix with the id's full resource name, such as one ending in
    // id/resendTimer when that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
