/*
 * Provides one shared preference store on the application context, with a boolean flag read and
 * written under one fixed key, defaulting to false.
 */
package app.prefs2

import android.annotation.SuppressLint
import app.context.AppContextProvider
import app.preferences.PreferenceBase

@SuppressLint("StaticFieldLeak")
class AppPreferences : PreferenceBase(
    AppContextProvider.context.applicationContext,
    "'ZzMzW>X6qmF[Cu["
) {
    companion object {
        @JvmField
        val instance = AppPreferences()
    }

    var isFlag: Boolean
        get() = getBoolean("Nm'!UeZ^&`N~86cj", false)
        set(value) = putBoolean("Nm'!UeZ^&`N~86cj", value)
}
