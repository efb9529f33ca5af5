/*
 * One stored localization row: a key with nullable Turkish and English texts.
 */
package app.localization

data class RoomLocalization(val key: String = "", val turkishValue: String? = null, val englishValue: String? = null)
