package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;

import com.renbefen.pegasus.R;

/**
 * Binds one external service tile: its image and title.
 */
public final class ListItemExternalServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PGSImageView listItemExternalServiceImageViewService;

  @NonNull
  public final PGSTextView listItemExternalServiceTextViewTitle;

  private ListItemExternalServiceBinding(@NonNull ConstraintLayout rootView, @NonNull PGSImageView listItemExternalServiceImageViewService, @NonNull PGSTextView listItemExternalServiceTextViewTitle) {
    this.rootView = rootView;
    this.listItemExternalServiceImageViewService = listItemExternalServiceImageViewService;
    this.listItemExternalServiceTextViewTitle = listItemExternalServiceTextViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExternalServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_external_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExternalServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_item_external_service_image_view_service;
      PGSImageView listItemExternalServiceImageViewService = ViewBindings.findChildViewById(rootView, id);
      if (listItemExternalServiceImageViewService == null) {
        break missingId;
      }

      id = R.id.list_item_external_service_text_view_title;
      PGSTextView listItemExternalServiceTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemExternalServiceTextViewTitle == null) {
        break missingId;
      }

      return new ListItemExternalServiceBinding((ConstraintLayout) rootView, listItemExternalServiceImageViewService, listItemExternalServiceTextViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
