// Stands in for com.paypal.android.paypalwebpayments.PayPalWebCheckoutListener of the PayPal web
// checkout SDK (no registry serves it), renamed d90.d_2 by the original build: a = onPayPalWebSuccess,
// c = onPayPalWebCanceled, g = onPayPalWebFailure.
package d90;

import b90.j_2;

public interface d_2 {

    void a(f_2 result);

    void c();

    void g(j_2 error);
}
