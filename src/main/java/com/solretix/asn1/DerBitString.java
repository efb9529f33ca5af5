/*
 * Holds a bit string whose first data octet counts the unused bits of the last octet, and writes
 * it under tag 3. Encoding hands the bytes unchanged to Result2.writeEncoded, unless those unused
 * bits are not already zero. In that case it writes the tag, the length, every octet but the last,
 * and then a masked copy of the last octet.
 */
package com.solretix.asn1;

import java.io.IOException;

public class DerBitString extends BitString
{
    @Override
    public final boolean configure()
    {
        return false;
    }

    public DerBitString(byte[] bArr, int i)
    {
        super(bArr, i);
    }

    public DerBitString(byte[] bArr)
    {
        this(bArr, 0);
    }

    public DerBitString(Encodable encodable)
        throws IOException
    {
        super(encodable.getWarnings().getInstance("DER"), 0);
    }

    public DerBitString(byte[] bArr, byte b)
    {
        super(bArr, false);
    }

    @Override
    public final int getInstance(boolean flag)
    {
        return Result2.encodedLength(flag, data.length);
    }

    @Override
    public final Primitive getSDKVersion()
    {
        return this;
    }

    @Override
    public final Primitive cleanup()
    {
        return this;
    }

    @Override
    public final void Cardinal(Result2 result2, boolean flag)
        throws IOException
    {
        byte abyte0[] = data;
        byte byte0 = abyte0[0];
        int i = abyte0.length - 1;
        byte byte1 = abyte0[i];
        int j = byte0 & 0xff;
        // DER form requires the unused bits of the last octet to be zero
        byte1 = (byte)((255 << j) & byte1);
        // Example: data[0] = 3 and a last octet of 0xFF give (255 << 3) & 0xFF = 0xF8, which
        // differs from 0xFF. The masked octet is written in place of the stored one, and data
        // itself is left as it was.
        if(abyte0[i] != byte1)
        {
            if(flag)
            {
                result2.out.write(3);
            }
            result2.writeLength(abyte0.length);
            result2.out.write(abyte0, 0, i);
            result2.out.write(byte1);
            return;
        } else
        {
            result2.writeEncoded(flag, 3, abyte0);
            return;
        }
    }
}
