package com.valranix.appconnect.sdk.apm.instrument.urlconnection;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolver;

/**
 * Measures a request made through an instrumented URL connection.
 */
public interface InstrumentedApmListener extends ApmEventResolver {
}
