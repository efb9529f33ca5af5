/*
 * Holds one int constant that is set in a static block rather than inline, so callers read it at
 * run time.
 */
package app.appcompat.resources;

public final class VectorResources {
    public static final int abc_vector_test;

    static {
        abc_vector_test = 2131230840;
    }
}
