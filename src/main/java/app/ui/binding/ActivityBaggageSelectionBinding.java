/*
 * Wraps the inflated baggage selection screen so callers reach its eighteen views through typed
 * final fields instead of repeated lookups. Both inflate overloads build the view tree from the
 * activity_baggage_selection layout and hand its root to bind. bind finds each required child by
 * ID, casts it to its declared type and passes all of them to the constructor. bind stops at the
 * first missing child and throws with that child's resource name, so a binding either holds every
 * view or is never created. The fields are final and never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBaggageSelectionBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout only after all
   * children are found, so a root of another type fails with ClassCastException at that last step.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView applyAllSwitch;

  @NonNull
  public final PGSButton approveButton;

  @NonNull
  public final PGSButton goBackButton;

  @NonNull
  public final ComposeView removeSelectionView;

  @NonNull
  public final ComposeView cabinBaggageView;

  /**
   * Unlike the cabin baggage view, the check-in one is a plain LinearLayout rather than a
   * ComposeView, and the cast in bind must match the layout.
   */
  @NonNull
  public final LinearLayout checkinBaggageView;

  @NonNull
  public final ComposeView expandableDimensionRules;

  @NonNull
  public final ComposeView extraInformationText;

  @NonNull
  public final ImageSwitcher imageSwitcher;

  @NonNull
  public final LinearLayout weightContainer;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextSwitcher priceSwitcher;

  @NonNull
  public final ComposeView underSeatBagInfoArea;

  @NonNull
  public final ComposeView userInfoHeader;

  /**
   * Typed only as View, so bind makes no cast for it and any widget carrying this ID is accepted.
   */
  @NonNull
  public final View dividerView;

  public ActivityBaggageSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView applyAllSwitch, @NonNull PGSButton approveButton,
      @NonNull PGSButton goBackButton, @NonNull ComposeView removeSelectionView,
      @NonNull ComposeView cabinBaggageView, @NonNull LinearLayout checkinBaggageView,
      @NonNull ComposeView expandableDimensionRules, @NonNull ComposeView extraInformationText,
      @NonNull ImageSwitcher imageSwitcher, @NonNull LinearLayout weightContainer,
      @NonNull LinearLayout actionContainer, @NonNull ScrollView scrollView,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextSwitcher priceSwitcher,
      @NonNull ComposeView underSeatBagInfoArea, @NonNull ComposeView userInfoHeader,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.applyAllSwitch = applyAllSwitch;
    this.approveButton = approveButton;
    this.goBackButton = goBackButton;
    this.removeSelectionView = removeSelectionView;
    this.cabinBaggageView = cabinBaggageView;
    this.checkinBaggageView = checkinBaggageView;
    this.expandableDimensionRules = expandableDimensionRules;
    this.extraInformationText = extraInformationText;
    this.imageSwitcher = imageSwitcher;
    this.weightContainer = weightContainer;
    this.actionContainer = actionContainer;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.priceSwitcher = priceSwitcher;
    this.underSeatBagInfoArea = underSeatBagInfoArea;
    this.userInfoHeader = userInfoHeader;
    this.dividerView = dividerView;
  }

  /**
   * Returns the same object given to the constructor, typed as ConstraintLayout instead of the
   * plain View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot derive layout params from a container, and nothing is
   * attached; the result is a detached tree.
   */
  @NonNull
  public static ActivityBaggageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaggageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params suited to it. The inflater is told
    // false, so attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_baggage_selection, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on root, not on parent, so the lookups search only the newly inflated tree even
    // when it sits inside a larger container.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order inside the labeled block. A missing view breaks out of
   * the block while id still holds the ID just tried, and the code after the block turns that ID
   * into the error. For example, if the seek bar is absent, the loop stops there, id holds the
   * seek_bar ID, and the message ends with that ID's full resource name.
   */
  @NonNull
  public static ActivityBaggageSelectionBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break and can name the
    // missing view.
    int id;
    missingId: {
      id = R.id.activity_baggage_selection_apply_all_switch;
      // findChildViewById returns null when no view with this ID exists beneath rootView. A view
      // of a different type under this ID throws ClassCastException here and never reaches the
      // null check.
      ComposeView applyAllSwitch = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (applyAllSwitch == null) {
        break missingId;
      }

      id = R.id.activity_baggage_selection_button_approve;
      PGSButton approveButton = (PGSButton) ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.activity_baggage_selection_button_go_back;
      PGSButton goBackButton = (PGSButton) ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.activity_baggage_selection_button_remove_selection;
      ComposeView removeSelectionView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (removeSelectionView == null) {
        break missingId;
      }

      id = R.id.activity_baggage_selection_cabin_baggage_view;
      ComposeView cabinBaggageView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (cabinBaggageView == null) {
        break missingId;
      }

      id = R.id.activity_baggage_selection_checkin_baggage_view;
      LinearLayout checkinBaggageView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkinBaggageView == null) {
        break missingId;
      }

      id = R.id.activity_baggage_selection_expandable_dimension_rules;
      ComposeView expandableDimensionRules = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (expandableDimensionRules == null) {
        break missingId;
      }

      id = R.id.activity_baggage_selection_extra_information_text;
      ComposeView extraInformationText = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (extraInformationText == null) {
        break missingId;
      }

      id = R.id.activity_baggage_selection_image_switcher;
      ImageSwitcher imageSwitcher = (ImageSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcher == null) {
        break missingId;
      }

      id = R.id.activity_baggage_selection_linear_layout_weight_container;
      LinearLayout weightContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (weightContainer == null) {
        break missingId;
      }

      id = R.id.activity_baggage_selection_linearlayout_action_container;
      LinearLayout actionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.activity_baggage_selection_scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.activity_baggage_selection_seek_bar;
      AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.activity_baggage_selection_text_switcher_price;
      TextSwitcher priceSwitcher = (TextSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (priceSwitcher == null) {
        break missingId;
      }

      id = R.id.activity_baggage_selection_under_seat_bag_information_area;
      ComposeView underSeatBagInfoArea = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (underSeatBagInfoArea == null) {
        break missingId;
      }

      id = R.id.activity_baggage_selection_user_info_header;
      ComposeView userInfoHeader = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (userInfoHeader == null) {
        break missingId;
      }

      id = R.id.activity_baggage_selection_view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all seventeen child lookups succeed; the root cast is the last step.
      return new ActivityBaggageSelectionBinding((ConstraintLayout) rootView, applyAllSwitch,
          approveButton, goBackButton, removeSelectionView, cabinBaggageView, checkinBaggageView,
          expandableDimensionRules, extraInformationText, imageSwitcher, weightContainer,
          actionContainer, scrollView, seekBar, priceSwitcher, underSeatBagInfoArea, userInfoHeader,
          dividerView);
    }
    // getResourceName gives the fully qualified name of whichever ID failed, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name, so binding an incompatible layout fails
    // at once instead of leaving a null field behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
