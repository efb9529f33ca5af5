package app.masterpass5;

/**
 * Told the result of a card scan: the card number (padded as the scanner gives it) and the
 * expiry month and year.
 */
public interface CardScanCallback {
    void onScanResult(String paddedPan, String expiryMonth, String expiryYear);
}
