/*
 * Callback that receives one model of an IndicatorItemModel subtype.
 */
package app.callback

interface ModelConsumer<T : IndicatorItemModel> {
    fun accept(model: T)
}
