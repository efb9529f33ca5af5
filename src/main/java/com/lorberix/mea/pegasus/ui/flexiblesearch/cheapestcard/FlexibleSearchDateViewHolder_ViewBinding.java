/*
 * Binds the four views of one date list item onto a view holder: its container, the date text, the
 * date message text and a Lottie loading animation. One binding is built for each inflated item
 * view. All lookups are required, so an item layout without any of these ids throws when the
 * holder is bound, and unbind throws on a second call.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class FlexibleSearchDateViewHolder_ViewBinding implements Unbinder {
  public FlexibleSearchDateViewHolder target;

  public FlexibleSearchDateViewHolder_ViewBinding(FlexibleSearchDateViewHolder target, View source) {
    this.target = target;

    // Ids are found within source, which is the item view, not within the whole screen.
    target.linearLayoutContainer = Utils.findRequiredViewAsType(source, R.id.list_item_flexible_search_date_linear_layout_container, "field 'linearLayoutContainer'", LinearLayout.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.list_item_flexible_search_date_text_view_date, "field 'textViewDate'", PGSTextView.class);
    target.textViewDateMessage = Utils.findRequiredViewAsType(source, R.id.list_item_flexible_search_date_text_view_date_message, "field 'textViewDateMessage'", PGSTextView.class);
    target.animationViewLoading = Utils.findRequiredViewAsType(source, R.id.list_item_flexible_search_date_animation_view_loading, "field 'animationViewLoading'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
