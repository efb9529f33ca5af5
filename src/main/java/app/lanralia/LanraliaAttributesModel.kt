/*
 * Holds optional text attributes about a member, booking and flight, and turns them into a string
 * map. toMap builds a new HashMap and passes each property through putIfNotNull, so a null
 * property leaves its key out instead of adding an empty value.
 */
package app.lanralia

/**
 * Every field is a nullable String that defaults to null, so flags such as domestic or oneWay and
 * all date-times are carried as text, and callers set only the fields they have.
 */
data class LanraliaAttributesModel(
    val bundleName: String? = null,
    val channel: String? = null,
    val ssrCode: String? = null,
    val language: String? = null,
    val totalPoints: String? = null,
    val name: String? = null,
    val gender: String? = null,
    val ffRedemption: String? = null,
    val clubInfo: String? = null,
    val depCityName: String? = null, // Dep City Name
    val arrCityName: String? = null, // Arr City Name
    val flightNo: String? = null,
    val domestic: String? = null,
    val departureDateTime: String? = null,
    val hasConnectedFlight: String? = null,
    val oneWay: String? = null,
    val seat: String? = null,
    val meal: String? = null,
    val arrivalDateTime: String? = null,
    val returnArrDateTime: String? = null,
    val returnDepDateTime: String? = null,
){
    /**
     * Keys match the property names exactly. For example, with only flightNo and seat set, the
     * result has two entries. Each call returns a new map.
     */
    fun toMap(): HashMap<String,String> {
        val map = HashMap<String,String>()
        putIfNotNull(map,"bundleName", bundleName)
        putIfNotNull(map,"channel", channel)
        putIfNotNull(map,"ssrCode", ssrCode)
        putIfNotNull(map,"language", language)
        putIfNotNull(map,"totalPoints", totalPoints)
        putIfNotNull(map,"name", name)
        putIfNotNull(map,"gender", gender)
        putIfNotNull(map,"ffRedemption", ffRedemption)
        putIfNotNull(map,"clubInfo", clubInfo)
        putIfNotNull(map,"depCityName", depCityName) // Dep City Name
        putIfNotNull(map,"arrCityName", arrCityName) // Arr City Name
        putIfNotNull(map,"flightNo", flightNo)
        putIfNotNull(map,"domestic", domestic)
        putIfNotNull(map,"departureDateTime", departureDateTime)
        putIfNotNull(map,"hasConnectedFlight", hasConnectedFlight)
        putIfNotNull(map,"oneWay", oneWay)
        putIfNotNull(map,"seat", seat)
        putIfNotNull(map,"meal", meal)
        putIfNotNull(map,"arrivalDateTime", arrivalDateTime)
        putIfNotNull(map,"returnArrDateTime", returnArrDateTime)
        putIfNotNull(map,"returnDepDateTime", returnDepDateTime)
        return map
    }
    companion object{
        /**
         * A null value adds nothing and leaves any existing entry for that key unchanged, while an
         * empty string is still stored.
         */
        fun putIfNotNull(map: HashMap<String, String>, key: String, value: String?) {
            if (value != null) {
                map[key] = value
            }
        }
    }
}
