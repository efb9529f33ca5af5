package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.results.DocumentReaderScenario;

/**
 * Static read-through accessors over the processing settings of the current session.
 */
class ProxyProcessParams {

    /**
     * The orientation the capture screen runs in: the app's orientation setting when one is set,
     * else the selected scenario's frame orientation (0 when there is no scenario: automatic).
     */
    static int getDocReaderOrientation(DocumentReaderScenario scenario) {
        int appOrientation = ProxyFunctionality.getOrientation();
        if (appOrientation != 0) {
            return appOrientation;
        }
        return scenario != null ? scenario.frameOrientation : 0;
    }
}
