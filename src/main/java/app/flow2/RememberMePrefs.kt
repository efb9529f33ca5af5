/*
 * Stores one remembered phone number as JSON in the rememberMePref preferences and keeps the
 * fingerprint offer flag in step with it. Whenever rememberPhoneNumber changes or clears the
 * stored number, it calls FingerprintHelper.saveOffered(false). Checks against the current user
 * compare by PhoneNumber equality with the session's member contact phone.
 */
package app.flow2

import android.annotation.SuppressLint
import app.context.AppContextProvider
import app.fingerprint.FingerprintHelper
import app.model3.PhoneNumber
import app.preferences.PreferenceBase
import app.preferences.Resettable
import app.session.SessionManager
import app.storage.JsonConverter

@SuppressLint("StaticFieldLeak")
object RememberMePrefs : PreferenceBase(AppContextProvider.getInstance().applicationContext, "rememberMePref"), Resettable {
  private const val KEY_PHONE_NUMBER = "keyPhoneNumber"

  val hasSavedPhoneNumber: Boolean
    get() = savedPhoneNumber != null

  /**
   * Reads and parses the preference on every access, so hasSavedPhoneNumber and each comparison
   * parse it again.
   */
  val savedPhoneNumber: PhoneNumber?
    get() = converter.fromJsonOrNull(getString(KEY_PHONE_NUMBER), PhoneNumber::class.java)

  private val converterHolder = lazy { JsonConverter() }

  private val converter: JsonConverter
    get() = converterHolder.value

  fun isSavedNumberCurrentUser(): Boolean =
    hasSavedPhoneNumber &&
        savedPhoneNumber == SessionManager.memberContact?.phone

  fun savePhoneNumber(phoneNumber: PhoneNumber?) {
    putString(
      KEY_PHONE_NUMBER,
      converter.toJson2(phoneNumber)
    )
  }

  fun updateSavedPhoneNumber(phoneNumber: PhoneNumber?) {
    // Overwrites the number only when the stored number equals the current member's phone; when
    // both are null the comparison also matches and the save happens.
    if (savedPhoneNumber == SessionManager.memberContact?.phone) {
      savePhoneNumber(phoneNumber)
    }
  }

  fun rememberPhoneNumber(
    phoneNumber: PhoneNumber?,
    rememberMe: Boolean
  ) {
    if (rememberMe) {
      // Opting in with a new or different number resets the fingerprint offer flag before the
      // number is saved.
      if (!hasSavedPhoneNumber || savedPhoneNumber != phoneNumber) {
        FingerprintHelper.saveOffered(false)
      }
      savePhoneNumber(phoneNumber)
      return
    }

    // Opting out clears the stored number only if it matches the given number; a different stored
    // number is kept.
    if (hasSavedPhoneNumber && savedPhoneNumber == phoneNumber) {
      savePhoneNumber(null)
      FingerprintHelper.saveOffered(false)
    }
  }

  override fun reset() {
    removeKeys(listOf(KEY_PHONE_NUMBER))
  }

}
