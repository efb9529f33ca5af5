/*
 * Binds the MasterPass base activity layout: a LinearLayout root containing one MasterPassWebView.
 * A one-argument inflate defaults to no parent, and both inflates end in bind, which requires the
 * web view by id and throws naming it when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pelriren.masterpass.attributes.MasterPassWebView;

import com.renbefen.pegasus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MasterPassBaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MasterPassWebView webView;

  public MasterPassBaseBinding(@NonNull LinearLayout rootView,
      @NonNull MasterPassWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterPassBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated standalone and never attached, so attachToParent must
    // stay false here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterPassBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_masterpass_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterPassBaseBinding bind(@NonNull View rootView) {
    int id;
    // Only a missing activityMasterPassWebView can reach the throw below.
    missingId: {
      id = R.id.activityMasterPassWebView;
      MasterPassWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new MasterPassBaseBinding((LinearLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
