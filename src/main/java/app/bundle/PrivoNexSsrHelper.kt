/*
 * Maps bundle SSR group and code strings to drawable icons, localized labels and a selectability
 * flag. Group strings are parsed with SsrType.valueOf, and a name that matches no constant takes a
 * fallback path instead of throwing. When a group parses, its icon comes from the accepted-state
 * pair or from the SsrType2 that SsrType2.fromSsrType derives from the type and code. Labels and
 * the middle-seat check compare against the value property of SsrType constants rather than
 * parsing.
 */
package app.bundle

import app.localization.LocalizedStrings
import app.model3.SsrType2
import com.lorberix.mea.pegasus.api.model.BundleInfoSSRGroup
import com.lorberix.mea.pegasus.api.model.SsrType
import com.renbefen.pegasus.R

object PrivoNexSsrHelper {

    /**
     * Returns a drawable resource id. valueOf throws for an unrecognized group, and runCatching
     * turns that into the failure branch. That branch looks only at the code, so group "XYZ" with
     * code "FLEX" still gets the change icon.
     */
    fun getIconResId(
        group: String?,
        code: String?,
        isAvailableInCurrentSelection: Boolean = false,
    ) = runCatching {
        SsrType.valueOf(group.orEmpty())
    }.fold(
        onSuccess = { ssrType ->
            handleOnSuccess(
                bundleSSRGroup = group,
                ssrTypeInstance = ssrType,
                bundleSsrCode = code,
                isAvailableInCurrentSelection = isAvailableInCurrentSelection
            )
        },
        onFailure = { code.onFailure() }
    )

    /**
     * In the accepted state the icon depends only on whether the group string is CATERING, so
     * accepted SEAT and BAGGAGE groups both show the seat-accepted icon. Otherwise the parsed type
     * is refined by the code and resolved below.
     */
    private fun handleOnSuccess(
        bundleSSRGroup: String?,
        ssrTypeInstance: SsrType,
        bundleSsrCode: String?,
        isAvailableInCurrentSelection: Boolean
    ): Int {
        return if (isAvailableInCurrentSelection) {
            if (bundleSSRGroup == "CATERING") {
                R.drawable.v2_ic_bundle_upgrade_meal_accepted_icon
            } else {
                R.drawable.v2_ic_bundle_upgrade_seat_accepted_icon
            }
        } else {
            getResolvedIcon(
                ssrType = SsrType2.fromSsrType(
                    ssrType = ssrTypeInstance,
                    ssrCode = bundleSsrCode.orEmpty()
                ),
                ssrCode = bundleSsrCode.orEmpty()
            )
        }

    }


    /**
     * Fallback for unparsed groups: only the exact code "FLEX" gets the change icon, while null or
     * any other code gets the generic more-services icon.
     */
    private fun String?.onFailure() = when (this == "FLEX") {
        true -> R.drawable.v2_ic_detailed_medium_change
        else -> R.drawable.v2_ic_detailed_medium_more_services
    }

    private fun getResolvedIcon(
        ssrType: SsrType2,
        ssrCode: String,
    ): Int {
        // There is no else branch, so a new SsrType2 value must be handled here before this
        // compiles.
        return when (ssrType) {
            SsrType2.FLEX -> {
                R.drawable.v2_ic_detailed_medium_change
            }

            SsrType2.WCH,
            SsrType2.NONE,
            -> {
                R.drawable.v2_ic_detailed_medium_more_services
            }

            SsrType2.SEAT -> {
                R.drawable.v2_ic_detailed_medium_seat
            }

            SsrType2.BAGGAGE -> {
                // Within baggage only code PDBG gets the detailed icon; any other code, including
                // the empty string made from a null input, uses the plain baggage icon.
                when (ssrCode == "PDBG") {
                    true -> R.drawable.v2_ic_detailed_medium_baggage_detailed
                    else -> R.drawable.ic_detailed_medium_baggage
                }
            }

            SsrType2.EQUIPMENT -> {
                R.drawable.v2_ic_detailed_medium_baggage_equipment_default
            }

            SsrType2.MEAL -> {
                R.drawable.v2_ic_filled_medium_meal
            }

            SsrType2.IFE -> {
                R.drawable.v2_ic_detailed_medium_ife_detailed
            }
        }
    }

    fun getLabel(
        bundleSSRGroup: String,
        bundleInfoSSRGroup: BundleInfoSSRGroup?
    ): String = when (bundleSSRGroup == SsrType.CATERING.value) {
        true -> LocalizedStrings.getString(R.string.ssr_adpPrivoNex_meal_label)
        else -> LocalizedStrings.getString(
            id = when (bundleInfoSSRGroup) {
                BundleInfoSSRGroup.MIDDLE -> {
                    R.string.ssr_adpPrivoNex_middle_label
                }

                BundleInfoSSRGroup.STANDARD -> {
                    R.string.ssr_adpPrivoNex_standard_label
                }

                BundleInfoSSRGroup.ALL -> {
                    R.string.ssr_adpPrivoNex_all_label
                }

                null -> {
                    R.string.ssr_adpPrivoNex_standard_label
                }
            }
        )
    }

    /**
     * The holder string is formatted with the three tooltip parts as its arguments, in first,
     * second, third order.
     */
    fun getTooltipText(): String {
        return LocalizedStrings.getString(
            R.string.flightDetails_adpPrivoNex_tooltip_holder,
            LocalizedStrings.getString(R.string.flightDetails_adpPrivoNex_tooltip_first_text),
            LocalizedStrings.getString(R.string.flightDetails_adpPrivoNex_tooltip_second_text),
            LocalizedStrings.getString(R.string.flightDetails_adpPrivoNex_tooltip_third_text),
        )
    }

    fun isSelectableSsr(
        bundleSSRGroup: String,
        bundleSsrCode: String
    ): Boolean {
        // Because fold is inline, the returns inside its lambdas leave isSelectableSsr itself. A
        // group that does not parse counts as selectable.
        runCatching {
            SsrType.valueOf(bundleSSRGroup)
        }.fold(
            onSuccess = { ssrType ->
                val type = SsrType2.fromSsrType(
                    ssrType = ssrType,
                    ssrCode = bundleSsrCode.orEmpty()
                )
                // Extra baggage is the only SSR that cannot be selected
                return !(type == SsrType2.BAGGAGE && bundleSsrCode == "XBAG")
            },
            onFailure = {
                return true
            }
        )

    }


    /**
     * True only for a seat group whose info group is MIDDLE; a null info group gives false.
     */
    fun isMiddleSeatGroup(
        bundleSSRGroup: String,
        bundleInfoSSRGroup: BundleInfoSSRGroup?
    ) = bundleSSRGroup == SsrType.SEAT.value && bundleInfoSSRGroup == BundleInfoSSRGroup.MIDDLE

}
