/*
 * Models the paid extras that can be attached to a flight segment as one sealed interface with
 * seven data-class variants. The caller always supplies the segment id and price, and sometimes
 * the name, item id and quantity. Each variant fixes its own category label, and some also fix the
 * item id and name. Because the interface is sealed, a `when` over these items can cover every
 * variant without an `else` branch.
 */
package app.ancillary

sealed interface AncillaryItem {
    val segmentId: String
    /**
     * Price is kept as text; nothing here parses or checks it as a number.
     */
    val price: String
    val category: String
    val itemId: String
    val itemName: String
    /**
     * Every variant except Insurance defaults this to null; Insurance makes the caller pass it
     * explicitly, though null is still allowed.
     */
    val quantity: Int?

    data class Baggage(
        override val segmentId: String,
        override val price: String,
        override val itemName: String,
        override val quantity: Int? = null,
    ) : AncillaryItem {
        // Values set in the class body are not constructor parameters, so the generated equals,
        // hashCode, toString and copy ignore them; only segmentId, price, itemName and quantity
        // tell two Baggage items apart.
        override val category = "Bagaj"
        override val itemId = "XBAG"
    }

    /**
     * Meal, Seat and Equipment take itemId from the caller instead of fixing it, so each concrete
     * item keeps its own id under one category.
     */
    data class Meal(
        override val segmentId: String,
        override val price: String,
        override val itemName: String,
        override val itemId: String,
        override val quantity: Int? = null,
    ) : AncillaryItem {
        override val category = "Yemek"
    }

    data class Seat(
        override val segmentId: String,
        override val price: String,
        override val itemName: String,
        override val itemId: String,
        override val quantity: Int? = null,
    ) : AncillaryItem {
        override val category = "Koltuk"
    }

    data class Insurance(
        override val segmentId: String,
        override val price: String,
        override val quantity: Int?,
    ) : AncillaryItem {
        /**
         * Insurance, Flex and IFE fix category, itemId and itemName, so only segment, price and
         * quantity vary between instances.
         */
        override val category = "Sigorta"
        override val itemId = "INS"
        override val itemName = "insurance"
    }

    data class Flex(
        override val segmentId: String,
        override val price: String,
        override val quantity: Int? = null,
    ) : AncillaryItem {
        override val category = "Skyway Flex"
        override val itemId = "FLEX"
        override val itemName = "FLEX"
    }

    data class IFE(
        override val segmentId: String,
        override val price: String,
        override val quantity: Int? = null,
    ) : AncillaryItem {
        override val category = "Uçak İçi Eğlence"
        override val itemId = "PDIE"
        override val itemName = "IFE"
    }

    data class Equipment(
        override val segmentId: String,
        override val price: String,
        override val itemName: String,
        override val itemId: String,
        override val quantity: Int? = null,
    ) : AncillaryItem {
        override val category = "Spor / Müzik Ekipmanları"
    }
}
