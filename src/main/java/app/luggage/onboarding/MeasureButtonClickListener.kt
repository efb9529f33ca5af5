/*
 * Parcelable callback for the measure button, so it can be parceled with the onboarding item.
 */
package app.luggage.onboarding

import android.os.Parcelable

interface MeasureButtonClickListener : Parcelable {
    fun onMeasureButtonClick()
}
