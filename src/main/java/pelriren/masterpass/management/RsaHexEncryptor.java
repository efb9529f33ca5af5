/*
 * Encrypts a string with an RSA public key built into the code and returns the ciphertext as
 * uppercase hexadecimal text, two characters per encrypted byte.
 */
package pelriren.masterpass.management;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RsaHexEncryptor {

    /**
     * Indexed by a 4-bit value from 0 to 15 to give uppercase hex digits.
     */
    public char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    // This encrypts the raw data with the RSA public key and returns a Hex encoded representation of the encrypted data.
    public String encrypt(String rawData) throws Exception {
        // getBytes with US-ASCII replaces non-ASCII characters with '?', so such input is altered
        // before encryption.
        byte[] rawDataBytes = rawData.getBytes(Charset.forName("US-ASCII"));
        // The modulus is read as an unsigned magnitude (signum 1), so a set high bit cannot make
        // it negative. The exponent is parsed as a signed two's-complement value.
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(new BigInteger(1, Base64.decode("9hnFOje6sFnFg9qaxOKSD/ydV+AIhegveghj3qxDzgY3TkWhQX2skHxsrArx3fHXFSGS/teh2SVcl7wn5CDgdCuV7TxTximV9Cy27tt7H73T5PSkqpNWUNqB52PKcHRpADL2pq9ygCzFA5TCr6XJRQqZDm+WmjhXHIvJ44ESXSvuw0ivkZ1zdP8Q3D4LQ2dWbOkprW6jI6R1pnfrQcILQtROguilPdUjNNknOU/K3wk=", 0)), new BigInteger(Base64.decode("Aw==", 0))));
        // PKCS#1 v1.5 padding is randomized, so equal inputs give different hex output on each
        // call.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encryptedBytes = cipher.doFinal(rawDataBytes);

        // Convert bytes to hex
        final char[] encHex = new char[encryptedBytes.length * 2];
        for (int j = 0; j < encryptedBytes.length; j++) {
            // Masking with 0xFF undoes sign extension. For example, byte -61 becomes 195 (0xC3),
            // giving 'C' from 195>>>4=12 and '3' from 195&0x0F=3.
            int v = encryptedBytes[j] & 0xFF;
            encHex[j * 2] = hexDigits[v >>> 4];
            encHex[j * 2 + 1] = hexDigits[v & 0x0F];
        }
        return new String(encHex);
    }
}
