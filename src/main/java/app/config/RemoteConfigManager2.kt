/*
 * Holds one remote config instance behind typed getters for colors, booleans and localized
 * strings. initialize must run first; until then remoteConfig is null and every getter works on a
 * null or empty lookup. It applies settings and the R.xml.remote_config resource, then starts a
 * fetch whose result is handled asynchronously.
 */
package app.config

import android.annotation.SuppressLint
import android.graphics.Color
import app.localization.LocalizedStrings
import app.model3.TranslatableString
import app.util4.BooleanUtils
import com.google.android.gms.tasks.Task
import com.renbefen.pegasus.R
import sj.j_2
import sj.p_2

object RemoteConfigManager2 {
    @SuppressLint("StaticFieldLeak")
    private var remoteConfig: j_2? = null

    /**
     * Acts only on a successful task; a failed one is ignored here.
     */
    private fun onFetchComplete(task: Task<*>) {
        if (task.isSuccessful) {
            remoteConfig?.g()
        }
    }

    /**
     * The stored string passes through TranslatableString's key before parsing, and runCatching
     * turns any parse failure into null instead of throwing.
     */
    fun getColor(key: String): Int? {
        val colorValue = TranslatableString(remoteConfig?.p(key) ?: "").key
        return runCatching {
            Color.parseColor(colorValue)
        }.getOrNull()
    }

    fun getBoolean(key: String): Boolean {
        return BooleanUtils.toBoolean(remoteConfig?.k(key))
    }

    fun getString(key: String): String {
        return LocalizedStrings.getText(TranslatableString(remoteConfig?.p(key) ?: ""))
    }

    fun initialize() {
        remoteConfig = j_2.m()

        val configSettings = p_2.b_2().e(3600).c()

        remoteConfig?.x(configSettings)
        remoteConfig?.z(R.xml.remote_config)

        val fetchTask = remoteConfig?.h()
        fetchTask?.addOnCompleteListener { task ->
            onFetchComplete(
                task
            )
        }
    }
}
