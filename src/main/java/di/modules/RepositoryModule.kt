/*
 * Returns the UserRepositoryImpl and StoreRepositoryImpl objects themselves, so every caller
 * shares the same instances.
 */
package di.modules

import store.StoreRepository
import store.StoreRepositoryImpl
import user.UserRepository
import user.UserRepositoryImpl

internal class RepositoryModule {
    fun provideUserRepository(): UserRepository = UserRepositoryImpl

    fun provideStoreRepository(): StoreRepository = StoreRepositoryImpl
}
