package app.mealdetail

sealed class ButtonType {
    data class Add(
        val isEnabled: Boolean,
        val onClick: (String) -> Unit,
    ) : ButtonType()
    /**
     * Every handler takes a String; Quantity passes the new count before it.
     */
    data class Quantity(val count: Int, val maxCount: Int, val onCountChange: (Int, String) -> Unit) : ButtonType()
    data class Change(val onClick: (String) -> Unit) : ButtonType()
}
