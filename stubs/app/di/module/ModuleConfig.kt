// Stands in for org.koin.core.module.Module, which the original build renamed to app.di.module.ModuleConfig.
package app.di.module

typealias ModuleConfig = dg0.a_2
