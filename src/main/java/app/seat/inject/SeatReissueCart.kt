/*
 * Keeps the paid seats chosen for a reissue delete, together with two flags. Setting addedByCart
 * to false rebuilds the list from paid seat cart copies unless removedFromCart is set. The
 * presenter reads the list with getCartItems and empties it with clearCart.
 */
package app.seat.inject

import app.model3.SsrType2 as SsrType
import cart.SsrCartManager
import com.lorberix.mea.pegasus.ui.model.SSRCartItem.Status

internal object SeatReissueCart {
    var addedByCart: Boolean = true
        set(value) {
            field = value
            if (!value && !removedFromCart) {
                loadCart()
            }
        }
    private var removedFromCart = false
    private val cartItems = mutableListOf<SeatReissueCartItem>()

    fun enable() {
        addedByCart = true
    }

    fun clearCart() {
        cartItems.clear()
    }

    fun getCartItems() = cartItems.toList()

    fun setRemovedFromCart(value: Boolean) {
        removedFromCart = value
    }

    fun loadCart() {
        cartItems.clear()
        val selections = SeatReissueStore.getSelections().filter {
            it.assignedSeatCode == null
        }
        // Keeps the paid seats whose passenger and segment have no assigned seat among the reissue selections.
        SsrCartManager.filterCartCopiesByType(SsrType.SEAT) { it.status == Status.PAID }
            .map { SeatReissueCartItem(it.passengerId, it.segmentId.orEmpty()) }
            .filter { item ->
                selections.any {
                    it.passengerId == item.passengerId && it.segmentId == item.segmentId
                }
            }
            .run { cartItems.addAll(this) }
    }
}
