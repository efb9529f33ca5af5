/*
 * Declares how callers register and unregister Consumer callbacks that receive a Configuration;
 * removal takes the same listener.
 */
package app.listeners

import android.content.res.Configuration
import androidx.core.util.Consumer

interface OnConfigurationChangedProvider {
    fun addOnConfigurationChangedListener(listener: Consumer<Configuration>)

    fun removeOnConfigurationChangedListener(listener: Consumer<Configuration>)
}
