/*
 * Binds an empty state layout with an extra services button and a failure message text under a
 * LinearLayout root. Only bind is provided. It finds both children in order and throws with the
 * resource name of the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TorreNorEmptyStateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSButton extraServicesButton;

  @NonNull
  public final PGSTextView failMessageText;

  public TorreNorEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull PGSButton extraServicesButton, @NonNull PGSTextView failMessageText) {
    this.rootView = rootView;
    this.extraServicesButton = extraServicesButton;
    this.failMessageText = failMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorreNorEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before the message text, so when both are absent the error names the button.
      id = R.id.layout_travel_assistant_srr_empty_state_button_extra_services;
      PGSButton extraServicesButton = (PGSButton) ViewBindings.findChildViewById(rootView, id);
      if (extraServicesButton == null) {
        break missingId;
      }

      id = R.id.layout_travel_assistant_srr_empty_state_textview_fail_message;
      PGSTextView failMessageText = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (failMessageText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root of any type other than LinearLayout throws
      // ClassCastException here.
      return new TorreNorEmptyStateBinding((LinearLayout) rootView, extraServicesButton,
          failMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, with no other context about
    // the layout being bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
