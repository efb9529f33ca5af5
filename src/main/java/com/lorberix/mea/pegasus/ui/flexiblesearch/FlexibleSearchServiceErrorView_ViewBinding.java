/*
 * Binds the error title, the error message and the action button of the service error layout, and
 * sends button taps to the target's onActionButtonClicked.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FlexibleSearchServiceErrorView_ViewBinding implements Unbinder {
  public FlexibleSearchServiceErrorView target;

  public View buttonView;

  public FlexibleSearchServiceErrorView_ViewBinding(final FlexibleSearchServiceErrorView target,
      View source) {
    this.target = target;

    target.textViewErrorTitle = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_service_error_title, "field 'textViewErrorTitle'", PGSTextView.class);
    target.textViewErrorMessage = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_service_error_text, "field 'textViewErrorMessage'", PGSTextView.class);
    // The button is looked up once as a plain View, so the same instance becomes the typed field
    // and also the click source. The message names both uses for the error thrown when the id is
    // absent.
    View view = Utils.findRequiredView(source, R.id.layout_flexible_search_service_error_button, "field 'buttonAction' and method 'onActionButtonClicked'");
    target.buttonAction = Utils.castView(view, R.id.layout_flexible_search_service_error_button, "field 'buttonAction'", PGSButton.class);
    buttonView = view;
    // The debouncing listener ignores taps that arrive while an earlier one is still pending, so a
    // quick double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onActionButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
