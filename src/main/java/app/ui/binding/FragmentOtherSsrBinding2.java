/*
 * Maps three id-tagged views (a ScrollView container, an error view and a recycler view) plus the
 * LinearLayout root into the data-binding superclass. The constructor chain fills a four-slot
 * array using sViewsWithIds and passes selected slots in the order the superclass expects.
 * invalidateAll sets bit 0x2 and requests a rebind, and executeBindings clears the flags. No view
 * is updated from the view model.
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

import app.ancillary2.OtherSsrFragment2;

public class FragmentOtherSsrBinding2 extends FragmentOtherSsrBinding  {

  @Nullable
  public static final IncludedLayouts mIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final LinearLayout rootContainer;
  
  public long mDirtyFlags = -1L;

  static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_other_ssr_recyclerview, 1);
        sViewsWithIds.put(R.id.fragment_other_ssr_error_container, 2);
        sViewsWithIds.put(R.id.fragment_other_ssr_error_view, 3);
      }

  public FragmentOtherSsrBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: index 0 for the root and 1 to 3 for the ids registered in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, mIncludes, sViewsWithIds));
  }
  public FragmentOtherSsrBinding2(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Slot order here follows the superclass parameter list, not the id table: 2 is the
    // ScrollView, 3 the error view, 1 the recycler view.
    super(bindingComponent, root, 0
        , (android.widget.ScrollView) bindings[2]
        , (com.lorberix.mea.pegasus.ui.common.error.PGSErrorView) bindings[3]
        , (com.lorberix.mea.pegasus.ui.common.PGSRecyclerView) bindings[1]
        );
    this.rootContainer = (android.widget.LinearLayout) bindings[0];
    this.rootContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(OtherSsrFragment2 viewModel) {
    // Only stores the reference. mDirtyFlags is untouched and no rebind is requested, so setting a
    // model does not by itself change anything on screen.
    this.mViewModel = viewModel;
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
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
        // Sets only bit 0x2. hasPendingBindings tests for any nonzero value, so the exact bit does
        // not change its answer.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
