/*
 * Extends the Nimbus JWEProvider with one method that returns bytes. It takes a JWE header, the
 * Base64URL key, IV, plaintext and associated data, and an authentication byte array.
 */
package com.solretix.asn1;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEProvider;
import com.nimbusds.jose.util.Base64URL;

public interface JweEncrypter extends JWEProvider {

    public byte[] configure(final JWEHeader header, Base64URL encryptedKey, Base64URL initializationVector, Base64URL plainText, Base64URL associatedData, byte[] authentication)
            throws JOSEException;

}
