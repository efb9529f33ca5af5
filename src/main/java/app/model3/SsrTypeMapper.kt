/*
 * Maps each SsrType2 value onto the API's SsrType; FLEX, IFE and NONE all collapse into OTH, so
 * the mapping cannot be reversed.
 */
package app.model3

import com.lorberix.mea.pegasus.api.model.SsrType

fun SsrType2.toSsrType(): com.lorberix.mea.pegasus.api.model.SsrType {
    return when (this) {
        SsrType2.SEAT -> SsrType.SEAT
        SsrType2.MEAL -> SsrType.CATERING
        SsrType2.BAGGAGE -> SsrType.BAG
        SsrType2.EQUIPMENT -> SsrType.EQP
        SsrType2.FLEX, SsrType2.IFE -> SsrType.OTH
        SsrType2.NONE -> SsrType.OTH
        SsrType2.WCH -> SsrType.WCH
    }
}
