// Stands in for com.paypal.android.paypalwebpayments.PayPalWebCheckoutClient of the PayPal web
// checkout SDK (no registry serves it), renamed d90.a_2 by the original build: j = setListener,
// k = start, i = removeObservers. Starting opens the order's approval page of the configured PayPal
// environment in the browser; when the activity comes back, the return link (the url scheme given
// here) with the buyer's PayerID reports success, a link marked as cancelled or no link at all
// reports the checkout as cancelled.
package d90;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import b90.c_2;
import b90.j_2;

public class a_2 implements DefaultLifecycleObserver {

    private final FragmentActivity activity;
    private final c_2 configuration;
    private final String urlScheme;
    private d_2 listener;
    private e_2 pendingRequest;

    public a_2(FragmentActivity activity, c_2 configuration, String urlScheme) {
        this.activity = activity;
        this.configuration = configuration;
        this.urlScheme = urlScheme;
        activity.getLifecycle().addObserver(this);
    }

    public void j(d_2 listener) {
        this.listener = listener;
    }

    public void k(e_2 request) {
        Uri approvalUri = Uri.parse(configuration.environment.url + "/checkoutnow").buildUpon()
                .appendQueryParameter("token", request.orderId)
                .appendQueryParameter("fundingSource", request.fundingSource.value)
                .appendQueryParameter("redirect_uri", urlScheme + "://x-callback-url/paypal-sdk/paypal-checkout")
                .appendQueryParameter("native_xo", "1")
                .build();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, approvalUri));
            pendingRequest = request;
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.g(new j_2(0, "No browser can open the PayPal checkout."));
            }
        }
    }

    public void i() {
        listener = null;
        pendingRequest = null;
        activity.getLifecycle().removeObserver(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        e_2 request = pendingRequest;
        if (request == null) {
            return;
        }
        pendingRequest = null;
        if (listener == null) {
            return;
        }
        Uri returnUri = activity.getIntent() == null ? null : activity.getIntent().getData();
        boolean returned = returnUri != null && urlScheme.equalsIgnoreCase(returnUri.getScheme());
        if (returned && !"cancel".equals(returnUri.getQueryParameter("opType"))
                && returnUri.getQueryParameter("PayerID") != null) {
            listener.a(new f_2(request.orderId, returnUri.getQueryParameter("PayerID")));
        } else {
            listener.c();
        }
    }
}
