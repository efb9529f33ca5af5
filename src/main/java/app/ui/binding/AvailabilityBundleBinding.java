/*
 * Connects the availability bundle list item layout to its data-binding superclass. It maps the
 * layout's id-tagged views into an array and passes them, cast to their types, to the parent
 * constructor. The static sViewsWithIds table fixes which array slot each id lands in, and the
 * constructor reads those slots by index, so the two must stay in step. Binding state is one
 * dirty-flag word: invalidateAll sets it and asks for a rebind, executeBindings clears it without
 * writing any view, and hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbefen.pegasus.R;

public class AvailabilityBundleBinding extends ListItemAvailabilityBundleBinding  {

  @Nullable
  public static final IncludedLayouts mIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final LinearLayout rootContainer;
  
  /**
   * Starts with all bits set, so a binding counts as pending from construction until invalidateAll
   * narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;

  static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.availability_bundle_text_view_advantage_label, 1);
        sViewsWithIds.put(R.id.availability_bundle_card_view_container, 2);
        sViewsWithIds.put(R.id.availability_bundle_container, 3);
        sViewsWithIds.put(R.id.availability_bundle_view_indicator, 4);
        sViewsWithIds.put(R.id.availability_bundle_selection_radio_button, 5);
        sViewsWithIds.put(R.id.availability_bundle_text_view_name, 6);
        sViewsWithIds.put(R.id.availability_bundle_text_view_fare, 7);
        sViewsWithIds.put(R.id.availability_bundle_layout_additional_info, 8);
        sViewsWithIds.put(R.id.availability_bundle_layout_warning, 9);
      }

  public AvailabilityBundleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the array size: slot 0 holds the root and slots 1 through 9 the ids in sViewsWithIds.
    // No layouts are included, since mIncludes is null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, mIncludes, sViewsWithIds));
  }
  public AvailabilityBundleBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.compose.ui.platform.ComposeView) bindings[9]
        , (com.lorberix.mea.pegasus.ui.common.PGSRadioButton) bindings[5]
        , (com.lorberix.mea.pegasus.ui.common.PGSTextView) bindings[1]
        , (com.lorberix.mea.pegasus.ui.common.PGSTextView) bindings[7]
        , (com.lorberix.mea.pegasus.ui.common.PGSTextView) bindings[6]
        , (android.view.View) bindings[4]
        );
    // Slot 0 is the layout root. Its tag is cleared and the root is then marked with this binding
    // through setRootTag.
    this.rootContainer = (android.widget.LinearLayout) bindings[0];
    this.rootContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only the flags are reset; no view property is written, so calling this has no visible
        // effect on the views.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is nothing to react to and no rebind is
    // triggered from here.
    return false;
  }

}
