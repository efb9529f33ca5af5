/*
 * Binds an advantage row made of an icon and a message inside a LinearLayout. bind requires both
 * children and throws a NullPointerException naming the first one absent. Otherwise it returns a
 * binding built from the caller-supplied root; with no inflate, the view must already exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class LayoutPrivoNexAdvantageBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final PGSImageView advantageIcon;

  public final PGSTextView advantageMessage;

  public final LinearLayout advantageLayout;

  public LayoutPrivoNexAdvantageBinding(LinearLayout rootView,
      PGSImageView advantageIcon, PGSTextView advantageMessage,
      LinearLayout advantageLayout) {
    this.rootView = rootView;
    this.advantageIcon = advantageIcon;
    this.advantageMessage = advantageMessage;
    this.advantageLayout = advantageLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutPrivoNexAdvantageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layoutPrivoNexAdvantageIcon;
      PGSImageView advantageIcon = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (advantageIcon == null) {
        break missingId;
      }

      id = R.id.layoutPrivoNexAdvantageMessage;
      PGSTextView advantageMessage = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (advantageMessage == null) {
        break missingId;
      }

      // The advantage layout is the root itself, so advantageLayout and rootView refer to the same
      // LinearLayout; no lookup is needed and this step cannot reach the missing-ID error.
      LinearLayout advantageLayout = (LinearLayout) rootView;

      return new LayoutPrivoNexAdvantageBinding((LinearLayout) rootView, advantageIcon,
          advantageMessage, advantageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
