// Stands in for com.paypal.android.paypalwebpayments.PayPalWebCheckoutFundingSource of the PayPal web
// checkout SDK (no registry serves it), renamed d90.b_2 by the original build.
package d90;

public enum b_2 {
    PAYPAL("paypal");

    public final String value;

    b_2(String value) {
        this.value = value;
    }
}
