/*
 * Pairs a ServiceError2 with an optional origin string.
 */
package app.error2

import app.network3.ServiceError2

class TaggedError(val error: ServiceError2, val origin: String?) : ApiErrorBase
