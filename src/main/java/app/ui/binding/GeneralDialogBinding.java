/*
 * Binds a general dialog layout with a FrameLayout root. The layout holds a main image, title,
 * subtitle and message text views, two bullet-point image views, a scroll view, three buttons, an
 * action container, a shadow layout and a close image. inflate builds the tree from
 * R.layout.fragment_dialog_general and passes its root to bind, which resolves all thirteen
 * children by id in a fixed order. The binding is built only when every child exists; the first
 * absent one ends bind with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.ShadowLayout;
import com.renbefen.pegasus.R;

public final class GeneralDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PGSButton fragmentDialogGeneralButtonPrimary;

  @NonNull
  public final PGSButton fragmentDialogGeneralButtonSecondary;

  @NonNull
  public final PGSButton fragmentDialogGeneralButtonTertiary;

  @NonNull
  public final PGSImageView fragmentDialogGeneralImageViewMain;

  @NonNull
  public final PGSImageView fragmentDialogGeneralImageViewMessageBulletPoint;

  @NonNull
  public final PGSImageView fragmentDialogGeneralImageViewSubtitleBulletPoint;

  @NonNull
  public final LinearLayout fragmentDialogGeneralLayoutActionContainer;

  @NonNull
  public final ScrollView fragmentDialogGeneralScroll;

  /**
   * The lookup for this field accepts only a ShadowLayout; a view of another type with the same id
   * fails the assignment cast.
   */
  @NonNull
  public final ShadowLayout fragmentDialogGeneralShadowLayoutPrimary;

  @NonNull
  public final PGSTextView fragmentDialogGeneralTextViewMessage;

  @NonNull
  public final PGSTextView fragmentDialogGeneralTextViewSubtitle;

  @NonNull
  public final PGSTextView fragmentDialogGeneralTextViewTitle;

  @NonNull
  public final PGSImageView fragmentDialogImageClose;

  /**
   * Takes views in the same order as the fields, and bind passes them in that order, so any change
   * to the field list has to change both together.
   */
  public GeneralDialogBinding(@NonNull FrameLayout rootView,
      @NonNull PGSButton fragmentDialogGeneralButtonPrimary,
      @NonNull PGSButton fragmentDialogGeneralButtonSecondary,
      @NonNull PGSButton fragmentDialogGeneralButtonTertiary,
      @NonNull PGSImageView fragmentDialogGeneralImageViewMain,
      @NonNull PGSImageView fragmentDialogGeneralImageViewMessageBulletPoint,
      @NonNull PGSImageView fragmentDialogGeneralImageViewSubtitleBulletPoint,
      @NonNull LinearLayout fragmentDialogGeneralLayoutActionContainer,
      @NonNull ScrollView fragmentDialogGeneralScroll,
      @NonNull ShadowLayout fragmentDialogGeneralShadowLayoutPrimary,
      @NonNull PGSTextView fragmentDialogGeneralTextViewMessage,
      @NonNull PGSTextView fragmentDialogGeneralTextViewSubtitle,
      @NonNull PGSTextView fragmentDialogGeneralTextViewTitle,
      @NonNull PGSImageView fragmentDialogImageClose) {
    this.rootView = rootView;
    this.fragmentDialogGeneralButtonPrimary = fragmentDialogGeneralButtonPrimary;
    this.fragmentDialogGeneralButtonSecondary = fragmentDialogGeneralButtonSecondary;
    this.fragmentDialogGeneralButtonTertiary = fragmentDialogGeneralButtonTertiary;
    this.fragmentDialogGeneralImageViewMain = fragmentDialogGeneralImageViewMain;
    this.fragmentDialogGeneralImageViewMessageBulletPoint = fragmentDialogGeneralImageViewMessageBulletPoint;
    this.fragmentDialogGeneralImageViewSubtitleBulletPoint = fragmentDialogGeneralImageViewSubtitleBulletPoint;
    this.fragmentDialogGeneralLayoutActionContainer = fragmentDialogGeneralLayoutActionContainer;
    this.fragmentDialogGeneralScroll = fragmentDialogGeneralScroll;
    this.fragmentDialogGeneralShadowLayoutPrimary = fragmentDialogGeneralShadowLayoutPrimary;
    this.fragmentDialogGeneralTextViewMessage = fragmentDialogGeneralTextViewMessage;
    this.fragmentDialogGeneralTextViewSubtitle = fragmentDialogGeneralTextViewSubtitle;
    this.fragmentDialogGeneralTextViewTitle = fragmentDialogGeneralTextViewTitle;
    this.fragmentDialogImageClose = fragmentDialogImageClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here takes a parent; callers without one pass null with
   * attachToParent false.
   */
  @NonNull
  public static GeneralDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root. parent, when given, only
    // supplies layout params until addView below attaches the root.
    View root = inflater.inflate(R.layout.fragment_dialog_general, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fragment_dialog_general_button_primary;
      // The first lookup; like the rest, it returns null when no view under rootView carries the
      // id.
      PGSButton fragmentDialogGeneralButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogGeneralButtonPrimary == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_general_button_secondary;
      PGSButton fragmentDialogGeneralButtonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogGeneralButtonSecondary == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_general_button_tertiary;
      PGSButton fragmentDialogGeneralButtonTertiary = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogGeneralButtonTertiary == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_general_image_view_main;
      PGSImageView fragmentDialogGeneralImageViewMain = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogGeneralImageViewMain == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_general_image_view_message_bullet_point;
      PGSImageView fragmentDialogGeneralImageViewMessageBulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogGeneralImageViewMessageBulletPoint == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_general_image_view_subtitle_bullet_point;
      PGSImageView fragmentDialogGeneralImageViewSubtitleBulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogGeneralImageViewSubtitleBulletPoint == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_general_layout_action_container;
      LinearLayout fragmentDialogGeneralLayoutActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogGeneralLayoutActionContainer == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_general_scroll;
      ScrollView fragmentDialogGeneralScroll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogGeneralScroll == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_general_shadow_layout_primary;
      ShadowLayout fragmentDialogGeneralShadowLayoutPrimary = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogGeneralShadowLayoutPrimary == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_general_text_view_message;
      PGSTextView fragmentDialogGeneralTextViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogGeneralTextViewMessage == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_general_text_view_subtitle;
      PGSTextView fragmentDialogGeneralTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogGeneralTextViewSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_general_text_view_title;
      PGSTextView fragmentDialogGeneralTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogGeneralTextViewTitle == null) {
        break missingId;
      }

      // The close image is the last check. When several ids are absent, the error names the
      // earliest in this order, for example the primary button rather than the close image.
      id = R.id.fragment_dialog_image_close;
      PGSImageView fragmentDialogImageClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogImageClose == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only after all thirteen lookups succeed; any
      // other root type throws ClassCastException here.
      return new GeneralDialogBinding((FrameLayout) rootView, fragmentDialogGeneralButtonPrimary,
          fragmentDialogGeneralButtonSecondary, fragmentDialogGeneralButtonTertiary,
          fragmentDialogGeneralImageViewMain, fragmentDialogGeneralImageViewMessageBulletPoint,
          fragmentDialogGeneralImageViewSubtitleBulletPoint,
          fragmentDialogGeneralLayoutActionContainer, fragmentDialogGeneralScroll,
          fragmentDialogGeneralShadowLayoutPrimary, fragmentDialogGeneralTextViewMessage,
          fragmentDialogGeneralTextViewSubtitle, fragmentDialogGeneralTextViewTitle,
          fragmentDialogImageClose);
    }
    // getResourceName yields a package:type/entry string, so a missing title gives a message
    // ending in id/fragment_dialog_general_text_view_title. An id unknown to the resources throws
    // Resources.NotFoundException instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
