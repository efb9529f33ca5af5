package com.lorberix.mea.pegasus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.renbefen.pegasus.R;

/**
 * Binds fragment_personalized_offer: the compose host of the offer's top bar above the one of its
 * content.
 */
public final class FragmentPersonalizedOfferBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ComposeView fragmentSouvenirTicketTopBar;

  public final ComposeView fragmentSouvenirTicketLayout;

  public FragmentPersonalizedOfferBinding(LinearLayout rootView, ComposeView fragmentSouvenirTicketTopBar,
      ComposeView fragmentSouvenirTicketLayout) {
    this.rootView = rootView;
    this.fragmentSouvenirTicketTopBar = fragmentSouvenirTicketTopBar;
    this.fragmentSouvenirTicketLayout = fragmentSouvenirTicketLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPersonalizedOfferBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personalized_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPersonalizedOfferBinding bind(View rootView) {
    int id = R.id.fragment_souvenir_ticket_top_bar;
    ComposeView topBar = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (topBar != null) {
      id = R.id.fragment_souvenir_ticket_layout;
      ComposeView layout = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layout != null) {
        return new FragmentPersonalizedOfferBinding((LinearLayout) rootView, topBar, layout);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
