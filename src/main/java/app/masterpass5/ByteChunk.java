/*
 * Pairs an Asn1Element with a byte value and throws IllegalArgumentException unless length equals
 * the value's length.
 */
package app.masterpass5;

public class ByteChunk {

  public Asn1Element source;

  public byte[] bytes;

  public ByteChunk(Asn1Element source, int length, byte[] data, byte[] value) {
    if (length != value.length) {
      throw new IllegalArgumentException("length != bytes.length");
    }
    this.source = source;
    this.bytes = value;
  }

}
