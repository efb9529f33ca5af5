package app.masterpass5;

import java.util.Arrays;

/**
 * Wrapper for byte arrays that compares and hashes by content, so that it can
 * be used as a map key.
 */
public final class ByteArrayKey {
  public final byte[] data;
  public final int hash;

  /**
   * The array is kept without copying, and its hash is computed once. Changing the array later
   * breaks map lookups for this key.
   */
  public ByteArrayKey(byte[] data) {
    this.data = data;
    this.hash = Arrays.hashCode(data);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ByteArrayKey) {
      final ByteArrayKey that = (ByteArrayKey) o;
      return Arrays.equals(this.data, that.data);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return this.hash;
  }



}
