/*
 * Runs an in-place, unnormalized DCT-II over float arrays whose length is a power of two, using a
 * recursive butterfly split. dct checks the length and allocates one scratch array of the same
 * size. dctRecursive then uses that array and the caller's array in turn as input and scratch at
 * each level. The class also decodes its own error message with a position-keyed XOR table built
 * on first use.
 */
package app.sensor;

import java.util.Objects;

public final class DctTransform {
    public static int phaseA = 8972;
    public static int phaseB = 9373;
    public static String errorMessage;
    public static char[] keyTable;

    static {
        init(false);
    }

    public static void init(boolean reinitialize) {
        if (reinitialize) {
            init(false);
        }

        errorMessage = decrypt("");
    }

    /**
     * Same scheme as the other decoder but with 44 as the additive constant, so the first key is
     * (3 + 3 + 44) mod 63 = 50; entries always stay in 0..62.
     */
    public static String decrypt(String input) {
        if (keyTable == null) {
            keyTable = new char[32767];
            int key = 3;

            for(int i = 0; i < 32767; ++i) {
                key = (key + (key ^ i) + 44) % 63;
                keyTable[i] = (char)key;
            }
        }

        char[] output = new char[input.length()];
        char[] chars = input.toCharArray();

        for(int i = 0; i < input.length(); ++i) {
            output[i] += (char)(chars[i] ^ keyTable[i]);
        }

        return new String(output);
    }

    /**
     * Integer.bitCount(n) != 1 rejects every length that is not a power of two, including 0, so
     * lengths 1, 2, 4 and 8 pass while 0, 3 and 6 throw IllegalArgumentException.
     */
    public static void dct(float[] vector) {
        Objects.requireNonNull(vector);
        int n = vector.length;
        if (Integer.bitCount(n) != 1) {
            throw new IllegalArgumentException(errorMessage);
        } else {
            dctRecursive(vector, 0, n, new float[n]);
        }
    }

    /**
     * Transforms vector[off, off+len) in place; temp must cover the same range and is overwritten.
     * A length of 1 is already its own transform.
     */
    public static void dctRecursive(float[] vector, int off, int len, float[] temp) {
        if (len != 1) {
            int halfLen = len / 2;

            int i;
            for(i = 0; i < halfLen; ++i) {
                int j = off + i;
                int k = off + len - 1 - i;
                float temp1 = vector[j];
                float temp2 = vector[k];
                temp[j] = temp1 + temp2;
                // Entry i of the second half is the mirrored difference divided by
                // 2cos(pi(i+0.5)/len); for len 2 and inputs a, b this gives temp = {a+b,
                // (a-b)/sqrt(2)}.
                temp[j + halfLen] = (temp1 - temp2) / ((float)Math.cos(3.141592653589793D * ((double)i + 0.5D) / (double)len) * 2.0F);
            }

            // The two halves recurse with vector as their scratch space, which is safe because
            // every value still needed from vector was copied into temp above.
            dctRecursive(temp, off, halfLen, vector);
            dctRecursive(temp, off + halfLen, halfLen, vector);

            // Even outputs take the first-half coefficients directly. Each odd output is the sum
            // of two adjacent second-half coefficients, so this loop stops one pair short of the
            // end.
            for(i = 0; i < halfLen - 1; ++i) {
                vector[off + 2 * i] = temp[off + i];
                vector[off + 2 * i + 1] = temp[off + i + halfLen] + temp[off + i + halfLen + 1];

                // Guard loop on phaseA; not entered while phaseA keeps its initial value
                if (phaseA <= 8971) {
                    while (true) {
                        int guard = phaseA;
                        int step = guard + 65;
                        int next;
                        if (step != 58) {
                            if (step == 84) {
                                while (true) {
                                    phaseA = (phaseA >> 124) + guard;
                                }
                            }
                            if (step != 99) {
                                continue;
                            }
                            next = ((guard >> 74) ^ 0x79b) >> 86;
                        } else {
                            next = guard % 22 % 55;
                        }
                        phaseA = next;
                        break;
                    }
                }
            }

            // The last pair is written separately because the final odd output has no following
            // coefficient to add; it is taken alone.
            vector[off + len - 2] = temp[off + len - 1 - halfLen];
            vector[off + len - 1] = temp[off + len - 1];
        }
    }
}
