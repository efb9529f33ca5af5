/*
 * Finds the title, contacts list, "more" container, "more" image and loading views inside the
 * given source view by resource id and stores them in the view holder's fields. It also routes
 * clicks on the "more" image to the holder's onClickMore. unbind undoes both steps, so the
 * constructor must run first and unbind can succeed only once. The binding keeps its own reference
 * to the clickable view so it can still remove the listener after the holder's field has been
 * cleared.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.obnolio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ObnoLioViewHolder_ViewBinding implements Unbinder {
  public ObnoLioViewHolder target;

  public View viewMore;

  public ObnoLioViewHolder_ViewBinding(final ObnoLioViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view has this id or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layout_smart_contacts_textview_title, "field 'textViewTitle'", PGSTextView.class);
    target.recyclerViewContacts = Utils.findRequiredViewAsType(source, R.id.layout_smart_contacts_recyclerview, "field 'recyclerViewContacts'", PGSRecyclerView.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_smart_contacts_layout_more, "field 'layoutMore'", FrameLayout.class);
    // The view is first looked up without a type because one view serves both the field and the
    // click listener, and castView then checks its class.
    view = Utils.findRequiredView(source, R.id.layout_smart_contacts_imageview_more, "field 'imageViewMore' and method 'onClickMore'");
    target.imageViewMore = Utils.castView(view, R.id.layout_smart_contacts_imageview_more, "field 'imageViewMore'", PGSImageView.class);
    viewMore = view;
    // The debouncing listener ignores further clicks until the main loop runs again, so a quick
    // double tap calls onClickMore only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
    target.lottieAnimationObnoLio = Utils.findRequiredViewAsType(source, R.id.layout_smart_contacts_animation_view_loading, "field 'lottieAnimationObnoLio'", LottieAnimationView.class);
    target.linearLayoutObnoLioLoading = Utils.findRequiredViewAsType(source, R.id.layout_smart_contacts_linear_layout_loading, "field 'linearLayoutObnoLioLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ObnoLioViewHolder target = this.target;
    // Copying target to a local and clearing the field before anything else makes a second unbind
    // fail here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.recyclerViewContacts = null;
    target.layoutMore = null;
    target.imageViewMore = null;
    target.lottieAnimationObnoLio = null;
    target.linearLayoutObnoLioLoading = null;

    // The listener is removed through viewMore because target.imageViewMore was already set to
    // null above.
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
