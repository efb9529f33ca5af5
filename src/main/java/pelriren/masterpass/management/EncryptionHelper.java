/*
 * Thin wrapper that passes an edit field's raw text, or a given string, to an RsaHexEncryptor and
 * returns its result; exceptions propagate to the caller.
 */
package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;

class EncryptionHelper {
    public RsaHexEncryptor masterpassCrypto = new RsaHexEncryptor();

    public String getEncData(MasterPassEditText field) throws Exception {

        return masterpassCrypto.encrypt(field.getRawText());
    }

    public String getEncData(String text) throws Exception {

        return masterpassCrypto.encrypt(text);
    }

    public EncryptionHelper() {
    }
}
