package app.booking.availability2

import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * The array length always equals flows.size, and every entry starts null.
 */
class FlowArrayFactoryLambda(
    private val flows: Array<Flow<*>>,
) {
    // Akış sayısı kadar boş durum dizisi oluşturur.
    operator fun invoke(): Array<ViewState<*>?> = arrayOfNulls(flows.size)
}
