/*
 * Binds the ten views of an "other SSR" list row onto the view holder's fields, and later nulls
 * them. The views are a title, an information text, a COVID badge frame and its label, a visa
 * container with its title and text, a button, and labels for the all-added and partially-added
 * states. The constructor does every lookup against the row view passed in as source. unbind may
 * succeed only once: it nulls target, so a second call throws IllegalStateException.
 */
package com.lorberix.mea.pegasus.ui.ssr.other;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import binding.ViewBindings;

public final class OtherSsrComponentViewHolder_ViewBinding implements Unbinder {
  public OtherSsrComponentViewHolder target;

  public OtherSsrComponentViewHolder_ViewBinding(OtherSsrComponentViewHolder target, View source) {
    this.target = target;

    // Every lookup searches the given source view, so all ten ids have to be present in that row's
    // layout for the binding to be complete.
    target.textViewTitle = ViewBindings.findRequiredViewAsType(source, R.id.list_item_other_ssr_component_title, "field 'textViewTitle'", PGSTextView.class);
    target.textViewInformation = ViewBindings.findRequiredViewAsType(source, R.id.list_item_other_ssr_component_information, "field 'textViewInformation'", PGSTextView.class);
    target.layoutCovidBadge = ViewBindings.findRequiredViewAsType(source, R.id.list_item_other_ssr_component_framelayout_covid_badge, "field 'layoutCovidBadge'", FrameLayout.class);
    target.textViewCovidBadge = ViewBindings.findRequiredViewAsType(source, R.id.list_item_other_ssr_component_textview_covid_badge_label, "field 'textViewCovidBadge'", PGSTextView.class);
    target.layoutVisaContainer = ViewBindings.findRequiredViewAsType(source, R.id.list_item_other_ssr_component_cardView_visa_information_container, "field 'layoutVisaContainer'", LinearLayout.class);
    target.textViewVisaInfoTitle = ViewBindings.findRequiredViewAsType(source, R.id.list_item_other_ssr_component_textview_visa_information_title, "field 'textViewVisaInfoTitle'", PGSTextView.class);
    target.textViewVisaInfoText = ViewBindings.findRequiredViewAsType(source, R.id.list_item_other_ssr_component_textview_visa_information_text, "field 'textViewVisaInfoText'", PGSTextView.class);
    target.textViewButton = ViewBindings.findRequiredViewAsType(source, R.id.list_item_other_ssr_component_button, "field 'textViewButton'", PGSTextView.class);
    target.textViewAllAdded = ViewBindings.findRequiredViewAsType(source, R.id.list_item_other_ssr_component_textview_all_added_information_label, "field 'textViewAllAdded'", PGSTextView.class);
    target.textViewPartiallyAdded = ViewBindings.findRequiredViewAsType(source, R.id.list_item_other_ssr_component_textview_partially_added_information_label, "field 'textViewPartiallyAdded'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the holder reachable for the field clearing below after this.target is
    // nulled.
    OtherSsrComponentViewHolder target = this.target;
    // A null target means unbind already ran; the first call leaves this.target null, so any later
    // call ends here without touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's references are dropped; the views themselves, their text and their
    // visibility are left as they are.
    target.textViewTitle = null;
    target.textViewInformation = null;
    target.layoutCovidBadge = null;
    target.textViewCovidBadge = null;
    target.layoutVisaContainer = null;
    target.textViewVisaInfoTitle = null;
    target.textViewVisaInfoText = null;
    target.textViewButton = null;
    target.textViewAllAdded = null;
    target.textViewPartiallyAdded = null;
  }
}
