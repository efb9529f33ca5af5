/*
 * Answers fingerprint-login questions by combining FingerprintManager queries with
 * FingerprintPreferences and RememberMePrefs. It also writes the stored state: savePassword
 * enables fingerprint login, and saveOffered disables it.
 */
package app.fingerprint

import android.annotation.TargetApi
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import app.flow2.RememberMePrefs
import app.util4.BooleanUtils

object FingerprintHelper {
    fun savePassword(password: String) {
        FingerprintPreferences.enable(password)
    }

    /**
     * Turns fingerprint login off and clears the stored password while keeping the given offered
     * flag. It also deletes the keystore key, so the next authentication generates a new one.
     */
    fun saveOffered(offered: Boolean) {
        FingerprintPreferences.disable(offered)
        CryptoHelper.deleteKey()
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun getFingerprintManager(context: Context): FingerprintManager? {
        return context.getSystemService(FingerprintManager::class.java)
    }

    fun hasEnrolledFingerprints(context: Context): Boolean {
        return BooleanUtils.isTrue(getFingerprintManager(context)?.hasEnrolledFingerprints())
    }

    fun isHardwareDetected(context: Context): Boolean {
        return BooleanUtils.isTrue(getFingerprintManager(context)?.isHardwareDetected)
    }

    fun isAvailableForLogin(context: Context): Boolean {
        return isFingerprintSupported(context) && RememberMePrefs.hasSavedPhoneNumber
    }

    /**
     * The stored activated flag counts only while login is still available, meaning hardware is
     * present and a phone number is saved.
     */
    fun isActivated(context: Context): Boolean {
        return isAvailableForLogin(context) && FingerprintPreferences.isActivated
    }

    /**
     * True only if the hardware is present, a phone number is saved, a fingerprint is enrolled and
     * the offered flag is still false.
     */
    fun shouldOfferFingerprint(context: Context): Boolean {
        return isAvailableForLogin(context)
                && hasEnrolledFingerprints(context) && !FingerprintPreferences.isOffered
    }

    fun isFingerprintSupported(context: Context): Boolean {
        return isHardwareDetected(context)
    }
}
