package app.crypto

import android.util.DisplayMetrics

/** One display's rotation and metrics. */
data class DisplayInfo(val rotation: Int, val metrics: DisplayMetrics)
