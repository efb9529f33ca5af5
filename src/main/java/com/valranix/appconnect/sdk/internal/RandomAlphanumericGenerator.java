/*
 * Derives a deterministic scramble of a string's letters and digits.
 */
package com.valranix.appconnect.sdk.internal;

import java.util.Random;

public final class RandomAlphanumericGenerator {

    public String generateFrom(final String seed) {

        final String trimmedSeed = seed.replaceAll("[^a-zA-Z0-9]", "");
        // Fixed seed, so equal input always gives equal output
        final Random r = new Random(160991429L);
        final StringBuilder builder = new StringBuilder();
        // Output has the trimmed length and may repeat characters: "a-b" trims to "ab", giving two
        // picks from a and b; input with no letters or digits gives an empty string.
        while (builder.length() < trimmedSeed.length()) {
            builder.append(trimmedSeed.charAt(r.nextInt(trimmedSeed.length())));
        }
        return builder.toString();
    }
}
