/*
 * Binds a list-item layout that shows a name and a value. inflate creates the view tree, and bind
 * looks up the two text views by id and stores them with the LinearLayout root in a holder of
 * final fields. bind throws a NullPointerException naming the first id it cannot find, so a layout
 * that loses either view fails at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ConfigVariableItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PGSTextView nameTextView;

  @NonNull
  public final PGSTextView valueTextView;

  public ConfigVariableItemBinding(@NonNull LinearLayout rootView,
      @NonNull PGSTextView nameTextView, @NonNull PGSTextView valueTextView) {
    this.root = rootView;
    this.nameTextView = nameTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConfigVariableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root rather than parent, and bind
    // needs that root; parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_item_config_variable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigVariableItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before each lookup, so on a break it still holds the id that was not found.
    missingId: {
      id = R.id.listItemConfigVariableName;
      PGSTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.listItemConfigVariableValue;
      PGSTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new ConfigVariableItemBinding((LinearLayout) rootView, nameTextView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
