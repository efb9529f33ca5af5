/*
 * Renders a whole list of UI models, and is contravariant in the model type.
 */
package app.cards

interface UiModelRenderer<in UIModel> {
    fun render(uiModelList : List<UIModel>)
}
