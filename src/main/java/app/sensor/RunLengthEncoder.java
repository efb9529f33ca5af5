/*
 * Compresses a string by writing each run of repeated characters as its count followed by the
 * character.
 */
package app.sensor;

public class RunLengthEncoder {
    public static String encode(String input) {
        int length = input.length();
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        while (pos < length) {
            int next = pos + 1;
            char c = input.charAt(pos);
            int runEnd = next;
            int runLength = 1;
            while (runEnd < length && c == input.charAt(runEnd)) {
                runLength++;
                runEnd++;
            }
            // Runs of one are written without a count, so "aaab" becomes "3ab" and "abc" stays
            // "abc".
            if (runLength > 1) {
                sb.append(runLength);
            }
            sb.append(c);
            pos = runEnd;
        }
        return sb.toString();
    }
}
