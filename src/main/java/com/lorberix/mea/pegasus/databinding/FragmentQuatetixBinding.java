package com.lorberix.mea.pegasus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.ui.common.webview.PGSWebView;
import com.renbefen.pegasus.R;

/**
 * Binds fragment_quatetix: the web view the Quatetix chat page is loaded into.
 */
public final class FragmentQuatetixBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final PGSWebView fragmentQuatetixWebView;

  public FragmentQuatetixBinding(FrameLayout rootView, PGSWebView fragmentQuatetixWebView) {
    this.rootView = rootView;
    this.fragmentQuatetixWebView = fragmentQuatetixWebView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentQuatetixBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quatetix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentQuatetixBinding bind(View rootView) {
    int id = R.id.fragment_quatetix_web_view;
    PGSWebView webView = (PGSWebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (webView != null) {
      return new FragmentQuatetixBinding((FrameLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
