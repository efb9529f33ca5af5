// Stands in for com.paypal.android.paypalwebpayments.PayPalWebCheckoutResult of the PayPal web
// checkout SDK (no registry serves it), renamed d90.f_2 by the original build: a = getOrderId,
// b = getPayerId.
package d90;

public final class f_2 {

    private final String orderId;
    private final String payerId;

    public f_2(String orderId, String payerId) {
        this.orderId = orderId;
        this.payerId = payerId;
    }

    public String a() {
        return orderId;
    }

    public String b() {
        return payerId;
    }
}
