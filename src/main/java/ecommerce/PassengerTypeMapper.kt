package ecommerce

import app.model3.Passenger
import passenger.selection.PassengerType

/**
 * The passenger kinds as the ecommerce analytics labels name them (the words of the passenger
 * count label: Adult, Children, Infant), soldiers apart; an unknown passenger has no label.
 */
object PassengerTypeMapper {
    fun getAnalyticsName(type: PassengerType?): String = when (type) {
        PassengerType.ADULT -> "Adult"
        PassengerType.CHILD -> "Children"
        PassengerType.INFANT -> "Infant"
        PassengerType.SOLDIER -> "Soldier"
        null -> ""
    }
}

/** The passenger's kind, from the gender code and the soldier type. */
fun Passenger.getType(): PassengerType = when {
    isInfant() -> PassengerType.INFANT
    isChild() -> PassengerType.CHILD
    isSoldier() -> PassengerType.SOLDIER
    else -> PassengerType.ADULT
}
