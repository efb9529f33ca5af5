package app.masterpass5;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Tool class for generation of field values
 *
 */
public final class DataFieldBuilder {

    public static final SecureRandom random = new SecureRandom();

    /**
     * Generates value for a field
     *
     * @param field {@link FieldSpec}
     * @return data for the field
     */
    public static byte[] generateValue(FieldSpec field) {
        byte[] bytes = new byte[field.length];
        byte[] data = null;
        Asn1Element fieldType = field.type;
        if (fieldType == FieldTypes.TRANSACTION_QUALIFIERS) {
            data = new byte[2 * 2];
            data[0] = ByteCodec.setBit(data[0], 5, true);
            data[0] = ByteCodec.setBit(data[0], 3, true);
            data = Arrays.copyOf(data, 2 * 2);
        } else if (fieldType == FieldTypes.COUNTRY_CODE) {
            data = ByteCodec.fromHex(StringUtils.leftPad(String.valueOf(250), field.length * 2, "0"));
        } else if (fieldType == FieldTypes.CURRENCY_CODE) {
            data = ByteCodec.fromHex(StringUtils.leftPad(String.valueOf(ConfigHolder.DEFAULT.code), field.length * 2, "0"));
        } else if (fieldType == FieldTypes.TRANSACTION_DATE) {
            String dateNow = new SimpleDateFormat("yyMMdd", Locale.US).format(new Date());
            data = ByteCodec.fromHex(dateNow);
        } else if (fieldType == FieldTypes.TRANSACTION_TYPE) {
            data = new byte[]{'\u0000'};
        } else if (fieldType == FieldTypes.STATUS_CODE) {
            data = ByteCodec.fromHex("00");
        } else if (fieldType == FieldTypes.TERMINAL_TYPE) {
            data = new byte[]{34};
        } else if (fieldType == FieldTypes.TERMINAL_CAPABILITIES) {
            data = new byte[]{(byte) 224, (byte) 160, 0};
        } else if (fieldType == FieldTypes.ADDITIONAL_TERMINAL_CAPABILITIES) {
            data = new byte[]{(byte) 142, 0, (byte) 176, 80, 5};
        } else if (fieldType == FieldTypes.SERIAL_NUMBER) {
            data = ByteCodec.fromHex("7345123215904501");
        } else if (fieldType == FieldTypes.RANDOM_NUMBER) {
            random.nextBytes(bytes);
        }
        if (data != null) {
            System.arraycopy(data, 0, bytes, 0, Math.min(data.length, bytes.length));
        }
        return bytes;
    }



}
