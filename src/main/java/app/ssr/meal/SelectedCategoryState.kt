package app.ssr.meal

import kotlinx.parcelize.Parcelize
import viewbase.ViewStateHolder

/**
 * The meal page's saved state: the category tab that was open, restored after the meals reload.
 */
@Parcelize
class SelectedCategoryState(var selectedCategoryPosition: Int = 0) : ViewStateHolder<RenvaNexView>()
