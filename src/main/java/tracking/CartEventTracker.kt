package tracking

import app.analytics6.ServiceType

/** Logs each change of the services cart: a service of the given type added to it or removed from it. */
object CartEventTracker {
    fun onCartChanged(serviceType: ServiceType, removed: Boolean = false) {
        val parameters = EventParameters.checkout().apply {
            putString("item_category", serviceType.key)
        }
        EventTracker.logEvent(if (removed) "remove_from_cart" else "add_to_cart", parameters)
    }
}
