package pelriren.masterpass.cardIO;

/**
 * Told the expiry of a scanned card once its number is in the card number field.
 */
public interface MasterPassCardIOListener {
    void onSuccess(String expiryMonth, String expiryYear);
}
