/*
 * Reports whether the seat cart holds an item for the given segment with this seat's name whose
 * status is anything other than REMOVE.
 */
package animation

import app.model3.Seat
import app.model3.SsrType2
import cart.SsrCartManager
import com.lorberix.mea.pegasus.ui.model.SSRCartItem

inline fun Seat.isPicked(segmentId: String): Boolean = SsrCartManager.filterCartCopiesByType(SsrType2.SEAT) { ssrCartItem ->
    ssrCartItem.segmentId == segmentId &&
            ssrCartItem.status != SSRCartItem.Status.REMOVE &&
            ssrCartItem.name == this.name
}.isNotEmpty()
