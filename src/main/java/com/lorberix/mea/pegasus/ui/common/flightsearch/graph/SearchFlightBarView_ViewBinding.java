/*
 * Binds the bar view's clickable bar, bottom container, two labels and tooltip bubble onto the
 * target, and routes clicks on the bar to target.onClickBar. The binding keeps its own reference
 * to the bar so that unbind can remove the listener after the target's fields are cleared.
 */
package com.lorberix.mea.pegasus.ui.common.flightsearch.graph;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.graph.FlexibleSearchGraphBubbleView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SearchFlightBarView_ViewBinding implements Unbinder {
  public SearchFlightBarView target;
  /**
   * Held apart from target.bar because unbind nulls target.bar before it detaches the click
   * listener.
   */
  public View barView;

  public SearchFlightBarView_ViewBinding(final SearchFlightBarView target, View view) {
    this.target = target;

    View view_;
    view_ = Utils.findRequiredView(view, R.id.layout_search_view_bar, "field 'bar' and method 'onClickBar'");
    target.bar = view_;
    barView = view_;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled a post from the first one, so a rapid double tap calls onClickBar once.
    view_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBar();
      }
    });
    target.bottomContainerView = Utils.findRequiredViewAsType(view, R.id.layout_search_bar_bottom_container, "field 'bottomContainerView'", ViewGroup.class);
    target.firstLabel = Utils.findRequiredViewAsType(view, R.id.layout_search_bar_label_first, "field 'firstLabel'", PGSTextView.class);
    target.bubbleView = Utils.findRequiredViewAsType(view, R.id.layout_search_bar_tooltip_label, "field 'bubbleView'", FlexibleSearchGraphBubbleView.class);
    target.secondLabel = Utils.findRequiredViewAsType(view, R.id.layout_search_bar_label_second, "field 'secondLabel'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    SearchFlightBarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.bottomContainerView = null;
    target.firstLabel = null;
    target.bubbleView = null;
    target.secondLabel = null;

    // The anonymous listener captures target, so leaving it attached would keep the target
    // reachable through the bar view after unbind.
    barView.setOnClickListener(null);
    barView = null;
  }
}
