package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;

import com.renbefen.pegasus.R;

/**
 * Binds the row that holds the external services' list.
 */
public final class ListItemExternalServiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PGSRecyclerView listItemExternalServiceListRecyclerView;

  private ListItemExternalServiceListBinding(@NonNull LinearLayout rootView, @NonNull PGSRecyclerView listItemExternalServiceListRecyclerView) {
    this.rootView = rootView;
    this.listItemExternalServiceListRecyclerView = listItemExternalServiceListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExternalServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_external_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExternalServiceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_item_external_service_list_recycler_view;
      PGSRecyclerView listItemExternalServiceListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listItemExternalServiceListRecyclerView == null) {
        break missingId;
      }

      return new ListItemExternalServiceListBinding((LinearLayout) rootView, listItemExternalServiceListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
