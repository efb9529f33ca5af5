/*
 * Binds the toolbar pieces of PGSLegacyToolbar from its layout. Every view is optional, so layouts
 * without some of them still bind. unbind clears all six fields.
 */
package com.lorberix.mea.pegasus.ui.common.toolbar;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PGSLegacyToolbar_ViewBinding implements Unbinder {
  public PGSLegacyToolbar target;

  public PGSLegacyToolbar_ViewBinding(PGSLegacyToolbar target, View source) {
    this.target = target;

    // findOptionalViewAsType leaves a field null when its id is absent, so code that uses these
    // fields must handle null.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.layout_toolbar_toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewTitle = Utils.findOptionalViewAsType(source, R.id.layout_toolbar_text_view_title, "field 'textViewTitle'", PGSTextView.class);
    target.textViewAction = Utils.findOptionalViewAsType(source, R.id.layout_toolbar_text_view_action, "field 'textViewAction'", PGSTextView.class);
    target.imageViewAction = Utils.findOptionalViewAsType(source, R.id.layout_toolbar_image_view_action, "field 'imageViewAction'", PGSImageView.class);
    // The badge is found through AppConnectInternal.findViewById rather than Utils, so it gets no
    // field description or type check here.
    target.viewBadge = AppConnectInternal.findViewById(source, R.id.layout_toolbar_imageview_badge);
    target.viewSwitcherAction = Utils.findOptionalViewAsType(source, R.id.layout_toolbar_view_switcher_action, "field 'viewSwitcherAction'", ViewSwitcher.class);
  }

  @Override
  public void unbind() {
    PGSLegacyToolbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.toolbar = null;
    target.textViewTitle = null;
    target.textViewAction = null;
    target.imageViewAction = null;
    target.viewBadge = null;
    target.viewSwitcherAction = null;
  }
}
