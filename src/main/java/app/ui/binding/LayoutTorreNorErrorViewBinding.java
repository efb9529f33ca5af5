/*
 * Binds an error layout with a LinearLayout root and three labels. bind casts the root first, then
 * looks up each label by id and throws naming the first one absent. The root also serves as
 * contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class LayoutTorreNorErrorViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; no lookup is done for it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PGSTextView layoutTorreNorErrorViewTextViewCheckIn;

  @NonNull
  public final PGSTextView layoutTorreNorErrorViewTextViewExtraService;

  @NonNull
  public final PGSTextView layoutTorreNorErrorViewTextViewZenvaLor;

  /**
   * Stores the views unchecked; bind is the path that checks them.
   */
  public LayoutTorreNorErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout,
      @NonNull PGSTextView layoutTorreNorErrorViewTextViewCheckIn,
      @NonNull PGSTextView layoutTorreNorErrorViewTextViewExtraService,
      @NonNull PGSTextView layoutTorreNorErrorViewTextViewZenvaLor) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.layoutTorreNorErrorViewTextViewCheckIn = layoutTorreNorErrorViewTextViewCheckIn;
    this.layoutTorreNorErrorViewTextViewExtraService = layoutTorreNorErrorViewTextViewExtraService;
    this.layoutTorreNorErrorViewTextViewZenvaLor = layoutTorreNorErrorViewTextViewZenvaLor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTorreNorErrorViewBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even if labels are also missing.
    LinearLayout contentLayout = (LinearLayout) rootView;

    int id;
    // Each break leaves id on the label that failed, which the throw below turns into its resource
    // name.
    missingId: {
      id = R.id.layoutTorreNorErrorViewTextViewCheckIn;
      PGSTextView layoutTorreNorErrorViewTextViewCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutTorreNorErrorViewTextViewCheckIn == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorErrorViewTextViewExtraService;
      PGSTextView layoutTorreNorErrorViewTextViewExtraService = ViewBindings.findChildViewById(rootView, id);
      if (layoutTorreNorErrorViewTextViewExtraService == null) {
        break missingId;
      }

      // This is the last check. With all three labels absent, only the check-in label's id is
      // reported, since it is tried first.
      id = R.id.layoutTorreNorErrorViewTextViewZenvaLor;
      PGSTextView layoutTorreNorErrorViewTextViewZenvaLor = ViewBindings.findChildViewById(rootView, id);
      if (layoutTorreNorErrorViewTextViewZenvaLor == null) {
        break missingId;
      }

      // rootView is cast again here; both casts refer to the same view.
      return new LayoutTorreNorErrorViewBinding((LinearLayout) rootView, contentLayout,
          layoutTorreNorErrorViewTextViewCheckIn,
          layoutTorreNorErrorViewTextViewExtraService,
          layoutTorreNorErrorViewTextViewZenvaLor);
    }
    // For example, the message ends in id/layoutTorreNorErrorViewTextViewZenvaLor when only that
    // label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
