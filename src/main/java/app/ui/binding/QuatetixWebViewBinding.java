/*
 * Wraps fragment_quatetix for callers that need its web view. inflate creates the layout detached,
 * optionally adds it to parent, and bind resolves fragmentQuatetixWebView, throwing with that ID's
 * resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.webview.PGSWebView;
import com.renbefen.pegasus.R;

/**
 * Binds the root LinearLayout of fragment_quatetix and its single required PGSWebView.
 */
public final class QuatetixWebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSWebView webView;

  public QuatetixWebViewBinding(@NonNull LinearLayout rootView, @NonNull PGSWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static QuatetixWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quatetix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuatetixWebViewBinding bind(@NonNull View rootView) {
    // Reports the required child view if it is not found.
    int id;
    missingId: {
      id = R.id.fragmentQuatetixWebView;
      PGSWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after the web view is found; the cast requires a LinearLayout root.
      return new QuatetixWebViewBinding((LinearLayout) rootView, webView);
    }
    // With only one lookup, id here is always fragmentQuatetixWebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
