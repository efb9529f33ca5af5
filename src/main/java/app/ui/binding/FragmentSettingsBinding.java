/*
 * Exposes typed references to the widgets of the fragment_settings layout, all under a ScrollView
 * root: card rows, arrow icons, three switches, labels, an error view and a container. Callers
 * reach bind through either inflate form, or directly with an existing view. bind looks up each
 * widget by id in a fixed order and stops at the first one missing, throwing with that id's
 * resource name. The root also fills a second field, so getRoot and fragmentSettingsScrollView
 * give the same ScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.renbefen.pegasus.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot, and stored again as fragmentSettingsScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Found by a camelCase id, unlike the snake_case ids used for the other children.
   */
  @NonNull
  public final CardView fragmentSettingsContactPermissionsCardView;

  /**
   * Its id is fragment_settings_container_view. Field and id names differ in style, so a search by
   * one spelling will not find the other.
   */
  @NonNull
  public final LinearLayout fragmentSettingsContainerView;

  /**
   * Bound alongside the content; this class sets neither its visibility nor its text.
   */
  @NonNull
  public final PGSErrorView fragmentSettingsErrorView;

  /**
   * The four arrow icons are plain image views; no click handling is wired here.
   */
  @NonNull
  public final PGSImageView fragmentSettingsImageviewArrowChangePassword;

  @NonNull
  public final PGSImageView fragmentSettingsImageviewArrowChild;

  @NonNull
  public final PGSImageView fragmentSettingsImageviewArrowSavedCards;

  @NonNull
  public final PGSImageView fragmentSettingsImageviewArrowSavedContacts;

  /**
   * Five row cards. Fingerprint has a card and a switch but no arrow icon or label field.
   */
  @NonNull
  public final CardView fragmentSettingsLayoutCards;

  @NonNull
  public final CardView fragmentSettingsLayoutChild;

  @NonNull
  public final CardView fragmentSettingsLayoutFingerprint;

  @NonNull
  public final CardView fragmentSettingsLayoutPassword;

  @NonNull
  public final CardView fragmentSettingsLayoutSaved;

  /**
   * Not found by id: bind fills it with rootView itself, so it is the same object as rootView.
   */
  @NonNull
  public final ScrollView fragmentSettingsScrollView;

  /**
   * Three toggles whose checked state is left to the caller; the binding reads and writes none of
   * them.
   */
  @NonNull
  public final SwitchCompat fragmentSettingsSwitchEmail;

  @NonNull
  public final SwitchCompat fragmentSettingsSwitchFingerprint;

  @NonNull
  public final SwitchCompat fragmentSettingsSwitchSms;

  /**
   * Five labels; terminate is the only label with no matching card or arrow field.
   */
  @NonNull
  public final PGSTextView fragmentSettingsTextviewCard;

  @NonNull
  public final PGSTextView fragmentSettingsTextviewChild;

  @NonNull
  public final PGSTextView fragmentSettingsTextviewPassword;

  @NonNull
  public final PGSTextView fragmentSettingsTextviewSaved;

  @NonNull
  public final PGSTextView fragmentSettingsTextviewTerminate;

  /**
   * Takes 22 views in field order and stores them unchecked. bind passes the root twice, once as
   * rootView and once as fragmentSettingsScrollView.
   */
  public FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull CardView fragmentSettingsContactPermissionsCardView,
      @NonNull LinearLayout fragmentSettingsContainerView,
      @NonNull PGSErrorView fragmentSettingsErrorView,
      @NonNull PGSImageView fragmentSettingsImageviewArrowChangePassword,
      @NonNull PGSImageView fragmentSettingsImageviewArrowChild,
      @NonNull PGSImageView fragmentSettingsImageviewArrowSavedCards,
      @NonNull PGSImageView fragmentSettingsImageviewArrowSavedContacts,
      @NonNull CardView fragmentSettingsLayoutCards, @NonNull CardView fragmentSettingsLayoutChild,
      @NonNull CardView fragmentSettingsLayoutFingerprint,
      @NonNull CardView fragmentSettingsLayoutPassword,
      @NonNull CardView fragmentSettingsLayoutSaved, @NonNull ScrollView fragmentSettingsScrollView,
      @NonNull SwitchCompat fragmentSettingsSwitchEmail,
      @NonNull SwitchCompat fragmentSettingsSwitchFingerprint,
      @NonNull SwitchCompat fragmentSettingsSwitchSms,
      @NonNull PGSTextView fragmentSettingsTextviewCard,
      @NonNull PGSTextView fragmentSettingsTextviewChild,
      @NonNull PGSTextView fragmentSettingsTextviewPassword,
      @NonNull PGSTextView fragmentSettingsTextviewSaved,
      @NonNull PGSTextView fragmentSettingsTextviewTerminate) {
    this.rootView = rootView;
    this.fragmentSettingsContactPermissionsCardView = fragmentSettingsContactPermissionsCardView;
    this.fragmentSettingsContainerView = fragmentSettingsContainerView;
    this.fragmentSettingsErrorView = fragmentSettingsErrorView;
    this.fragmentSettingsImageviewArrowChangePassword = fragmentSettingsImageviewArrowChangePassword;
    this.fragmentSettingsImageviewArrowChild = fragmentSettingsImageviewArrowChild;
    this.fragmentSettingsImageviewArrowSavedCards = fragmentSettingsImageviewArrowSavedCards;
    this.fragmentSettingsImageviewArrowSavedContacts = fragmentSettingsImageviewArrowSavedContacts;
    this.fragmentSettingsLayoutCards = fragmentSettingsLayoutCards;
    this.fragmentSettingsLayoutChild = fragmentSettingsLayoutChild;
    this.fragmentSettingsLayoutFingerprint = fragmentSettingsLayoutFingerprint;
    this.fragmentSettingsLayoutPassword = fragmentSettingsLayoutPassword;
    this.fragmentSettingsLayoutSaved = fragmentSettingsLayoutSaved;
    this.fragmentSettingsScrollView = fragmentSettingsScrollView;
    this.fragmentSettingsSwitchEmail = fragmentSettingsSwitchEmail;
    this.fragmentSettingsSwitchFingerprint = fragmentSettingsSwitchFingerprint;
    this.fragmentSettingsSwitchSms = fragmentSettingsSwitchSms;
    this.fragmentSettingsTextviewCard = fragmentSettingsTextviewCard;
    this.fragmentSettingsTextviewChild = fragmentSettingsTextviewChild;
    this.fragmentSettingsTextviewPassword = fragmentSettingsTextviewPassword;
    this.fragmentSettingsTextviewSaved = fragmentSettingsTextviewSaved;
    this.fragmentSettingsTextviewTerminate = fragmentSettingsTextviewTerminate;
  }

  /**
   * Returns the ScrollView type so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, goes to bind. If attachToParent is true
    // with a null parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id on the widget that failed; the throw after the block uses it.
    missingId: {
      // This is the first of 20 lookups; the scroll view is not one of them.
      id = R.id.fragmentSettingsContactPermissionsCardView;
      CardView fragmentSettingsContactPermissionsCardView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsContactPermissionsCardView == null) {
        break missingId;
      }

      // From here on the ids are snake_case while the field names stay camelCase.
      id = R.id.fragment_settings_container_view;
      LinearLayout fragmentSettingsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsContainerView == null) {
        break missingId;
      }

      // A missing error view aborts binding just as a missing content view does; it is not
      // optional.
      id = R.id.fragment_settings_error_view;
      PGSErrorView fragmentSettingsErrorView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsErrorView == null) {
        break missingId;
      }

      // Arrow icons are required too, so a layout without one cannot be bound here.
      id = R.id.fragment_settings_imageview_arrow_change_password;
      PGSImageView fragmentSettingsImageviewArrowChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsImageviewArrowChangePassword == null) {
        break missingId;
      }

      id = R.id.fragment_settings_imageview_arrow_child;
      PGSImageView fragmentSettingsImageviewArrowChild = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsImageviewArrowChild == null) {
        break missingId;
      }

      id = R.id.fragment_settings_imageview_arrow_saved_cards;
      PGSImageView fragmentSettingsImageviewArrowSavedCards = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsImageviewArrowSavedCards == null) {
        break missingId;
      }

      id = R.id.fragment_settings_imageview_arrow_saved_contacts;
      PGSImageView fragmentSettingsImageviewArrowSavedContacts = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsImageviewArrowSavedContacts == null) {
        break missingId;
      }

      // The order of these checks decides which id is named when several widgets are absent.
      id = R.id.fragment_settings_layout_cards;
      CardView fragmentSettingsLayoutCards = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsLayoutCards == null) {
        break missingId;
      }

      id = R.id.fragment_settings_layout_child;
      CardView fragmentSettingsLayoutChild = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsLayoutChild == null) {
        break missingId;
      }

      id = R.id.fragment_settings_layout_fingerprint;
      CardView fragmentSettingsLayoutFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsLayoutFingerprint == null) {
        break missingId;
      }

      id = R.id.fragment_settings_layout_password;
      CardView fragmentSettingsLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsLayoutPassword == null) {
        break missingId;
      }

      id = R.id.fragment_settings_layout_saved;
      CardView fragmentSettingsLayoutSaved = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsLayoutSaved == null) {
        break missingId;
      }

      // The cast happens here, after twelve lookups have succeeded. A root that is not a
      // ScrollView throws ClassCastException rather than the missing-view error. id is not updated
      // because nothing is searched.
      ScrollView fragmentSettingsScrollView = (ScrollView) rootView;

      // Switch lookups are typed SwitchCompat, so a view of another type at this id fails the cast
      // at assignment.
      id = R.id.fragment_settings_switch_email;
      SwitchCompat fragmentSettingsSwitchEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsSwitchEmail == null) {
        break missingId;
      }

      // A missing fingerprint switch is reported before the SMS switch is checked.
      id = R.id.fragment_settings_switch_fingerprint;
      SwitchCompat fragmentSettingsSwitchFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsSwitchFingerprint == null) {
        break missingId;
      }

      id = R.id.fragment_settings_switch_sms;
      SwitchCompat fragmentSettingsSwitchSms = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsSwitchSms == null) {
        break missingId;
      }

      // Label lookups run last, so a layout missing both a switch and a label reports the switch.
      id = R.id.fragment_settings_textview_card;
      PGSTextView fragmentSettingsTextviewCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsTextviewCard == null) {
        break missingId;
      }

      id = R.id.fragment_settings_textview_child;
      PGSTextView fragmentSettingsTextviewChild = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsTextviewChild == null) {
        break missingId;
      }

      // Each label is typed PGSTextView; a view of another type at this id would fail the cast at
      // assignment.
      id = R.id.fragment_settings_textview_password;
      PGSTextView fragmentSettingsTextviewPassword = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsTextviewPassword == null) {
        break missingId;
      }

      id = R.id.fragment_settings_textview_saved;
      PGSTextView fragmentSettingsTextviewSaved = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsTextviewSaved == null) {
        break missingId;
      }

      // This is the last lookup. If it fails, the message names
      // fragment_settings_textview_terminate in full package:type/entry form.
      id = R.id.fragment_settings_textview_terminate;
      PGSTextView fragmentSettingsTextviewTerminate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsTextviewTerminate == null) {
        break missingId;
      }

      // All 20 lookups have passed; the root is cast again here and passed alongside
      // fragmentSettingsScrollView.
      return new FragmentSettingsBinding((ScrollView) rootView,
          fragmentSettingsContactPermissionsCardView, fragmentSettingsContainerView,
          fragmentSettingsErrorView, fragmentSettingsImageviewArrowChangePassword,
          fragmentSettingsImageviewArrowChild, fragmentSettingsImageviewArrowSavedCards,
          fragmentSettingsImageviewArrowSavedContacts, fragmentSettingsLayoutCards,
          fragmentSettingsLayoutChild, fragmentSettingsLayoutFingerprint,
          fragmentSettingsLayoutPassword, fragmentSettingsLayoutSaved, fragmentSettingsScrollView,
          fragmentSettingsSwitchEmail, fragmentSettingsSwitchFingerprint, fragmentSettingsSwitchSms,
          fragmentSettingsTextviewCard, fragmentSettingsTextviewChild,
          fragmentSettingsTextviewPassword, fragmentSettingsTextviewSaved,
          fragmentSettingsTextviewTerminate);
    }
    // getResourceName returns the full name, e.g. a string ending in
    // id/fragment_settings_switch_sms when that switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The error type is NullPointerException even though no null was dereferenced, so code
    // handling an incomplete layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
