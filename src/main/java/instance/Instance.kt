/*
 * Base for holders that produce values of T from a bean definition. get runs the definition with
 * the context's scope and parameters, and subclasses decide in create whether to reuse a result.
 * Equality and hashing depend on the bean definition alone.
 */
package instance

import app.di.params.DefinitionParametersFactory
import app.logging.LogLevel2
import util.AppUtils
import definition.BeanDefinition
import exception.InstanceCreationException

abstract class Instance<T>(
    val beanDefinition: BeanDefinition<T>
) {

    abstract fun create(context: InstanceContext): T

    open fun get(context: InstanceContext): T {
        val debugMessage = "| (+) '$beanDefinition'"
        if (context.logger.isAt(LogLevel2.DEBUG)) {
            context.logger.log(LogLevel2.DEBUG, debugMessage)
        }
        return try {
            // Absent parameters are replaced by an empty set, so the definition always receives a
            // parameter object.
            val parametersToUse = context.parameters ?: DefinitionParametersFactory.emptyParameters()
            beanDefinition.definition(context.scope, parametersToUse)
        } catch (e: Exception) {
            val stack = AppUtils.getStackTrace(e)
            val errorMessage = "* Instance creation error : could not create instance for '$beanDefinition': $stack"
            if (context.logger.isAt(LogLevel2.ERROR)) {
                context.logger.log(LogLevel2.ERROR, errorMessage)
            }
            throw InstanceCreationException("Could not create instance for '$beanDefinition'", e)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Instance<*>) return false
        return beanDefinition == other.beanDefinition
    }

    override fun hashCode(): Int {
        return beanDefinition.hashCode()
    }

    companion object
}
