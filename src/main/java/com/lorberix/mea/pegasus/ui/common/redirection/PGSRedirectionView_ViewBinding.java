/*
 * Binds the icon, title, message and arrow views of PGSRedirectionView from its layout and clears
 * all four on unbind.
 */
package com.lorberix.mea.pegasus.ui.common.redirection;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PGSRedirectionView_ViewBinding implements Unbinder {
  public PGSRedirectionView target;

  public PGSRedirectionView_ViewBinding(PGSRedirectionView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, and the quoted field
    // name appears in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.layout_redirection_icon, "field 'icon'", PGSImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.layout_redirection_title, "field 'title'", PGSTextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.layout_redirection_message, "field 'message'", PGSTextView.class);
    target.redirectionArrow = Utils.findRequiredViewAsType(source, R.id.layout_redirection_arrow, "field 'redirectionArrow'", PGSImageView.class);
  }

  @Override
  public void unbind() {
    PGSRedirectionView target = this.target;
    // Clearing target first makes any second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.message = null;
    target.redirectionArrow = null;
  }
}
