/*
 * Pulls typed error details out of an Error view state, giving null when the exception or its
 * error is of another type.
 */
package app.common.result

import app.common.error.ResultException
import app.error2.ErrorDetails
import app.network3.ServiceError2

val ViewState.Error.toApiErrorDetail: ErrorDetails? get() = (exception as? ResultException)?.error as? ErrorDetails


/**
 * Returns null for any state that is not an Error.
 */
val ViewState<*>.toApiErrorDetailOrNull: ErrorDetails? get() = (this as? ViewState.Error)?.toApiErrorDetail


val ViewState.Error.toApiErrorInfo: ServiceError2? get() = (exception as? ResultException)?.error as? ServiceError2
