/*
 * Binds a general bottom-sheet layout rooted at a ConstraintLayout, holding an action button, a
 * recycler view, a title text, an indicator view and a close image. inflate creates the tree from
 * R.layout.layout_bottom_sheet_general, and bind looks up the five children by id in that order.
 * bind returns one object holding all five or throws a NullPointerException naming the first id
 * absent. The fields are final, so each inflated sheet needs its own binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class LayoutBottomSheetGeneralBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PGSButton actionButton;

  @NonNull
  public final PGSRecyclerView recyclerView;

  @NonNull
  public final PGSTextView titleText;

  /**
   * Typed as a plain View, so bind puts no widget-type requirement on it beyond being found.
   */
  @NonNull
  public final View indicatorView;

  @NonNull
  public final PGSImageView closeImageView;

  public LayoutBottomSheetGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull PGSButton actionButton, @NonNull PGSRecyclerView recyclerView,
      @NonNull PGSTextView titleText, @NonNull View indicatorView,
      @NonNull PGSImageView closeImageView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.indicatorView = indicatorView;
    this.closeImageView = closeImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetGeneralBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_bottom_sheet_general_button_action;
      PGSButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.layout_bottom_sheet_general_recycler_messages;
      PGSRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layout_bottom_sheet_general_text_view_title;
      PGSTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.layout_bottom_sheet_general_view_indicator;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // Checked last, so a missing close image is reported only when the four views above were all
      // found.
      id = R.id.layout_bottom_sheet_image_view_close;
      PGSImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // after all lookups succeed.
      return new LayoutBottomSheetGeneralBinding((ConstraintLayout) rootView, actionButton,
          recyclerView, titleText, indicatorView, closeImageView);
    }
    // getResourceName yields the full package:type/entry name of whichever id was set last before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutBottomSheetGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only when attachToParent is true, in which case parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
