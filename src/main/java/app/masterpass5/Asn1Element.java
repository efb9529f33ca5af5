/*
 * Describes an encoded element by tag class, constructed flag and encoded bytes.
 */
package app.masterpass5;

public interface Asn1Element {

    public enum TagClass {
        UNIVERSAL, APPLICATION, CONTEXT_SPECIFIC, PRIVATE;
    }

    public abstract boolean isConstructed();

    public abstract byte[] getEncoded();
}
