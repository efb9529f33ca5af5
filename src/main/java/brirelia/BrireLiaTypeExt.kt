/*
 * Maps a code string to its matching BrireLiaType, else OTHER.
 */
package brirelia

fun asBrireLiaType(value: String): BrireLiaType =
    BrireLiaType.values().firstOrNull { it.code == value } ?: BrireLiaType.OTHER
