/*
 * Maps an exact weight string ("0", "12", "20", "30", "50") to its kg icon; null or any other
 * text, such as "20.0", gets the 0 kg icon.
 */
package app.baggage2

import androidx.annotation.DrawableRes
import com.renbefen.pegasus.R

object BaggageWeightIconMapper {
    @DrawableRes
    fun getWeightIcon(weight: String?): Int {
        return when (weight) {
            "0" -> R.drawable.ic_baggage_0_kg
            "12" -> R.drawable.ic_baggage_12_kg
            "20" -> R.drawable.ic_baggage_20_kg
            "30" -> R.drawable.ic_baggage_30_kg
            "50" -> R.drawable.ic_baggage_50_kg
            else -> R.drawable.ic_baggage_0_kg
        }
    }
}
