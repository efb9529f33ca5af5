/*
 * Binds the list_item_port_selection_content layout, a LinearLayout root with country name and
 * port name texts. inflate creates the tree, adds it to the parent when asked, and hands it to
 * bind. bind finds both texts by id and throws a NullPointerException that names the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ListItemPortSelectionContentBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final PGSTextView countryName;

  public final PGSTextView portName;

  public ListItemPortSelectionContentBinding(LinearLayout rootView, PGSTextView countryName,
      PGSTextView portName) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.portName = portName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemPortSelectionContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_port_selection_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemPortSelectionContentBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // countryName is looked up first, so when both texts are missing the error names the country
    // id. portName is checked only once countryName has been found.
    missingId: {
      id = R.id.list_item_port_selection_list_content_country_name;
      PGSTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.list_item_port_selection_list_content_port_name;
      PGSTextView portName = ViewBindings.findChildViewById(rootView, id);
      if (portName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. The two texts are passed in the
      // same order as the constructor's parameters.
      return new ListItemPortSelectionContentBinding((LinearLayout) rootView, countryName, portName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
