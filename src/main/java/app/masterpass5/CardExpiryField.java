package app.masterpass5;

/**
 * Values of the first digit of the card's service code (interchange and technology), found by EnumLookup.findByValue.
 */
public enum CardExpiryField implements CountSource {
    INTERNATIONAL(1),
    INTERNATIONAL_ICC(2),
    NATIONAL(5),
    NATIONAL_ICC(6),
    PRIVATE(7),
    TEST(9);

    private final int value;

    CardExpiryField(int value) {
        this.value = value;
    }

    @Override
    public int size() {
        return value;
    }
}
