package app.masterpass5;

/**
 * A field a card asks the reader for (in its PDOL): the field's tag and the length of value it
 * expects.
 */
public class FieldSpec {
    public final Asn1Element type;
    public final int length;

    public FieldSpec(Asn1Element type, int length) {
        this.type = type;
        this.length = length;
    }
}
