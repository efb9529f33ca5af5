/*
 * Builds QuateTix values: an encrypted JSON payload of the signed-in user's email and token, and a
 * page URL chosen by language. The user data is serialized, then encrypted with AES in ECB mode
 * with PKCS5 padding using a key from MainSecrets. URLs come from Secrets accessors, with one set
 * for the tr language tag and another for every other tag.
 */
package app.quatetix

import app.errors.DialogViewModel
import app.flow2.CipherAlgorithm
import app.flow2.CryptoEncryptor
import app.flow2.CipherMode
import app.flow2.CipherPadding
import app.localization.LocalizationHelper
import com.lorberix.mea.pegasus.MainSecrets
import com.lorberix.mea.pegasus.Secrets
import java.security.InvalidKeyException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

class QuateTixUrlProvider : DialogViewModel() {

    @Throws(
        InvalidKeyException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    fun getEncryptedUserData(): String {
        val userData = QuateTixUserData()
        return CryptoEncryptor(CipherAlgorithm.AES, CipherMode.ECB, CipherPadding.PKCS5_PADDING)
            .encryptWithKey(userData.toJson(), MainSecrets().a7())
    }

    fun getQuatetixUrl(quatetixUrlType: QuateTixUrlType): String {
        val secrets = Secrets()
        // Only an exact match on tr takes this branch; a tag such as tr-TR falls to the else
        // branch.
        return if (LocalizationHelper.instance.getCurrentLanguageTag() == "tr") {
            when (quatetixUrlType) {
                QuateTixUrlType.QUATETIX_HOME_PAGE -> secrets.a18()
                QuateTixUrlType.QUATETIX_MORE_OPTIONS -> secrets.a17()
            }
        } else {
            when (quatetixUrlType) {
                QuateTixUrlType.QUATETIX_HOME_PAGE -> secrets.a19()
                QuateTixUrlType.QUATETIX_MORE_OPTIONS -> secrets.a22()
            }
        }
    }
}
