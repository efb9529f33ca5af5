package com.solretix.asn1;

import app.threeds.Environment2;
import app.threeds.UrlSet;

/**
 * Which servers the SDK talks to.
 */
public final class ServerConfiguration {
    private ServerConfiguration() {
    }

    /** An environment and the URL set to take in it. */
    public static final class Selection {
        private final Environment2 environment;
        private final UrlSet urlSet;

        public Selection(Environment2 environment, UrlSet urlSet) {
            this.environment = environment;
            this.urlSet = urlSet;
        }

        public Environment2 getEnvironment() {
            return environment;
        }

        public UrlSet getUrlSet() {
            return urlSet;
        }
    }
}
