// Stands in for org.koin.core.definition.Kind, which the original build renamed to yf0.d_2.
package yf0

typealias d_2 = org.koin.core.definition.Kind
