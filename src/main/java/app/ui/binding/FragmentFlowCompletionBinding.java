/*
 * View binding for a completion screen whose root is a ScrollView holding a title, two messages,
 * an image and an action area with three PGSButtons, one of them inside a ShadowLayout. inflate()
 * creates the view tree from the fragment_flow_completion_v2 layout and hands it to bind(). bind()
 * looks up each required child by id and either builds the binding from all nine views or throws.
 * The constructor only stores the views it is given, so bind() is the normal way in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.ShadowLayout;
import com.renbefen.pegasus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFlowCompletionBinding implements ViewBinding {

  /**
   * The inflated ScrollView itself, also returned by getRoot().
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final PGSButton fragmentFlowCompletionButtonPrimary;

  @NonNull
  public final PGSButton fragmentFlowCompletionButtonSecondary;

  @NonNull
  public final PGSButton fragmentFlowCompletionButtonTertiary;

  @NonNull
  public final PGSTextView fragmentFlowCompletionFirstMessage;

  @NonNull
  public final PGSImageView fragmentFlowCompletionImageview;

  /**
   * Holds the action buttons; it is looked up by id like the other views, so the layout must give
   * it that id.
   */
  @NonNull
  public final LinearLayout fragmentFlowCompletionLayoutActionContainer;

  @NonNull
  public final PGSTextView fragmentFlowCompletionSecondMessage;

  @NonNull
  public final ShadowLayout fragmentFlowCompletionShadowLayoutPrimary;

  @NonNull
  public final PGSTextView fragmentFlowCompletionTitle;

  public FragmentFlowCompletionBinding(@NonNull ScrollView root,
      @NonNull PGSButton fragmentFlowCompletionButtonPrimary,
      @NonNull PGSButton fragmentFlowCompletionButtonSecondary,
      @NonNull PGSButton fragmentFlowCompletionButtonTertiary,
      @NonNull PGSTextView fragmentFlowCompletionFirstMessage,
      @NonNull PGSImageView fragmentFlowCompletionImageview,
      @NonNull LinearLayout fragmentFlowCompletionLayoutActionContainer,
      @NonNull PGSTextView fragmentFlowCompletionSecondMessage,
      @NonNull ShadowLayout fragmentFlowCompletionShadowLayoutPrimary,
      @NonNull PGSTextView fragmentFlowCompletionTitle) {
    this.root = root;
    this.fragmentFlowCompletionButtonPrimary = fragmentFlowCompletionButtonPrimary;
    this.fragmentFlowCompletionButtonSecondary = fragmentFlowCompletionButtonSecondary;
    this.fragmentFlowCompletionButtonTertiary = fragmentFlowCompletionButtonTertiary;
    this.fragmentFlowCompletionFirstMessage = fragmentFlowCompletionFirstMessage;
    this.fragmentFlowCompletionImageview = fragmentFlowCompletionImageview;
    this.fragmentFlowCompletionLayoutActionContainer = fragmentFlowCompletionLayoutActionContainer;
    this.fragmentFlowCompletionSecondMessage = fragmentFlowCompletionSecondMessage;
    this.fragmentFlowCompletionShadowLayoutPrimary = fragmentFlowCompletionShadowLayoutPrimary;
    this.fragmentFlowCompletionTitle = fragmentFlowCompletionTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFlowCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, with parent used only for layout parameters, so that
    // attaching is controlled by the flag below.
    View root = inflater.inflate(R.layout.fragment_flow_completion_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFlowCompletionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    // Each lookup breaks out of this block on the first null. The lookups run in a fixed order, so
    // when several views are missing the error reports only the first one checked.
    missingId: {
      id = R.id.fragment_flow_completion_button_primary;
      // findChildViewById searches the descendants of rootView. The cast fails with a
      // ClassCastException, not the message below, if a view with this id has a different type.
      PGSButton fragmentFlowCompletionButtonPrimary = (PGSButton) ViewBindings.findChildViewById(rootView, R.id.fragment_flow_completion_button_primary);
      if (fragmentFlowCompletionButtonPrimary == null) {
        break missingId;
      }

      id = R.id.fragment_flow_completion_button_secondary;
      PGSButton fragmentFlowCompletionButtonSecondary = (PGSButton) ViewBindings.findChildViewById(rootView, R.id.fragment_flow_completion_button_secondary);
      if (fragmentFlowCompletionButtonSecondary == null) {
        break missingId;
      }

      id = R.id.fragment_flow_completion_button_tertiary;
      PGSButton fragmentFlowCompletionButtonTertiary = (PGSButton) ViewBindings.findChildViewById(rootView, R.id.fragment_flow_completion_button_tertiary);
      if (fragmentFlowCompletionButtonTertiary == null) {
        break missingId;
      }

      id = R.id.fragment_flow_completion_first_message;
      PGSTextView fragmentFlowCompletionFirstMessage = (PGSTextView) ViewBindings.findChildViewById(rootView, R.id.fragment_flow_completion_first_message);
      if (fragmentFlowCompletionFirstMessage == null) {
        break missingId;
      }

      id = R.id.fragment_flow_completion_imageview;
      PGSImageView fragmentFlowCompletionImageview = (PGSImageView) ViewBindings.findChildViewById(rootView, R.id.fragment_flow_completion_imageview);
      if (fragmentFlowCompletionImageview == null) {
        break missingId;
      }

      id = R.id.fragment_flow_completion_layout_action_container;
      LinearLayout fragmentFlowCompletionLayoutActionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_flow_completion_layout_action_container);
      if (fragmentFlowCompletionLayoutActionContainer == null) {
        break missingId;
      }

      id = R.id.fragment_flow_completion_second_message;
      PGSTextView fragmentFlowCompletionSecondMessage = (PGSTextView) ViewBindings.findChildViewById(rootView, R.id.fragment_flow_completion_second_message);
      if (fragmentFlowCompletionSecondMessage == null) {
        break missingId;
      }

      id = R.id.fragment_flow_completion_shadow_layout_primary;
      ShadowLayout fragmentFlowCompletionShadowLayoutPrimary = (ShadowLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_flow_completion_shadow_layout_primary);
      if (fragmentFlowCompletionShadowLayoutPrimary == null) {
        break missingId;
      }

      id = R.id.fragment_flow_completion_title;
      PGSTextView fragmentFlowCompletionTitle = (PGSTextView) ViewBindings.findChildViewById(rootView, R.id.fragment_flow_completion_title);
      if (fragmentFlowCompletionTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the root of the layout to
      // be a ScrollView.
      return new FragmentFlowCompletionBinding((ScrollView) rootView,
          fragmentFlowCompletionButtonPrimary, fragmentFlowCompletionButtonSecondary,
          fragmentFlowCompletionButtonTertiary, fragmentFlowCompletionFirstMessage,
          fragmentFlowCompletionImageview, fragmentFlowCompletionLayoutActionContainer,
          fragmentFlowCompletionSecondMessage, fragmentFlowCompletionShadowLayoutPrimary,
          fragmentFlowCompletionTitle);
    }
    // Turns the numeric id into its resource name, such as a package-qualified entry name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here, so callers see a NullPointerException for a missing view,
    // never a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
