/*
 * Builds one summary string of SSR names. Repeated names are counted and listed in first-seen
 * order, then joined with the separator, with a localized count or purchased suffix appended where
 * it applies.
 */
package animation

import app.localization.LocalizedStrings
import app.model3.PgsSsr
import app.model3.SsrType2
import app.model3.TranslatableString
import app.util4.orZero
import com.renbefen.pegasus.R

fun List<PgsSsr>.summarize(ssrType: SsrType2, isPaidEquipment: Boolean = false, separator: String = ", "): String {
    // LinkedHashMap keeps each name in the order it first appears. SSRs with a null name are
    // skipped and never counted.
    val map = LinkedHashMap<TranslatableString, Int>()

    forEach {
        val name = it.ssrName
        if (name == null)
            return@forEach

        map[name] = map[name].orZero() + 1
    }

    val summaryParts = mutableListOf<String>()

    map.forEach { (name, count) ->
        var ssrSummary = LocalizedStrings.getString(name)

        // The count label is the equipment one for EQUIPMENT and the meal one otherwise. For
        // example, two identical meals give the name followed by the meal count label formatted
        // with 2. Only a single paid item gets the purchased suffix in parentheses.
        if (count > 1) {
            ssrSummary += " ${LocalizedStrings.getString(
                if (ssrType == SsrType2.EQUIPMENT) {
                    R.string.ssr_equipment_checkin_selectedEquipmentCount_label
                } else {
                    R.string.ssr_meal_checkin_selectedMealCount_label
                }, count)}"
        } else if (isPaidEquipment && count == 1) {
            ssrSummary += " ${"(${LocalizedStrings.getString(R.string.checkin_checkinSummary_ssr_purchased_label)})"}"
        }

        summaryParts.add(ssrSummary)
    }

    return summaryParts.joinToString(separator)
}
