// Stands in for com.paypal.android.corepayments.CoreConfig of the PayPal web checkout SDK (no
// registry serves it), renamed b90.c_2 by the original build: the merchant's client id and the
// environment.
package b90;

public final class c_2 {

    public final String clientId;
    public final d_2 environment;

    public c_2(String clientId, d_2 environment) {
        this.clientId = clientId;
        this.environment = environment;
    }
}
