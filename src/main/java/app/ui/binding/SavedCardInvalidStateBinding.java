/*
 * Binds the invalid-state layout of a saved card: a CardView root with a display button, a logo
 * image and three texts for info, message and title. There is no inflate method, so the caller
 * passes an already inflated root to bind. bind looks up the five children in that order and
 * throws a NullPointerException naming the first id absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class SavedCardInvalidStateBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final PGSButton displayButton;

  @NonNull
  public final PGSImageView masterpassLogo;

  @NonNull
  public final PGSTextView infoText;

  @NonNull
  public final PGSTextView messageText;

  @NonNull
  public final PGSTextView titleText;

  public SavedCardInvalidStateBinding(@NonNull CardView rootView, @NonNull PGSButton displayButton,
      @NonNull PGSImageView masterpassLogo, @NonNull PGSTextView infoText,
      @NonNull PGSTextView messageText, @NonNull PGSTextView titleText) {
    this.rootView = rootView;
    this.displayButton = displayButton;
    this.masterpassLogo = masterpassLogo;
    this.infoText = infoText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedCardInvalidStateBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    // Each id is assigned before its lookup, so after a break id holds exactly the one that
    // failed. For example, with the button and logo found but the info text absent, the message
    // names layout_saved_cards_invalid_state_textview_info.
    missingId: {
      id = R.id.layout_saved_cards_invalid_state_button_display;
      PGSButton displayButton = ViewBindings.findChildViewById(rootView, id);
      if (displayButton == null) {
        break missingId;
      }

      id = R.id.layout_saved_cards_invalid_state_imageview_masterpass_logo;
      PGSImageView masterpassLogo = ViewBindings.findChildViewById(rootView, id);
      if (masterpassLogo == null) {
        break missingId;
      }

      id = R.id.layout_saved_cards_invalid_state_textview_info;
      PGSTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.layout_saved_cards_invalid_state_textview_message;
      PGSTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.layout_saved_cards_invalid_state_textview_title;
      PGSTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a non-CardView root then throws
      // ClassCastException.
      return new SavedCardInvalidStateBinding((CardView) rootView, displayButton, masterpassLogo,
          infoText, messageText, titleText);
    }
    // Turns the int id into its resource name, so the exception names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
