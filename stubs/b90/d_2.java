// Stands in for com.paypal.android.corepayments.Environment of the PayPal web checkout SDK (no
// registry serves it), renamed b90.d_2 by the original build: the PayPal site a checkout goes to.
package b90;

public enum d_2 {
    LIVE("https://www.paypal.com"),
    SANDBOX("https://www.sandbox.paypal.com");

    public final String url;

    d_2(String url) {
        this.url = url;
    }
}
