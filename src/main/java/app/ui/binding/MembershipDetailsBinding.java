/*
 * Binds a fragment layout whose LinearLayout root contains a scroll container, an error view, a
 * frame container and three labeled text views. inflate produces the root from the layout
 * resource. bind resolves each child by id in a fixed order and throws on the first one that is
 * absent. The fields are final, so a binding serves exactly one view tree.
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

import com.lorberix.mea.pegasus.ui.common.PGSLabeledTextView;
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.renbefen.pegasus.R;

public final class MembershipDetailsBinding implements ViewBinding {
  /**
   * Root of the fragment layout; getRoot returns it, and bind fills it by casting the view it was
   * given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView containerView;

  @NonNull
  public final PGSErrorView errorView;

  @NonNull
  public final FrameLayout frameLayoutContainer;

  @NonNull
  public final PGSLabeledTextView emailView;

  @NonNull
  public final PGSLabeledTextView fullNameView;

  @NonNull
  public final PGSLabeledTextView phoneNumberView;

  /**
   * Stores references only; it neither checks nor moves any of the views.
   */
  public MembershipDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView containerView, @NonNull PGSErrorView errorView,
      @NonNull FrameLayout frameLayoutContainer, @NonNull PGSLabeledTextView emailView,
      @NonNull PGSLabeledTextView fullNameView, @NonNull PGSLabeledTextView phoneNumberView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.errorView = errorView;
    this.frameLayoutContainer = frameLayoutContainer;
    this.emailView = emailView;
    this.fullNameView = fullNameView;
    this.phoneNumberView = phoneNumberView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembershipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the new root; parent, if given, only lends its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_membership_details, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembershipDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out with id naming that view, which skips the return. Views are
    // searched in field order, and any after the first missing one are never looked up.
    missingId: {
      id = R.id.fragmentMembershipDetailsContainerView;
      ScrollView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.fragmentMembershipDetailsErrorView;
      PGSErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fragmentMembershipDetailsFrameLayoutContainer;
      FrameLayout frameLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutContainer == null) {
        break missingId;
      }

      id = R.id.fragmentMembershipDetailsLabeledTextViewEmail;
      PGSLabeledTextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.fragmentMembershipDetailsLabeledTextViewFullName;
      PGSLabeledTextView fullNameView = ViewBindings.findChildViewById(rootView, id);
      if (fullNameView == null) {
        break missingId;
      }

      id = R.id.fragmentMembershipDetailsLabeledTextViewPhoneNumber;
      PGSLabeledTextView phoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      // All six children were found; the cast throws a ClassCastException if the root is not a
      // LinearLayout.
      return new MembershipDetailsBinding((LinearLayout) rootView, containerView, errorView,
          frameLayoutContainer, emailView, fullNameView, phoneNumberView);
    }
    // Example: if the error view is missing, the container lookup passes and id stays at
    // fragmentMembershipDetailsErrorView. The exception message then ends with that id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
