/*
 * Describes one port: its city, country, terminal and flags. It converts from the API
 * PortLocation, and converts to both that API model and the app.model3 PortLocation. Both outgoing
 * conversions copy the same ten fields.
 */
package app.destination

import app.model3.PortLocation as PortEntryModel
import app.util4.BooleanUtils

data class PortLocation(
    val portCode: String = "",
    val cityCode: String = "",
    val multiplePort: Boolean = false,
    val cityName: String = "",
    val countryCode: String = "",
    val countryName: String = "",
    val portName: String = "",
    val terminal: String = "",
    val eligibleSoldierStudent: Boolean = false
    ,
    val isDirect: Boolean = true
) {

    /**
     * The port code, city code and multiplePort are copied as they are. Nullable names and the
     * terminal become empty strings. The two optional flags go through BooleanUtils.orFalse and
     * orTrue, in line with the false and true defaults above.
     */
    constructor(portLocation: api.dto.PortLocation) : this(
        portCode = portLocation.portCode,
        cityCode = portLocation.cityCode,
        multiplePort = portLocation.multiplePort,
        cityName = portLocation.cityName.orEmpty(),
        countryCode = portLocation.countryCode.orEmpty(),
        countryName = portLocation.countryName.orEmpty(),
        portName = portLocation.portName.orEmpty(),
        terminal = portLocation.terminal.orEmpty(),
        eligibleSoldierStudent = BooleanUtils.orFalse(portLocation.eligibleSoldierStudent),
        isDirect = BooleanUtils.orTrue(portLocation.isDirect)
    )

    /**
     * Maps each field by name into the app.model3 PortLocation imported as PortEntryModel.
     */
    fun toPortEntity(): PortEntryModel = PortEntryModel(
        cityCode = cityCode,
        cityName = cityName,
        countryCode = countryCode,
        countryName = countryName,
        portCode = portCode,
        portName = portName,
        multiplePort = multiplePort,
        terminal = terminal,
        eligibleSoldierStudent = eligibleSoldierStudent,
        isDirect = isDirect
    )

    /**
     * Any name or terminal that arrived null from the API goes back as an empty string.
     */
    fun toLocationEntity(): api.dto.PortLocation = api.dto.PortLocation(
        cityCode = cityCode,
        portCode = portCode,
        multiplePort = multiplePort,
        cityName = cityName,
        countryCode = countryCode,
        countryName = countryName,
        portName = portName,
        terminal = terminal,
        eligibleSoldierStudent = eligibleSoldierStudent,
        isDirect = isDirect
    )

    /**
     * Prints the label RoomPortLocation instead of the class name, in the same style as the other
     * models here.
     */
    override fun toString(): String =
        "RoomPortLocation(portCode=$portCode, cityCode=$cityCode, multiplePort=$multiplePort, cityName=$cityName, " +
            "countryCode=$countryCode, countryName=$countryName, portName=$portName, terminal=$terminal, " +
            "eligibleSoldierStudent=$eligibleSoldierStudent, isDirect=$isDirect)"

}
