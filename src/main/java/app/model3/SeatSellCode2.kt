package app.model3

import com.lorberix.mea.pegasus.api.model.SeatSellCode

/**
 * The app's seat sell codes. A code the app does not know becomes OTHER.
 */
enum class SeatSellCode2 {
    MD,
    WN,
    PR,
    PRA,
    PRM,
    PR2,
    EX,
    EXA,
    EXM,
    AS,
    OC,
    FR,
    FRA,
    FRM,
    SCA,
    SCM,
    OTHER;

    companion object {
        /**
         * A null sell code stays null.
         */
        fun fromApi(sellCode: SeatSellCode?): SeatSellCode2? = sellCode?.let { fromValue(it.value) }

        fun fromValue(value: String): SeatSellCode2 = entries.firstOrNull { it.name == value } ?: OTHER
    }
}
