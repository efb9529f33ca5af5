/*
 * Keeps a 64-byte SecureRandom key in preferences as Base64, creating and saving one on first
 * request and decoding the stored copy on later calls.
 */
package app.flow2

import android.content.Context
import android.util.Base64
import app.preferences.PreferenceBase
import java.security.SecureRandom

class RealmKeyPrefs(context: Context) : PreferenceBase(context, "realmKeyPref") {
  fun getOrCreateKey(): ByteArray {
    val encoded = getString(
      "keyRealmBarcode"
    ) ?: ""
    // A missing or empty stored string both lead to a new key being generated and saved over
    // whatever was there.
    if (encoded.isEmpty()) {
      return generateKey().also { saveKey(encodeKey(it)) }
    }
    return decodeKey(encoded)
  }

  fun saveKey(key: String) {
    putString(
      "keyRealmBarcode",
      key
    )
  }

  fun generateKey(): ByteArray {
    val secureRandom = SecureRandom()
    return ByteArray(64).also { secureRandom.nextBytes(it) }
  }

  fun encodeKey(key: ByteArray): String {
    return Base64.encodeToString(key, Base64.DEFAULT)
  }

  fun decodeKey(key: String): ByteArray {
    return Base64.decode(key, Base64.DEFAULT)
  }
}
