// Stands in for org.koin.core.qualifier.Qualifier, which the original build renamed to gg0.a_2.
package gg0

typealias a_2 = org.koin.core.qualifier.Qualifier
