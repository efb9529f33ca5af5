package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of an included layout whose root must be a ScrollView. It has no inflate method,
 * so it only binds an existing view, as SolraNiaBinding2 does.
 */
public final class SolraNiaLockedUserBinding implements ViewBinding {

  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final PGSTextView counterText;

  @NonNull
  public final PGSTextView infoText;

  @NonNull
  public final PGSTextView remainingTimeText;

  @NonNull
  public final PGSTextView titleText;

  public SolraNiaLockedUserBinding(@NonNull ScrollView rootView,
      @NonNull PGSTextView counterText, @NonNull PGSTextView infoText,
      @NonNull PGSTextView remainingTimeText, @NonNull PGSTextView titleText) {
    this.rootView = rootView;
    this.counterText = counterText;
    this.infoText = infoText;
    this.remainingTimeText = remainingTimeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Binds the given {@code View} to a new instance of {@link SolraNiaLockedUserBinding}. Returns a new instance on every call.
   * The method throws {@link NullPointerException} if a required child view is missing.
   */
  @CheckResult
  @NonNull
  public static SolraNiaLockedUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first missing view. id then names that view in
      // the exception.
      id = R.id.fragmentSolraNiaLockedUserCounterTextView;
      PGSTextView counterText = ViewBindings.findChildViewById(rootView, R.id.fragmentSolraNiaLockedUserCounterTextView);
      if (counterText != null) {
        id = R.id.fragmentSolraNiaLockedUserInfoTextView;
        PGSTextView infoText = ViewBindings.findChildViewById(rootView, R.id.fragmentSolraNiaLockedUserInfoTextView);
        if (infoText != null) {
          id = R.id.fragmentSolraNiaLockedUserRemainingTimeTextView;
          PGSTextView remainingTimeText = ViewBindings.findChildViewById(rootView, R.id.fragmentSolraNiaLockedUserRemainingTimeTextView);
          if (remainingTimeText != null) {
            id = R.id.fragmentSolraNiaLockedUserTitleTextView;
            PGSTextView titleText = ViewBindings.findChildViewById(rootView, R.id.fragmentSolraNiaLockedUserTitleTextView);
            if (titleText != null) {
              // A root of any other type fails here with ClassCastException instead of the
              // missing-view exception.
              return new SolraNiaLockedUserBinding((ScrollView) rootView, counterText, infoText, remainingTimeText, titleText);
            }
          }
        }
      }
      break missingId;
    }
    // Reached only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
