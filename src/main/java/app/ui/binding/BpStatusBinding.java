/*
 * Binds the status layout's amount, title and status-title text views and their container to typed
 * fields. Only bind is offered, so the caller must inflate or obtain the root view before binding.
 * If any of the four children is absent, bind throws an exception that names its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BpStatusBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final PGSTextView amountTextView;

  public final LinearLayout containerLayout;

  public final PGSTextView titleTextView;

  public final PGSTextView statusTitleTextView;

  public BpStatusBinding(LinearLayout rootView, PGSTextView amountTextView,
      LinearLayout containerLayout, PGSTextView titleTextView,
      PGSTextView statusTitleTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.containerLayout = containerLayout;
    this.titleTextView = titleTextView;
    this.statusTitleTextView = statusTitleTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout. The cast happens only at the return, so a root of another
   * type passes every lookup and then fails with a ClassCastException.
   */
  public static BpStatusBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.bpStatusPointAmount;
      PGSTextView amountTextView = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.bpStatusPointContainer;
      LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.bpStatusPointTitle;
      PGSTextView titleTextView = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.bpStatusTitle;
      PGSTextView statusTitleTextView = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusTitleTextView == null) {
        break missingId;
      }

      return new BpStatusBinding((LinearLayout) rootView, amountTextView, containerLayout,
          titleTextView, statusTitleTextView);
    }
    // With four lookups, the reported id is the first one missing, in the order amount, container,
    // title, status title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
