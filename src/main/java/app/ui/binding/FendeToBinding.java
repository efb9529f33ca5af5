/*
 * Binds the activity_partner_point layout, whose LinearLayout root holds a CardView, a recycler
 * view and a text view. The inflate overloads inflate that layout unattached, optionally add it to
 * the parent, and pass the root to bind. bind looks up the card view, the recycler view and the
 * text view in that order. It throws a NullPointerException naming the first one missing,
 * otherwise it casts the root and builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class FendeToBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView activityFendeToCardViewFendeToList;

  @NonNull
  public final PGSRecyclerView activityFendeToRecyclerView;

  @NonNull
  public final PGSTextView activityFendeToTextViewCollaborationRules;

  public FendeToBinding(@NonNull LinearLayout rootView,
      @NonNull CardView activityFendeToCardViewFendeToList,
      @NonNull PGSRecyclerView activityFendeToRecyclerView,
      @NonNull PGSTextView activityFendeToTextViewCollaborationRules) {
    this.rootView = rootView;
    this.activityFendeToCardViewFendeToList = activityFendeToCardViewFendeToList;
    this.activityFendeToRecyclerView = activityFendeToRecyclerView;
    this.activityFendeToTextViewCollaborationRules = activityFendeToTextViewCollaborationRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Variant with no parent; the root is returned unattached and without parent-derived layout
   * parameters.
   */
  @NonNull
  public static FendeToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FendeToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is activity_partner_point, whatever the class name suggests; renaming
    // either one does not update the other.
    View root = inflater.inflate(R.layout.activity_partner_point, parent, false);
    // attachToParent true with a null parent throws from addView, so that combination needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FendeToBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // Each lookup assigns id before searching, so when the block is left early, id still holds the
    // view that failed.
    missingId: {
      id = R.id.activityFendeToCardViewFendeToList;
      CardView activityFendeToCardViewFendeToList = ViewBindings.findChildViewById(rootView, id);
      if (activityFendeToCardViewFendeToList == null) {
        break missingId;
      }

      id = R.id.activityFendeToRecyclerView;
      PGSRecyclerView activityFendeToRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityFendeToRecyclerView == null) {
        break missingId;
      }

      // The text view is looked up last, so it is reported only after the card view and the
      // recycler view were both found.
      id = R.id.activityFendeToTextViewCollaborationRules;
      PGSTextView activityFendeToTextViewCollaborationRules = ViewBindings.findChildViewById(rootView, id);
      if (activityFendeToTextViewCollaborationRules == null) {
        break missingId;
      }

      // The cast to LinearLayout is done only after every child was found, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-ID message.
      return new FendeToBinding((LinearLayout) rootView,
          activityFendeToCardViewFendeToList, activityFendeToRecyclerView,
          activityFendeToTextViewCollaborationRules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
