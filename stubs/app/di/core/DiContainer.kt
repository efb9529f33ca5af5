// Stands in for org.koin.core.Koin, which the original build renamed to app.di.core.DiContainer.
package app.di.core

typealias DiContainer = xf0.a_2
