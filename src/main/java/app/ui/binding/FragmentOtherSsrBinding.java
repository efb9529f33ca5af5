/*
 * Declares the data-binding type for the fragment_other_ssr layout. It holds an error view, a
 * recycler view, a scroll view and an OtherSsrFragment2 model, and leaves setViewModel to a
 * concrete subclass. Both inflate methods end in a call to n_2.v with that layout id. The
 * three-argument form supplies DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.ancillary2.OtherSsrFragment2;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.renbefen.pegasus.R;

import androidx.databinding.DataBindingUtil;
import v3.n_2;

public abstract class FragmentOtherSsrBinding extends n_2 {
  public final PGSErrorView errorView;

  public final PGSRecyclerView recyclerView;

  public final ScrollView scrollView;

  /**
   * Public and not final, so it may hold null until a model is assigned.
   */
  public OtherSsrFragment2 mViewModel;

  public FragmentOtherSsrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView, PGSErrorView errorView,
      PGSRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(OtherSsrFragment2 viewModel);

  public static FragmentOtherSsrBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component instead of the default one, and returns the n_2.v result
   * typed as this binding.
   */
  @Deprecated
  public static FragmentOtherSsrBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return n_2.<FragmentOtherSsrBinding>v(inflater, R.layout.fragment_other_ssr, parent, attachToParent, bindingComponent);
  }
}
