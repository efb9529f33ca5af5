package com.lorberix.mea.pegasus.ui.quatetix

/**
 * The channel the Quatetix chat page is told it runs in: this Android app.
 */
class DataChannel {
    companion object {
        fun channelName(): String = "android"
    }
}
