/*
 * Binds a LinearLayout holding a confirm button and an info text. bind must be given the existing
 * root and looks up the button first and the text second. If either is absent it throws a
 * NullPointerException naming that ID, so a returned binding never holds null views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class MasterpassLinkUserBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final PGSButton confirmButton;

  public final PGSTextView infoText;

  public MasterpassLinkUserBinding(LinearLayout rootView,
      PGSButton confirmButton, PGSTextView infoText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.infoText = infoText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MasterpassLinkUserBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layoutMasterpassLinkUserButtonConfirm;
      PGSButton confirmButton = (PGSButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.layoutMasterpassLinkUserTextViewInfo;
      PGSTextView infoText = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new MasterpassLinkUserBinding((LinearLayout) rootView, confirmButton, infoText);
    }
    // Because id is reassigned before each lookup, this resolves the ID that failed; a layout
    // lacking both views is reported for the button only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
