// Stands in for com.paypal.android.paypalwebpayments.PayPalWebCheckoutRequest of the PayPal web
// checkout SDK (no registry serves it), renamed d90.e_2 by the original build: the order to approve
// and how the buyer pays.
package d90;

public final class e_2 {

    public final String orderId;
    public final b_2 fundingSource;

    public e_2(String orderId, b_2 fundingSource) {
        this.orderId = orderId;
        this.fundingSource = fundingSource;
    }
}
