package app.masterpass5;

/**
 * Values of the third digit of the card's service code (allowed services and PIN), found by EnumLookup.findByValue.
 */
public enum CardHolderNameField implements CountSource {
    NO_RESTRICTION_PIN(0),
    NO_RESTRICTION(1),
    GOODS_SERVICES(2),
    ATM_ONLY_PIN(3),
    CASH_ONLY(4),
    GOODS_SERVICES_PIN(5),
    PIN_IF_PRESENT(6),
    GOODS_SERVICES_PIN_IF_PRESENT(7);

    private final int value;

    CardHolderNameField(int value) {
        this.value = value;
    }

    @Override
    public int size() {
        return value;
    }
}
