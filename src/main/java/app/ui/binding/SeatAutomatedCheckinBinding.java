/*
 * Binds a list row for the automated seat check-in message: two images and a message text under a
 * LinearLayout root. inflate builds the row against parent and passes it to bind. bind looks up
 * the three children in order and throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeatAutomatedCheckinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSImageView infoImage;

  @NonNull
  public final PGSImageView messageImage;

  @NonNull
  public final PGSTextView messageText;

  public SeatAutomatedCheckinBinding(@NonNull LinearLayout rootView,
      @NonNull PGSImageView infoImage, @NonNull PGSImageView messageImage,
      @NonNull PGSTextView messageText) {
    this.rootView = rootView;
    this.infoImage = infoImage;
    this.messageImage = messageImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatAutomatedCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_seat_automated_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatAutomatedCheckinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_item_seat_automated_checkin_image_info;
      // Both images have the PGSImageView type, so swapping their IDs in the layout would not make
      // either cast fail; only the IDs tell them apart.
      PGSImageView infoImage = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.list_item_seat_automated_checkin_image_message;
      PGSImageView messageImage = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.list_item_seat_automated_checkin_text_view_message;
      PGSTextView messageText = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a LinearLayout, or the cast
      // throws.
      return new SeatAutomatedCheckinBinding((LinearLayout) rootView, infoImage, messageImage,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
