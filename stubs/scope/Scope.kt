// Stands in for org.koin.core.scope.Scope, which the original build renamed to scope.Scope.
package scope

typealias Scope = org.koin.core.scope.Scope
