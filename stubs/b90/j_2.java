// Stands in for com.paypal.android.corepayments.PayPalSDKError of the PayPal web checkout SDK (no
// registry serves it), renamed b90.j_2 by the original build: a = getCode, b = getErrorDescription.
package b90;

public class j_2 extends Exception {

    private final int code;
    private final String errorDescription;

    public j_2(int code, String errorDescription) {
        super("PayPalSDKError: " + errorDescription + " (code " + code + ")");
        this.code = code;
        this.errorDescription = errorDescription;
    }

    public final int a() {
        return code;
    }

    public final String b() {
        return errorDescription;
    }
}
