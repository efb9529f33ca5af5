/*
 * Extracts card fields from track 2 data: finds the track 2 bytes in the input, renders them as
 * hex text and splits that text with CARD_DATA_PATTERN, filling the given KeyedRecord's id and
 * date.
 */
package app.masterpass5;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

public final class CardDataParser {
    /**
     * For "1234567890123456D25121011234F", group 1 is "1234567890123456", group 2 "2512", optional
     * group 3 "101" and group 4 "1234F"; the card number stops at the separator shown as D.
     */
    public static final Pattern CARD_DATA_PATTERN = Pattern.compile("([0-9]{1,19})D([0-9]{4})([0-9]{3})?(.*)");

    /**
     * Returns false when no track 2 value is found, the hex does not match, or the four digits
     * fail to parse; in that last case id is already set.
     */
    public static boolean parseCardData(KeyedRecord cardData, byte[] data) {
        byte[] track2CardData = CipherUtils.findValue(data, FieldTypes.TRACK2_EQUIVALENT_DATA, FieldTypes.TRACK2_DATA);
        if (track2CardData == null) {
            return false;
        }
        String trackEquivalent = ByteCodec.bytesToHex(track2CardData);

        Matcher m = CARD_DATA_PATTERN.matcher(trackEquivalent);
        if (m.find()) {

            cardData.id = m.group(1);
            SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyMM", Locale.getDefault());

            try {
                // The yyMM digits are parsed in the default locale, then truncated to the start of
                // that month.
                cardData.date = DateUtils.truncate(yearMonthFormat.parse(m.group(2)), Calendar.MONTH);
            } catch (ParseException e) {
                new StringBuilder().append("Unparsable expire card date : {} - ").append(e.getMessage());
                return false;
            }

            String serviceCode = m.group(3);

            // The three digits are right-padded to four so they convert to whole bytes, e.g. "101"
            // becomes "1010".
            if (serviceCode != null && serviceCode.length() == 3) {
                // Pad nibble to align
                BitReader bitReader = new BitReader(ByteCodec.hexToBytes(StringUtils.rightPad(serviceCode, 4, "0")));
                CardExpiryField card_expire = EnumLookup.findByValue(bitReader.readBits(4), CardExpiryField.class);
                CardServiceCodeField card_limit = EnumLookup.findByValue(bitReader.readBits(4),
                        CardServiceCodeField.class);
                CardHolderNameField card_holder_name = EnumLookup.findByValue(bitReader.readBits(4),
                        CardHolderNameField.class);
            }

            return true;
        }
        return false;
    }

}
