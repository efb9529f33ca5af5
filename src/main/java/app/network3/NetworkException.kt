/*
 * A Throwable that carries a ServiceError2 so it can be thrown.
 */
package app.network3

class NetworkException(val error: ServiceError2) : Throwable()
