// Stands in for org.koin.core.parameter.ParametersHolder, which the original build renamed to
// app.di.params.a_2.
package app.di.params

typealias a_2 = org.koin.core.parameter.ParametersHolder
