// Stands in for org.koin.core.module.Module, which the original build renamed to module.ModuleConfig.
package module

typealias ModuleConfig = dg0.a_2
