/*
 * Holds a multi-window flag and, only from the two-argument constructor, the new Configuration.
 */
package app.windowmode

import android.content.res.Configuration

class MultiWindowModeInfo(val inMultiWindowMode: Boolean) {
    constructor(inMultiWindowMode: Boolean, newConfig: Configuration) : this(inMultiWindowMode) {
        configuration = newConfig
    }

    var configuration: Configuration? = null
}
