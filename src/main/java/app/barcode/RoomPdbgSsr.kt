/*
 * Stores the two PDBG flags and copies them to and from PgsPdbgSsr field by field, so a null flag
 * survives the round trip.
 */
package app.barcode

import app.model3.PgsPdbgSsr

data class RoomPdbgSsr(
    val displayCabinBag: Boolean? = null,
    val hasPdbg: Boolean? = null
) {
    /**
     * A null PgsPdbgSsr gives a record with both flags null.
     */
    constructor(pdbgSsr: PgsPdbgSsr?) : this(
        displayCabinBag = pdbgSsr?.displayCabinBag,
        hasPdbg = pdbgSsr?.hasPdbg
    )

    fun toPdbgSsr(): PgsPdbgSsr = PgsPdbgSsr(
        displayCabinBag = displayCabinBag,
        hasPdbg = hasPdbg
    )
}
