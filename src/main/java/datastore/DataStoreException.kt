/*
 * An IOException with a message and optional cause, for datastore failures.
 */
package datastore

import java.io.IOException

class DataStoreException(message: String, cause: Throwable? = null) : IOException(message, cause)
