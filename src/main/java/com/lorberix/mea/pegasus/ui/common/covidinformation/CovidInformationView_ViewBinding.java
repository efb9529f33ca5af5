/*
 * Finds the four child views of the COVID information layout under a root view and stores them in
 * the target's fields, and unbind gives that state back by nulling the fields. The constructor
 * must run on a view tree that already holds all four ids, and unbind may run at most once.
 */
package com.lorberix.mea.pegasus.ui.common.covidinformation;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class CovidInformationView_ViewBinding implements Unbinder {
  public CovidInformationView target;

  public CovidInformationView_ViewBinding(CovidInformationView target, View view) {
    this.target = target;

    // Each quoted name repeats its field's name. Rename the field, the quoted text and the
    // R.id id together.
    target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.layout_covid_information_text_view_title, "field 'textViewTitle'", PGSTextView.class);
    target.textViewInformation = Utils.findRequiredViewAsType(view, R.id.layout_covid_information_text_view_info, "field 'textViewInformation'", PGSTextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(view, R.id.layout_covid_information_linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(view, R.id.layout_covid_information_image_view, "field 'imageView'", PGSImageView.class);
  }

  @Override
  public void unbind() {
    CovidInformationView target = this.target;
    // Clearing this.target before touching the fields means a repeated unbind throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewInformation = null;
    target.linearLayout = null;
    target.imageView = null;
  }
}
