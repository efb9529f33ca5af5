/*
 * Holds typed references to the five child views of the fragment_bolbol_invitation_success layout,
 * whose root is a ScrollView. inflate creates the view tree and hands it to bind. bind resolves
 * each child by id in field order and either builds the binding or throws, naming the first id it
 * could not find. The only inflate takes a parent and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class FragmentBolBolInvitationSuccessBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the same object handed to bind, cast to ScrollView and returned by getRoot.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * The copy button is split into a container layout, an icon and a label, each held separately.
   */
  @NonNull
  public final PGSImageView fragmentBolBolInvitationSuccessCopyButtonIcon;

  @NonNull
  public final LinearLayout fragmentBolBolInvitationSuccessCopyButtonLayout;

  @NonNull
  public final PGSTextView fragmentBolBolInvitationSuccessCopyButtonText;

  /**
   * Holds the invite URL and reminder texts; the binding only keeps the views and sets no content.
   */
  @NonNull
  public final PGSTextView fragmentBolBolInvitationSuccessInviteUrlTextView;

  @NonNull
  public final PGSTextView fragmentBolBolInvitationSuccessReminderTextView;

  /**
   * Stores the views as given, with no null checks of its own; bind is the path that checks them.
   */
  public FragmentBolBolInvitationSuccessBinding(@NonNull ScrollView rootView,
      @NonNull PGSImageView fragmentBolBolInvitationSuccessCopyButtonIcon,
      @NonNull LinearLayout fragmentBolBolInvitationSuccessCopyButtonLayout,
      @NonNull PGSTextView fragmentBolBolInvitationSuccessCopyButtonText,
      @NonNull PGSTextView fragmentBolBolInvitationSuccessInviteUrlTextView,
      @NonNull PGSTextView fragmentBolBolInvitationSuccessReminderTextView) {
    this.rootView = rootView;
    this.fragmentBolBolInvitationSuccessCopyButtonIcon = fragmentBolBolInvitationSuccessCopyButtonIcon;
    this.fragmentBolBolInvitationSuccessCopyButtonLayout = fragmentBolBolInvitationSuccessCopyButtonLayout;
    this.fragmentBolBolInvitationSuccessCopyButtonText = fragmentBolBolInvitationSuccessCopyButtonText;
    this.fragmentBolBolInvitationSuccessInviteUrlTextView = fragmentBolBolInvitationSuccessInviteUrlTextView;
    this.fragmentBolBolInvitationSuccessReminderTextView = fragmentBolBolInvitationSuccessReminderTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBolBolInvitationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; the root is attached below if requested.
    View root = inflater.inflate(R.layout.fragment_bolbol_invitation_success, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBolBolInvitationSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break skips the return and falls through to the throw, with id holding
    // the missing view.
    missingId: {
      id = R.id.fragmentBolBolInvitationSuccessCopyButtonIcon;
      PGSImageView fragmentBolBolInvitationSuccessCopyButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBolBolInvitationSuccessCopyButtonIcon == null) {
        break missingId;
      }

      id = R.id.fragmentBolBolInvitationSuccessCopyButtonLayout;
      LinearLayout fragmentBolBolInvitationSuccessCopyButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBolBolInvitationSuccessCopyButtonLayout == null) {
        break missingId;
      }

      id = R.id.fragmentBolBolInvitationSuccessCopyButtonText;
      PGSTextView fragmentBolBolInvitationSuccessCopyButtonText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBolBolInvitationSuccessCopyButtonText == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if several views are absent only the first one is
      // reported.
      id = R.id.fragmentBolBolInvitationSuccessInviteUrlTextView;
      PGSTextView fragmentBolBolInvitationSuccessInviteUrlTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBolBolInvitationSuccessInviteUrlTextView == null) {
        break missingId;
      }

      id = R.id.fragmentBolBolInvitationSuccessReminderTextView;
      PGSTextView fragmentBolBolInvitationSuccessReminderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBolBolInvitationSuccessReminderTextView == null) {
        break missingId;
      }

      // Reaching this return means all five lookups found a view. The cast needs a ScrollView
      // root, or it throws ClassCastException.
      return new FragmentBolBolInvitationSuccessBinding((ScrollView) rootView,
          fragmentBolBolInvitationSuccessCopyButtonIcon,
          fragmentBolBolInvitationSuccessCopyButtonLayout,
          fragmentBolBolInvitationSuccessCopyButtonText,
          fragmentBolBolInvitationSuccessInviteUrlTextView,
          fragmentBolBolInvitationSuccessReminderTextView);
    }
    // Builds the message from the full resource name of the last id tried, e.g. one ending in
    // id/fragmentBolBolInvitationSuccessReminderTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
