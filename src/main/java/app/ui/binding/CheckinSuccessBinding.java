/*
 * Wraps the check-in success screen's view tree: buttons, a ComposeView, a recycler view, text and
 * image views, and two included sub-layouts held as their own bindings. inflate builds the tree
 * from R.layout.activity_checkin_success and hands the root to bind. bind resolves every child by
 * id in a fixed order, delegates each included sub-layout to that binding's own bind, and only
 * then builds the instance. All fields are final and set once in the constructor, so a binding
 * always reflects the tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class CheckinSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSButton activityCheckinSuccessButtonContinueCheckin;

  @NonNull
  public final PGSButton activityCheckinSuccessButtonReturnHome;

  /**
   * Bound to the id activity_checkin_success_compose_view_duty_stamp, not to an id that matches
   * this field's name.
   */
  @NonNull
  public final ComposeView activityCheckinSuccessComposeViewSelmeLia;

  /**
   * Holds a nested binding built by ZenvaLorDisplayBinding.bind from the included view, not the
   * view itself; activityCheckinSuccessSeatOffer works the same way with BarcodeDisplayBinding.
   */
  @NonNull
  public final ZenvaLorDisplayBinding activityCheckinSuccessLayoutDisplay;

  @NonNull
  public final PGSRecyclerView activityCheckinSuccessPassengerContainer;

  @NonNull
  public final BarcodeDisplayBinding activityCheckinSuccessSeatOffer;

  @NonNull
  public final PGSTextView activityCheckinSuccessSuccessTextviewGiftCardInfo;

  @NonNull
  public final PGSTextView activityCheckinSuccessTextviewBarcodeDisabledInfo;

  @NonNull
  public final PGSTextView activityCheckinSuccessTextviewBarcodeDisabledTitle;

  @NonNull
  public final PGSTextView activityCheckinSuccessTextviewTitle;

  /**
   * Bound to the id activity_success_image_view, which lacks the checkin part that the other ids
   * carry.
   */
  @NonNull
  public final PGSImageView activityCheckinSuccessImageView;

  public CheckinSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull PGSButton activityCheckinSuccessButtonContinueCheckin,
      @NonNull PGSButton activityCheckinSuccessButtonReturnHome,
      @NonNull ComposeView activityCheckinSuccessComposeViewSelmeLia,
      @NonNull ZenvaLorDisplayBinding activityCheckinSuccessLayoutDisplay,
      @NonNull PGSRecyclerView activityCheckinSuccessPassengerContainer,
      @NonNull BarcodeDisplayBinding activityCheckinSuccessSeatOffer,
      @NonNull PGSTextView activityCheckinSuccessSuccessTextviewGiftCardInfo,
      @NonNull PGSTextView activityCheckinSuccessTextviewBarcodeDisabledInfo,
      @NonNull PGSTextView activityCheckinSuccessTextviewBarcodeDisabledTitle,
      @NonNull PGSTextView activityCheckinSuccessTextviewTitle,
      @NonNull PGSImageView activityCheckinSuccessImageView) {
    this.rootView = rootView;
    this.activityCheckinSuccessButtonContinueCheckin = activityCheckinSuccessButtonContinueCheckin;
    this.activityCheckinSuccessButtonReturnHome = activityCheckinSuccessButtonReturnHome;
    this.activityCheckinSuccessComposeViewSelmeLia = activityCheckinSuccessComposeViewSelmeLia;
    this.activityCheckinSuccessLayoutDisplay = activityCheckinSuccessLayoutDisplay;
    this.activityCheckinSuccessPassengerContainer = activityCheckinSuccessPassengerContainer;
    this.activityCheckinSuccessSeatOffer = activityCheckinSuccessSeatOffer;
    this.activityCheckinSuccessSuccessTextviewGiftCardInfo = activityCheckinSuccessSuccessTextviewGiftCardInfo;
    this.activityCheckinSuccessTextviewBarcodeDisabledInfo = activityCheckinSuccessTextviewBarcodeDisabledInfo;
    this.activityCheckinSuccessTextviewBarcodeDisabledTitle = activityCheckinSuccessTextviewBarcodeDisabledTitle;
    this.activityCheckinSuccessTextviewTitle = activityCheckinSuccessTextviewTitle;
    this.activityCheckinSuccessImageView = activityCheckinSuccessImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CheckinSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while the explicit addView below handles attachment. This way bind always
    // receives the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_checkin_success, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static CheckinSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.activity_checkin_success_button_continue_checkin;
      PGSButton activityCheckinSuccessButtonContinueCheckin = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckinSuccessButtonContinueCheckin == null) {
        break missingId;
      }

      id = R.id.activity_checkin_success_button_return_home;
      PGSButton activityCheckinSuccessButtonReturnHome = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckinSuccessButtonReturnHome == null) {
        break missingId;
      }

      id = R.id.activity_checkin_success_compose_view_duty_stamp;
      ComposeView activityCheckinSuccessComposeViewSelmeLia = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckinSuccessComposeViewSelmeLia == null) {
        break missingId;
      }

      id = R.id.activity_checkin_success_layout_display;
      // Found as a plain View; ZenvaLorDisplayBinding.bind is given it as its root.
      View activityCheckinSuccessLayoutDisplay = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckinSuccessLayoutDisplay == null) {
        break missingId;
      }
      // Any failure inside the nested bind surfaces here, before the lookups that follow. So a
      // missing child in this included layout is reported ahead of a missing later sibling such as
      // the passenger container.
      ZenvaLorDisplayBinding binding_activityCheckinSuccessLayoutDisplay = ZenvaLorDisplayBinding.bind(activityCheckinSuccessLayoutDisplay);

      id = R.id.activity_checkin_success_passenger_container;
      PGSRecyclerView activityCheckinSuccessPassengerContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckinSuccessPassengerContainer == null) {
        break missingId;
      }

      id = R.id.activity_checkin_success_seat_offer;
      View activityCheckinSuccessSeatOffer = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckinSuccessSeatOffer == null) {
        break missingId;
      }
      // Same delegation as for the display layout: the found view becomes the root passed to
      // BarcodeDisplayBinding.bind.
      BarcodeDisplayBinding binding_activityCheckinSuccessSeatOffer = BarcodeDisplayBinding.bind(activityCheckinSuccessSeatOffer);

      id = R.id.activity_checkin_success_success_textview_gift_card_info;
      PGSTextView activityCheckinSuccessSuccessTextviewGiftCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckinSuccessSuccessTextviewGiftCardInfo == null) {
        break missingId;
      }

      id = R.id.activity_checkin_success_textview_barcode_disabled_info;
      PGSTextView activityCheckinSuccessTextviewBarcodeDisabledInfo = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckinSuccessTextviewBarcodeDisabledInfo == null) {
        break missingId;
      }

      id = R.id.activity_checkin_success_textview_barcode_disabled_title;
      PGSTextView activityCheckinSuccessTextviewBarcodeDisabledTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckinSuccessTextviewBarcodeDisabledTitle == null) {
        break missingId;
      }

      id = R.id.activity_checkin_success_textview_title;
      PGSTextView activityCheckinSuccessTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckinSuccessTextviewTitle == null) {
        break missingId;
      }

      id = R.id.activity_success_image_view;
      PGSImageView activityCheckinSuccessImageView = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckinSuccessImageView == null) {
        break missingId;
      }

      // Reached only when all eleven children resolve. The LinearLayout cast of the root happens
      // last, so a wrong root type shows up as ClassCastException only after every child check has
      // passed.
      return new CheckinSuccessBinding((LinearLayout) rootView,
          activityCheckinSuccessButtonContinueCheckin, activityCheckinSuccessButtonReturnHome,
          activityCheckinSuccessComposeViewSelmeLia, binding_activityCheckinSuccessLayoutDisplay,
          activityCheckinSuccessPassengerContainer, binding_activityCheckinSuccessSeatOffer,
          activityCheckinSuccessSuccessTextviewGiftCardInfo,
          activityCheckinSuccessTextviewBarcodeDisabledInfo,
          activityCheckinSuccessTextviewBarcodeDisabledTitle, activityCheckinSuccessTextviewTitle,
          activityCheckinSuccessImageView);
    }
    // getResourceName turns the int id into a package:type/entry name for the message; for
    // example, a missing title gives a name ending in id/activity_checkin_success_textview_title.
    // An id unknown to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
