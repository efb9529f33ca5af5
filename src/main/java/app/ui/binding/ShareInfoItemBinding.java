/*
 * Binds the layout_share_info_item views: email input, add-phone layout, phone number view,
 * passengers list, select-for-all switch and title. Unlike the other inflate methods shown, this
 * one takes no attach flag. It always adds the layout into the given parent and then binds that
 * parent. The binding's root is therefore the caller's container, and the six children are found
 * inside it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.lorberix.mea.pegasus.ui.common.PGSInputViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareInfoItemBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view was passed to bind, which for inflate is the
   * parent container rather than a view created from this layout.
   */
  public final View rootView;

  public final PGSInputViewV2 emailInputView;

  public final LinearLayout addPhoneLayout;

  public final PGSPhoneNumberViewV2 phoneNumberView;

  public final PGSRecyclerView passengersRecyclerView;

  public final SwitchCompat selectForAllSwitch;

  public final PGSTextView titleTextView;

  public ShareInfoItemBinding(View rootView, PGSInputViewV2 emailInputView,
      LinearLayout addPhoneLayout, PGSPhoneNumberViewV2 phoneNumberView,
      PGSRecyclerView passengersRecyclerView, SwitchCompat selectForAllSwitch,
      PGSTextView titleTextView) {
    this.rootView = rootView;
    this.emailInputView = emailInputView;
    this.addPhoneLayout = addPhoneLayout;
    this.phoneNumberView = phoneNumberView;
    this.passengersRecyclerView = passengersRecyclerView;
    this.selectForAllSwitch = selectForAllSwitch;
    this.titleTextView = titleTextView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ShareInfoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The explicit check fails fast with the message "parent" before inflating, since the layout
    // cannot be added without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to it. The
    // returned view is not used, because bind searches the parent directly.
    inflater.inflate(R.layout.layout_share_info_item, parent);
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so any view type works as the root as long as the six children
   * are found beneath it.
   */
  public static ShareInfoItemBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.layoutShareInfoInputViewEmail;
      PGSInputViewV2 emailInputView = (PGSInputViewV2) ViewBindings.findChildViewById(rootView, id);
      if (emailInputView == null) {
        break missingId;
      }

      id = R.id.layoutShareInfoLinearLayoutAddPhone;
      LinearLayout addPhoneLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addPhoneLayout == null) {
        break missingId;
      }

      id = R.id.layoutShareInfoPhoneNumberView;
      PGSPhoneNumberViewV2 phoneNumberView = (PGSPhoneNumberViewV2) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      id = R.id.layoutShareInfoRecyclerViewPassengers;
      PGSRecyclerView passengersRecyclerView = (PGSRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (passengersRecyclerView == null) {
        break missingId;
      }

      id = R.id.layoutShareInfoSwitchSelectForAll;
      SwitchCompat selectForAllSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (selectForAllSwitch == null) {
        break missingId;
      }

      id = R.id.layoutShareInfoTextViewTitle;
      PGSTextView titleTextView = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Returns only when all six lookups succeeded, in the order email, add-phone, phone number,
      // passengers, switch, title; that order decides which id a failure reports.
      return new ShareInfoItemBinding(rootView, emailInputView, addPhoneLayout, phoneNumberView,
          passengersRecyclerView, selectForAllSwitch, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
