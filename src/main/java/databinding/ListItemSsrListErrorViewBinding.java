package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.renbefen.pegasus.R;

/**
 * Binds list_item_ssr_list_error_view: the error row of the SSR lists, whose root is the error
 * view itself.
 */
public final class ListItemSsrListErrorViewBinding implements ViewBinding {
  public final PGSErrorView rootView;

  public final PGSErrorView listItemSsrListPgsErrorView;

  public ListItemSsrListErrorViewBinding(PGSErrorView rootView, PGSErrorView listItemSsrListPgsErrorView) {
    this.rootView = rootView;
    this.listItemSsrListPgsErrorView = listItemSsrListPgsErrorView;
  }

  @Override
  public PGSErrorView getRoot() {
    return rootView;
  }

  public static ListItemSsrListErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_ssr_list_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemSsrListErrorViewBinding bind(View rootView) {
    PGSErrorView errorView = (PGSErrorView) rootView;
    return new ListItemSsrListErrorViewBinding(errorView, errorView);
  }
}
