// Stands in for org.koin.core.instance.SingleInstanceFactory (Koin), renamed instance.c_2 by the
// original build.
package instance

typealias c_2<T> = org.koin.core.instance.SingleInstanceFactory<T>
