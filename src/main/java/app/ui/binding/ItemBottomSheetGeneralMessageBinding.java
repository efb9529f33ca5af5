package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;

import com.renbefen.pegasus.R;

/**
 * Binds a message row of the general bottom sheet: a bullet image beside the message text.
 */
public final class ItemBottomSheetGeneralMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PGSImageView bulletImageView;

  @NonNull
  public final PGSTextView itemGeneralBottomSheetTextviewMessage;

  private ItemBottomSheetGeneralMessageBinding(@NonNull LinearLayout rootView, @NonNull PGSImageView bulletImageView, @NonNull PGSTextView itemGeneralBottomSheetTextviewMessage) {
    this.rootView = rootView;
    this.bulletImageView = bulletImageView;
    this.itemGeneralBottomSheetTextviewMessage = itemGeneralBottomSheetTextviewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetGeneralMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_sheet_general_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetGeneralMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_general_bottom_sheet_imageview_bullet;
      PGSImageView bulletImageView = ViewBindings.findChildViewById(rootView, id);
      if (bulletImageView == null) {
        break missingId;
      }

      id = R.id.item_general_bottom_sheet_textview_message;
      PGSTextView itemGeneralBottomSheetTextviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemGeneralBottomSheetTextviewMessage == null) {
        break missingId;
      }

      return new ItemBottomSheetGeneralMessageBinding((LinearLayout) rootView, bulletImageView, itemGeneralBottomSheetTextviewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
