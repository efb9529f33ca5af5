package app.masterpass5;

import java.util.Arrays;

/**
 * The EMV data tags the card reader reads from a card or fills in for it.
 */
public final class FieldTypes {

    public static final Asn1Element APPLICATION_IDENTIFIER = new Tag("4F");
    public static final Asn1Element APPLICATION_LABEL = new Tag("50");
    public static final Asn1Element TRACK2_EQUIVALENT_DATA = new Tag("57");
    public static final Asn1Element RESPONSE_FORMAT_1 = new Tag("80");
    public static final Asn1Element AFL = new Tag("94");
    public static final Asn1Element STATUS_CODE = new Tag("95");
    public static final Asn1Element TRANSACTION_DATE = new Tag("9A");
    public static final Asn1Element TRANSACTION_TYPE = new Tag("9C");
    public static final Asn1Element CURRENCY_CODE = new Tag("5F2A");
    public static final Asn1Element COUNTRY_CODE = new Tag("9F1A");
    public static final Asn1Element SERIAL_NUMBER = new Tag("9F1E");
    public static final Asn1Element TERMINAL_CAPABILITIES = new Tag("9F33");
    public static final Asn1Element TERMINAL_TYPE = new Tag("9F35");
    public static final Asn1Element RANDOM_NUMBER = new Tag("9F37");
    public static final Asn1Element PDOL = new Tag("9F38");
    public static final Asn1Element ADDITIONAL_TERMINAL_CAPABILITIES = new Tag("9F40");
    public static final Asn1Element TRANSACTION_QUALIFIERS = new Tag("9F66");
    public static final Asn1Element TRACK2_DATA = new Tag("9F6B");

    private static final Asn1Element[] KNOWN = {
            APPLICATION_IDENTIFIER, APPLICATION_LABEL, TRACK2_EQUIVALENT_DATA, RESPONSE_FORMAT_1, AFL,
            STATUS_CODE, TRANSACTION_DATE, TRANSACTION_TYPE, CURRENCY_CODE, COUNTRY_CODE, SERIAL_NUMBER,
            TERMINAL_CAPABILITIES, TERMINAL_TYPE, RANDOM_NUMBER, PDOL, ADDITIONAL_TERMINAL_CAPABILITIES,
            TRANSACTION_QUALIFIERS, TRACK2_DATA
    };

    private FieldTypes() {
    }

    /**
     * The known tag with these bytes, or a tag standing for them alone.
     */
    public static Asn1Element find(byte[] tagBytes) {
        for (Asn1Element tag : KNOWN) {
            if (Arrays.equals(tag.getEncoded(), tagBytes)) {
                return tag;
            }
        }
        return new Tag(ByteCodec.bytesToHex(tagBytes));
    }

    static final class Tag implements Asn1Element {
        private final byte[] bytes;

        Tag(String hex) {
            this.bytes = ByteCodec.hexToBytes(hex);
        }

        /**
         * Bit 6 of the first tag byte marks a constructed (nested) value.
         */
        @Override
        public boolean isConstructed() {
            return (bytes[0] & 0x20) != 0;
        }

        @Override
        public byte[] getEncoded() {
            return bytes.clone();
        }
    }
}
