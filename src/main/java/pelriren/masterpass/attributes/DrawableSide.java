/*
 * Two constants, LEFT and RIGHT, each carrying a fixed integer code.
 */
package pelriren.masterpass.attributes;

public enum DrawableSide {

    LEFT(0),
    RIGHT(2);

    public final int code;

    DrawableSide(final int code) {
        this.code = code;
    }
}
