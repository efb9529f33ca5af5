package pelriren.masterpass.util;

/**
 * Money transfer directions; the name is sent to the service as the transfer type.
 */
public enum MoneySendType {
    CardToCard, CardToAccount, AccountToCard
}
