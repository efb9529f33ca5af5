/*
 * Keeps the first value built from its definition and hands that value back on later calls.
 */
package instance

import util.AppUtils
import definition.BeanDefinition

class InstanceFactory<T>(beanDefinition: BeanDefinition<T>) :
    Instance<T>(beanDefinition) {

    private var _value: T? = null

    override fun get(context: InstanceContext): T {
        // Until a value is stored, each call runs the definition again through the base get.
        return _value ?: super.get(context)
    }

    override fun create(context: InstanceContext): T {
        // Under a lock on this factory, stores a value only if none is held. If the definition
        // yields null, nothing is stored and instance raises an error.
        AppUtils.runSynchronized(this) {
            if (!isInitialized(context)) {
                _value = get(context)
            }
        }
        return instance
    }

    fun isInitialized(context: InstanceContext) = _value != null

    val instance: T
        get() = _value ?: error("Single instance created couldn't return value")
}
