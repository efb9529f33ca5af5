package com.lorberix.mea.pegasus.ui.ssr.baggage;

import android.view.View;

import com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager;
import com.lorberix.mea.pegasus.ui.common.indicator.misano.MisaNoView;
import com.lorberix.mea.pegasus.ui.ssr.SsrActivity_ViewBinding;
import com.renbefen.pegasus.R;

import binding.ViewBindings;

/**
 * This binds on top of SsrActivity_ViewBinding and adds no unbind, so nothing in this class clears
 * misaNoView or viewPager.
 */
public final class BaggageActivity_ViewBinding extends SsrActivity_ViewBinding {
  public BaggageActivity target;

  public BaggageActivity_ViewBinding(BaggageActivity target, View source) {
    // The parent's bindings run first, before the baggage-specific views are looked up.
    super(target, source);

    this.target = target;

    target.misaNoView = ViewBindings.findRequiredViewAsType(source, R.id.activity_baggage_leg_indicator_view, "field 'misaNoView'", MisaNoView.class);
    target.viewPager = ViewBindings.findRequiredViewAsType(source, R.id.activity_baggage_view_pager, "field 'viewPager'", NonSwipeableViewPager.class);
  }
}
