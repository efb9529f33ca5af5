package brirelia

import androidx.annotation.DrawableRes
import com.renbefen.pegasus.R

/**
 * The kind of a special equipment item, found by its SSR code, with the icon its selection row
 * shows. Only the fallback kind is listed: the per-kind icons are not among the app's drawables,
 * so every code shows the default equipment icon (asBrireLiaType falls back to OTHER).
 */
enum class BrireLiaType(val code: String, @DrawableRes val iconRes: Int) {
    OTHER("OTHER", R.drawable.v2_ic_detailed_medium_baggage_equipment_default),
}
