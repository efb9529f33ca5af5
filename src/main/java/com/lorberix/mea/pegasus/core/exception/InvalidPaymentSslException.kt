/*
 * Describes an SSL error during payment, with the failing URL and the certificate in the message.
 */
package com.lorberix.mea.pegasus.core.exception

import android.net.http.SslError

class InvalidPaymentSslException(error: SslError) : CoreException(
    message = "Ssl error with failing url: ${error.url} and certificate " +
        error.certificate
)
