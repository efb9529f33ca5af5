/*
 * Pairs each survey view mode with the integer code sent as the defaultViewMode intent extra.
 */
package lanralia.sdk

public enum class ViewMode(public val code: Int) {
    DEFAULT(0),
    BOTTOM_SHEET(1);

    public companion object {
        @JvmStatic
        public fun fromId(id: Int): ViewMode? {
            // An unknown code, such as 2, yields null.
            return values().find { it.code == id }
        }
    }
}
