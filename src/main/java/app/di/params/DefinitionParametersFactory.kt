/*
 * Supplies a DefinitionParameters holding an empty mutable list of values.
 */
package app.di.params

fun create(): DefinitionParameters = DefinitionParameters()
