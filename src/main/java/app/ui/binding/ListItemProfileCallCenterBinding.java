/*
 * Binds a list item whose whole layout is a single text view, so rootView and callCenterText are
 * the same object. inflate creates it without attaching, optionally adds it to the parent and
 * calls bind, which only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ListItemProfileCallCenterBinding implements ViewBinding {
  public final PGSTextView rootView;

  public final PGSTextView callCenterText;

  public ListItemProfileCallCenterBinding(PGSTextView rootView,
      PGSTextView callCenterText) {
    this.rootView = rootView;
    this.callCenterText = callCenterText;
  }

  @Override
  public PGSTextView getRoot() {
    return rootView;
  }

  public static ListItemProfileCallCenterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_profile_call_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemProfileCallCenterBinding bind(View rootView) {
    // With no child lookups there is no missing-ID path; a null root is the only input rejected,
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PGSTextView callCenterText = (PGSTextView) rootView;

    return new ListItemProfileCallCenterBinding((PGSTextView) rootView, callCenterText);
  }
}
