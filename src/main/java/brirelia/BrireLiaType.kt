package brirelia

import androidx.annotation.DrawableRes
import com.renbefen.pegasus.R

/**
 * Special equipment kinds by SSR code, each with its row icon. The code names only OTHER, the
 * fallback for any code without a kind of its own (asBrireLiaType).
 */
enum class BrireLiaType(val code: String, @DrawableRes val iconRes: Int) {
    OTHER("", R.drawable.v2_ic_detailed_medium_baggage_equipment_default)
}
