/*
 * Turns a float series into a text summary and a checksum. summarizeWithThreshold builds two
 * candidates: buildSummary encodes the raw values directly, and summarizeWithLeadingValue
 * transforms a copy with DctTransform, applies a percentile threshold and reports the first
 * coefficient separately. It keeps whichever is clearly shorter. Both candidates quantize through
 * FloatUtils.encodeSamples, compress with RunLengthEncoder, and fold rounded bounds into a
 * checksum.
 */
package app.sensor;

import android.util.Pair;

import java.util.Locale;

public class OrientationSummarizer {
    public static int guardSeed = 1121;
    public static String fallbackLabel;
    public static String summaryFormat;
    public static String logPrefix;
    public static String unitLabel;
    public static String messageSeparator;
    public static String leadingSummaryFormat;
    public static String emptyLabel;
    public static String logTag;
    public static String errorPrefix;
    public static String fallbackPrefix;
    public static String spareLabel;
    public static int guardState;

    static {
        DctTransform.guardSeed = 8972;
        guardState = 5371;
        DctTransform.guardState = 9373;
        initStrings(false);
    }

    public static Pair<String, Long> summarize(float[] values) {
        return summarizeWithThreshold(values, 0.6f);
    }

    /**
     * Copies the input first because summarizeWithLeadingValue changes its array in place, while
     * buildSummary needs the original values.
     */
    public static Pair<String, Long> summarizeWithThreshold(float[] values, float threshold) {
        String summary = "";
        long checksum = 0;
        String errorDetail = emptyLabel;
        long candidateChecksum = 0;
        try {
            float[] valuesCopy = new float[values.length];
            System.arraycopy(values, 0, valuesCopy, 0, values.length);
            Triple2<String, Integer, Long> plainSummary = buildSummary(values);
            int plainLength = plainSummary.second;
            Triple2<String, Integer, Long> leadingSummary = summarizeWithLeadingValue(valuesCopy, threshold);
            // Keeps the plain form unless the leading-value form's encoded text is at least 20
            // characters shorter; with lengths 100 and 75 the difference is 25, so the leading
            // form wins, while 90 and 80 keep the plain one.
            if (plainLength - leadingSummary.second < 20) {
                summary = plainSummary.first;
                candidateChecksum = plainSummary.third;
            } else {
                summary = leadingSummary.first;
                candidateChecksum = leadingSummary.third;
            }
        } catch (Exception e) {
            String message = e.getMessage();
            Logger2.error(logTag, errorPrefix + message);
            errorDetail = errorDetail + messageSeparator + message;
            candidateChecksum = 0L;
        }
        // An empty summary, such as after an exception, becomes the fallback text with checksum 0;
        // otherwise the checksum from the chosen candidate is used.
        if (summary.isEmpty()) {
            Logger2.error(logTag, errorDetail);
            summary = fallbackPrefix + errorDetail;
        } else {
            checksum = candidateChecksum;
        }
        return new Pair<>(summary, Long.valueOf(checksum));
    }

    /**
     * Returns (formatted text, encoded length, checksum). The length is what
     * summarizeWithThreshold compares, and the checksum adds the rounded bounds scaled by 100 to
     * the string checksum; for example, min 1.234 and max 5.678 round to 1.23 and 5.68, adding
     * 691.
     */
    public static Triple2<String, Integer, Long> buildSummary(float[] values) {
        Pair<Float, Float> range = minMax(values);
        float min = range.first;
        float max = range.second;
        String encoded = RunLengthEncoder.encode(FloatUtils.encodeSamples(values, min, max, 60, 65));
        int length = encoded.length();
        long checksum = AutomatedCheckinUIModel.checksum(encoded);
        float roundedMin = round2(min);
        float roundedMax = round2(max);
        return new Triple2<>(String.format(Locale.US, summaryFormat, roundedMin, roundedMax, checksum, encoded), Integer.valueOf(length), Long.valueOf(Math.round(roundedMin * 100.0f + roundedMax * 100.0f) + checksum));
    }

    /**
     * Fills the label and format fields from DctTransform.decrypt; passing true runs the
     * assignments twice.
     */
    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        fallbackLabel = DctTransform.decrypt("");
        summaryFormat = DctTransform.decrypt("");
        logPrefix = DctTransform.decrypt("");
        unitLabel = DctTransform.decrypt("");
        messageSeparator = DctTransform.decrypt("");
        leadingSummaryFormat = DctTransform.decrypt("");
        emptyLabel = DctTransform.decrypt("");
        logTag = DctTransform.decrypt("");
        errorPrefix = DctTransform.decrypt("");
        fallbackPrefix = DctTransform.decrypt("");
        spareLabel = DctTransform.decrypt("");
    }


    /**
     * One pass seeded from the first element, so an empty array throws
     * ArrayIndexOutOfBoundsException; summarizeWithThreshold catches it.
     */
    public static Pair<Float, Float> minMax(float[] values) {
        float min = values[0];
        int length = values.length;
        float max = min;
        for (int index = 0; index < length; index++) {
            float value = values[index];
            if (value < min) {
                if (guardState <= 5370) {
                    while (true) {
                        int state = guardState;
                        int next = state + 39;
                        if (next != 85) {
                            if (next != 253) {
                                continue;
                            }
                        } else {
                            guardState = state % 2 * 75 % 116;
                            if ((guardSeed ^ 0x461) != 0) {
                                while (true) {
                                    int seed = guardSeed;
                                    int mixed = seed + 117;
                                    int updated;
                                    if (mixed != 25) {
                                        if (mixed != 197) {
                                            continue;
                                        }
                                        updated = (seed % 50 >> 126) % 84;
                                    } else {
                                        updated = (seed >> 83) * 124;
                                    }
                                    guardSeed = updated;
                                }
                            }
                        }
                        guardState = (guardState + state) * 11;
                        break;
                    }
                }
                min = value;
            } else if (value > max) {
                max = value;
            }
        }
        return new Pair<>(min, max);
    }


    /**
     * Rounds to two decimals through Math.round on the value times 100; for example, 3.14159
     * becomes 314.159, then 314, then 3.14.
     */
    public static float round2(float value) {
        return ((float) Math.round(value * 100.0f)) / 100.0f;
    }


    /**
     * Changes the caller's array: after the transform and the threshold, element 0 is rounded and
     * reported on its own, and only the rest is range-scaled and encoded. An array of length one
     * leaves rest empty, so minMax throws.
     */
    public static Triple2<String, Integer, Long> summarizeWithLeadingValue(float[] values, float threshold) {
        DctTransform.dct(values);
        FloatUtils.thresholdByPercentile(values, threshold);
        float leading = values[0];
        float[] rest = new float[values.length - 1];
        System.arraycopy(values, 1, rest, 0, values.length - 1);
        Pair<Float, Float> range = minMax(rest);
        float min = range.first;
        float max = range.second;
        String encoded = RunLengthEncoder.encode(FloatUtils.encodeSamples(rest, min, max, 60, 65));
        int length = encoded.length();
        long checksum = AutomatedCheckinUIModel.checksum(encoded);
        float roundedMin = round2(min);
        float roundedMax = round2(max);
        float roundedLeading = round2(leading);
        return new Triple2<>(String.format(Locale.US, leadingSummaryFormat, roundedMin, roundedMax, roundedLeading, checksum, encoded), Integer.valueOf(length), Long.valueOf(Math.round(roundedMin * 100.0f + roundedMax * 100.0f + roundedLeading * 100.0f) + checksum));
    }
}
