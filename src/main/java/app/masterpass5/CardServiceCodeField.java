package app.masterpass5;

/**
 * Values of the second digit of the card's service code (authorization processing), found by EnumLookup.findByValue.
 */
public enum CardServiceCodeField implements CountSource {
    NORMAL(0),
    BY_ISSUER(2),
    BY_ISSUER_EXCEPT_AGREEMENT(4);

    private final int value;

    CardServiceCodeField(int value) {
        this.value = value;
    }

    @Override
    public int size() {
        return value;
    }
}
