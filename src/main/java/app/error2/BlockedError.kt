package app.error2

import app.network3.ServiceError2

/**
 * A service error telling that the user is blocked (ServiceError2.isBlockedError).
 */
class BlockedError(val error: ServiceError2) : ApiErrorBase
