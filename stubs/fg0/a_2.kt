// Stands in for org.koin.core.parameter.ParametersHolder, which the original build renamed to
// fg0.a_2.
package fg0

typealias a_2 = org.koin.core.parameter.ParametersHolder
