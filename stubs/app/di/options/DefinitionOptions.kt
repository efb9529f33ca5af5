// Stands in for org.koin.core.module.dsl.OptionDSLKt, which the original build renamed to
// app.di.options.DefinitionOptions.
package app.di.options

object DefinitionOptions {
    /** onOptions */
    fun <T> apply(definition: yf0.e_2<T>, options: ((yf0.a_2<T>) -> Unit)?): yf0.e_2<T> = eg0.a_2.a(definition, options)
}
