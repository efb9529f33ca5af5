package availability3

import androidx.annotation.StringRes

/**
 * The price-freeze row of the availability list; tapping its message opens the freeze options.
 */
data class FreezePriceUIModel(@StringRes val messageResId: Int) : AvailabilityItem
