package pelriren.masterpass.util;

/**
 * Card schemes a card read over NFC is reported as.
 */
public enum CardType {
    MASTERCARD, VISA, AMEX
}
