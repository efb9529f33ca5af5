// Stands in for org.koin.core.scope.Scope, which the original build renamed to app.di.scope.Scope.
package app.di.scope

typealias Scope = org.koin.core.scope.Scope
