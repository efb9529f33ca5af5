/*
 * Returns the CatalogServiceImpl and AuthServiceImpl objects as their interfaces; nothing is
 * constructed, so callers share them.
 */
package di.modules

import auth.AuthService
import auth.AuthServiceImpl
import catalog.CatalogService
import catalog.CatalogServiceImpl

internal class ServiceModule {
    fun provideCatalogService(): CatalogService = CatalogServiceImpl

    fun provideAuthService(): AuthService = AuthServiceImpl
}
