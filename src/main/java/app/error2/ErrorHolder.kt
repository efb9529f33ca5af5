/*
 * Wraps a ServiceError2 so it can be passed as an ApiErrorBase.
 */
package app.error2

import app.network3.ServiceError2

class ErrorHolder(val error: ServiceError2) : ApiErrorBase {
    companion object
}
