/*
 * Carries an HTTP error code, description and optional correlation id.
 */
package app.http

class ApiException2(
    val code: Int,
    val errorDescription: String,
    val correlationId: String? = null,
    reason: Exception? = null
) : Exception("Error: $code - Description: $errorDescription", reason)
