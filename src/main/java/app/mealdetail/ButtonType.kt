package app.mealdetail

sealed class ButtonType {
    data class AddButton(
        val isEnabled: Boolean,
        val onClick: (String) -> Unit,
    ) : ButtonType()
    /**
     * Every handler takes a String; QuantityButton passes the new count before it.
     */
    data class QuantityButton(val count: Int, val maxCount: Int, val onCountChange: (Int, String) -> Unit) : ButtonType()
    data class ChangeButton(val onClick: (String) -> Unit) : ButtonType()
}
