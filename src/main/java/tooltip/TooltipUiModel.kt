package tooltip

/**
 * The lines a custom tooltip lists, one bulleted row each.
 */
data class TooltipUiModel(
    val descriptions: List<String>,
)
