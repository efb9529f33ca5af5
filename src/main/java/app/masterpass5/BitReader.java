/*
 * Reads unsigned bit fields, most significant bit first, from its own copy of a byte array. The
 * position field is the bit offset where the next readBits call starts, and each call moves it
 * forward.
 */
package app.masterpass5;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class BitReader {

	static {
		Charset.forName("ASCII");
	}

	public final byte[] data;
	public int position;

	public BitReader(byte[] data) {
		this.data = new byte[data.length];
		System.arraycopy(data, 0, this.data, 0, data.length);
	}

	/**
	 * Example: with position 2 and len 4, the byte is masked with 0x3C and shifted right by 2,
	 * which returns bits 2 to 5 and leaves position at 6. A read that crosses a byte boundary
	 * takes the remaining bits of each byte in later passes of the loop.
	 */
	public int readBits(int len) {
		ByteBuffer bb = ByteBuffer.allocate(16);
		int endAt = this.position + len;
		long lResult = 0;
		while (this.position < endAt) {
			int bn = this.position % 8;

			byte b1 = data[this.position / 8];
			// keep only the bits from the current position to the end of the byte
			byte mask = (byte) (0xFF << bn);
			mask = (byte) ((mask & 0xFF) >> bn);
			int shiftAmt = (8 - (len + bn));
			if (shiftAmt > 0) {
				mask = (byte) (mask >> shiftAmt);
				mask = (byte) (mask << shiftAmt);
			}

			long bb1Long = (long) b1;
			bb1Long &= 0xFFL; // treat the byte as unsigned

			long maskLong = (long) mask;
			maskLong &= 0xFFL; // treat the mask as unsigned

			bb1Long &= maskLong;
			bb1Long = bb1Long >>> Math.max(shiftAmt, 0);

			lResult <<= Math.min(len, 8);
			lResult |= bb1Long;

			int posIncrease = 8 - bn;
			len -= posIncrease;
			this.position =Math.min(this.position + posIncrease, endAt);
		}

		bb.putLong(lResult);
		((Buffer) bb).rewind();
		long l = bb.getLong();

		return (int) l;
	}

}
