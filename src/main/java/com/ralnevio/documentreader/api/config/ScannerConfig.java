package com.ralnevio.documentreader.api.config;

import android.graphics.Bitmap;

import com.ralnevio.documentreader.api.params.OnlineProcessingConfig;

/**
 * What the scanner screen is opened with: the scenario (or an online processing configuration),
 * the camera and the portraits to compare the document's photo with.
 */
public class ScannerConfig {
    private final String scenario;
    private final OnlineProcessingConfig onlineProcessingConfig;
    private final int cameraId;
    private final Bitmap livePortrait;
    private final Bitmap extPortrait;

    private ScannerConfig(Builder builder) {
        this.scenario = builder.scenario;
        this.onlineProcessingConfig = builder.onlineProcessingConfig;
        this.cameraId = builder.cameraId;
        this.livePortrait = builder.livePortrait;
        this.extPortrait = builder.extPortrait;
    }

    public String getScenario() {
        return scenario;
    }

    public OnlineProcessingConfig getOnlineProcessingConfig() {
        return onlineProcessingConfig;
    }

    /** The camera to open; -1 lets the reader choose. */
    public int getCameraId() {
        return cameraId;
    }

    public Bitmap getLivePortrait() {
        return livePortrait;
    }

    public Bitmap getExtPortrait() {
        return extPortrait;
    }

    public static class Builder {
        private String scenario;
        private OnlineProcessingConfig onlineProcessingConfig;
        private int cameraId = -1;
        private Bitmap livePortrait;
        private Bitmap extPortrait;

        public Builder(String scenario) {
            this.scenario = scenario;
        }

        public Builder(OnlineProcessingConfig onlineProcessingConfig) {
            this.onlineProcessingConfig = onlineProcessingConfig;
        }

        public Builder setCameraId(int cameraId) {
            this.cameraId = cameraId;
            return this;
        }

        public Builder setLivePortrait(Bitmap livePortrait) {
            this.livePortrait = livePortrait;
            return this;
        }

        public Builder setExtPortrait(Bitmap extPortrait) {
            this.extPortrait = extPortrait;
            return this;
        }

        public ScannerConfig build() {
            return new ScannerConfig(this);
        }
    }
}
