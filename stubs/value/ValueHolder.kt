// Stands in for org.koin.core.qualifier.Qualifier, which the original build renamed to
// value.ValueHolder.
package value

typealias ValueHolder = org.koin.core.qualifier.Qualifier
