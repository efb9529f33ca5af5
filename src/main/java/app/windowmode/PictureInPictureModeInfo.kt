/*
 * Holds a picture-in-picture flag; configuration stays null unless the two-argument constructor
 * supplies the new Configuration.
 */
package app.windowmode

import android.content.res.Configuration

class PictureInPictureModeInfo(val inPictureInPictureMode: Boolean) {
    constructor(inPictureInPictureMode: Boolean, newConfig: Configuration) : this(inPictureInPictureMode) {
        configuration = newConfig
    }

    var configuration: Configuration? = null
}
