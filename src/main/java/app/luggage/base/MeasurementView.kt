package app.luggage.base

import app.share2.LuggageMeasurementResultBottomSheetParams

/**
 * The actions a measurement screen provides: retry, result parameters, settings, coaching
 * visibility, and success or error display.
 */
interface MeasurementView {
    fun onRetry()
    fun getMeasurementResultParams(): LuggageMeasurementResultBottomSheetParams?

    fun showSettings()
    fun setCoachingVisible(isVisible: Boolean)
    fun showSuccess()
    fun showError()
    fun hideCoaching()
}
