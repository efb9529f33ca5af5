package app.masterpass5;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads BER-TLV data from card responses.
 */
public final class CipherUtils {

    private CipherUtils() {
    }

    /**
     * The value of the first field, at any depth, whose tag is one of the given tags; null when
     * there is none. The two status bytes that end a response are not read as data.
     */
    public static byte[] findValue(byte[] data, Asn1Element... tags) {
        if (data == null) {
            return null;
        }
        return find(data, 0, data.length, tags);
    }

    /**
     * The fields a data object list (such as a PDOL) asks for: each tag and its length.
     */
    public static List<FieldSpec> parseFieldSpecs(byte[] dol) {
        List<FieldSpec> specs = new ArrayList<>();
        int pos = 0;
        while (dol != null && pos < dol.length) {
            int tagEnd = tagEnd(dol, pos);
            byte[] tag = Arrays.copyOfRange(dol, pos, tagEnd);
            specs.add(new FieldSpec(FieldTypes.find(tag), dol[tagEnd] & 0xFF));
            pos = tagEnd + 1;
        }
        return specs;
    }

    private static byte[] find(byte[] data, int start, int end, Asn1Element... tags) {
        int pos = start;
        while (pos < end) {
            if ((data[pos] & 0xFF) == 0x00 || (data[pos] & 0xFF) == 0xFF) {
                pos++;
                continue;
            }
            int tagEnd = tagEnd(data, pos);
            if (tagEnd >= end) {
                return null;
            }
            byte[] tag = Arrays.copyOfRange(data, pos, tagEnd);
            int lengthByte = data[tagEnd] & 0xFF;
            int length;
            int valueStart;
            if (lengthByte < 0x80) {
                length = lengthByte;
                valueStart = tagEnd + 1;
            } else {
                int count = lengthByte & 0x7F;
                length = 0;
                for (int i = 1; i <= count && tagEnd + i < end; i++) {
                    length = (length << 8) | (data[tagEnd + i] & 0xFF);
                }
                valueStart = tagEnd + 1 + count;
            }
            int valueEnd = Math.min(valueStart + length, end);
            for (Asn1Element wanted : tags) {
                if (Arrays.equals(wanted.getEncoded(), tag)) {
                    return Arrays.copyOfRange(data, valueStart, valueEnd);
                }
            }
            if ((tag[0] & 0x20) != 0) {
                byte[] inner = find(data, valueStart, valueEnd, tags);
                if (inner != null) {
                    return inner;
                }
            }
            pos = valueEnd;
        }
        return null;
    }

    /**
     * Tags whose low five bits are all set go on while the next byte has its top bit set.
     */
    private static int tagEnd(byte[] data, int pos) {
        int end = pos + 1;
        if ((data[pos] & 0x1F) == 0x1F) {
            while (end < data.length && (data[end] & 0x80) != 0) {
                end++;
            }
            end++;
        }
        return end;
    }
}
