package app.quanelix.enums;

/** What the one-time code screen confirms: a payment, a card being added, or a new account with its card. */
public enum OtpType {
    PAYMENT,
    CARDADD,
    REGISTER
}
