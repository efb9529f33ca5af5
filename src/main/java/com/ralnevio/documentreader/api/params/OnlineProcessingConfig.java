/*
 * Holds the settings for sending images to a remote processing endpoint, built through a nested
 * builder that starts from defaults and produces a config whose fields cannot be reassigned. The
 * builder constructor sets the url, image format 1, compression quality 0.8 and a new ProcessParam
 * carrying the scenario with Y-axis flipping off, and the setters then override single values. The
 * listener is the only value held weakly.
 */
package com.ralnevio.documentreader.api.params;

import com.ralnevio.documentreader.api.listener.NetworkInterceptorListener;

import java.lang.ref.WeakReference;

public class OnlineProcessingConfig {
    private final String url;

    private final int mode;
    private final ProcessParam processParam;
    private final int imageFormat;
    private final float imageCompressionQuality;

    private WeakReference<NetworkInterceptorListener> networkInterceptorListener;

    /**
     * The ProcessParam is assigned, not copied, so the same object stays reachable through the
     * builder's reference.
     */
    private OnlineProcessingConfig(Builder builder) {
        url = builder.url;
        mode = builder.mode;

        processParam = builder.processParam;
        imageFormat = builder.imageFormat;
        imageCompressionQuality = builder.imageCompressionQuality;

        // With no listener the field stays null, so callers must null-check the returned reference
        // before calling get() on it.
        if (builder.networkInterceptorListener != null)
            networkInterceptorListener = new WeakReference<>(builder.networkInterceptorListener);
    }

    public String getUrl() {
        return url;
    }

    public int getMode() {
        return mode;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    public float getImageCompressionQuality() {
        return imageCompressionQuality;
    }

    public WeakReference<NetworkInterceptorListener> getNetworkInterceptorListener() {
        return networkInterceptorListener;
    }

    public ProcessParam getProcessParam() {
        return processParam;
    }

    public static final class Builder {
        private String url;
        private int mode;
        private int imageFormat;
        private float imageCompressionQuality;
        private NetworkInterceptorListener networkInterceptorListener;
        private ProcessParam processParam;

        public Builder(int mode) {
            // Uses the "FullProcess" scenario when the caller gives none.
            this(mode, "FullProcess");
        }

        public Builder(int mode, String scenario) {
            url = "https://api.service.example";
            imageFormat = 1;
            imageCompressionQuality = 0.8f;
            this.mode = mode;
            processParam = new ProcessParam();
            processParam.scenario = scenario;
            processParam.doFlipYAxis = false;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public OnlineProcessingConfig build() {
            return new OnlineProcessingConfig(this);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setImageCompressionQuality(float imageCompressionQuality) {
            this.imageCompressionQuality = imageCompressionQuality;
            return this;
        }

        public Builder setImageFormat(int imageFormat) {
            this.imageFormat = imageFormat;
            return this;
        }

        /**
         * The built config holds this listener only through a weak reference.
         */
        public Builder setNetworkInterceptorListener(NetworkInterceptorListener networkInterceptorListener) {
            this.networkInterceptorListener = networkInterceptorListener;
            return this;
        }

        /**
         * A null argument is ignored and the constructor's default ProcessParam is kept, so this
         * setter never makes the field null.
         */
        public Builder setProcessParams(ProcessParam processParam) {
            if (processParam != null)
                this.processParam = processParam;
            return this;
        }
    }
}
