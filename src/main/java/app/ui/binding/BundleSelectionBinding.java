/*
 * Abstract data-binding class for the fragment_bundle_selection layout, exposing a RecyclerView
 * and five PGSTextViews. No instance is built in this class. Both inflate overloads go through
 * ViewDataBinding.inflateInternal, which inflates the layout and returns its binding typed as this
 * class. The constructor forwards the binding component, root and local field count to its
 * superclass and stores each child view in a final field.
 */
package app.ui.binding;

import v3.n_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;

public abstract class BundleSelectionBinding extends n_2 {
  @NonNull
  public final RecyclerView bundleSelectionRecyclerView;

  @NonNull
  public final PGSTextView fragmentBundleSelectionButtonAddServiceText;

  @NonNull
  public final PGSTextView fragmentBundleSelectionButtonContinueText;

  @NonNull
  public final PGSTextView fragmentBundleSelectionButtonIndividualServicesText;

  @NonNull
  public final PGSTextView fragmentBundleSelectionButtonSelectCurrentText;

  @NonNull
  public final PGSTextView fragmentBundleSelectionTextViewSubtitle;

  /**
   * The first three arguments go unchanged to the superclass constructor. The view arguments are
   * stored as given, and because five of them share the PGSTextView type, a swapped argument still
   * compiles but points a field at the wrong view.
   */
  public BundleSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bundleSelectionRecyclerView,
      PGSTextView fragmentBundleSelectionButtonAddServiceText,
      PGSTextView fragmentBundleSelectionButtonContinueText,
      PGSTextView fragmentBundleSelectionButtonIndividualServicesText,
      PGSTextView fragmentBundleSelectionButtonSelectCurrentText,
      PGSTextView fragmentBundleSelectionTextViewSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bundleSelectionRecyclerView = bundleSelectionRecyclerView;
    this.fragmentBundleSelectionButtonAddServiceText = fragmentBundleSelectionButtonAddServiceText;
    this.fragmentBundleSelectionButtonContinueText = fragmentBundleSelectionButtonContinueText;
    this.fragmentBundleSelectionButtonIndividualServicesText = fragmentBundleSelectionButtonIndividualServicesText;
    this.fragmentBundleSelectionButtonSelectCurrentText = fragmentBundleSelectionButtonSelectCurrentText;
    this.fragmentBundleSelectionTextViewSubtitle = fragmentBundleSelectionTextViewSubtitle;
  }

  /**
   * DataBindingUtil.getDefaultComponent() supplies the process-wide component set through
   * setDefaultComponent, or null if none was set.
   */
  @NonNull
  public static BundleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload lets a caller pass its own binding component; the other inflate delegates here
   * with the default one.
   */
  @NonNull
  @Deprecated
  public static BundleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root. The
    // layout is named through the fully qualified R because no R is imported in this class.
    return ViewDataBinding.<BundleSelectionBinding>inflateInternal(inflater, com.renbefen.pegasus.R.layout.fragment_bundle_selection, root, attachToRoot, component);
  }
}
