package com.ralnevio.documentreader.api.config;

import android.graphics.Bitmap;

import com.ralnevio.documentreader.api.params.ImageInputData;
import com.ralnevio.documentreader.api.params.OnlineProcessingConfig;

/**
 * What a recognition runs on: one input (a picture, binary data such as a PDF, several pictures
 * or image input data) with the scenario or an online processing configuration, the portraits to
 * compare and whether the document is identified from a single picture.
 */
public class RecognizeConfig {
    private final String scenario;
    private final OnlineProcessingConfig onlineProcessingConfig;
    private final Bitmap bitmap;
    private final byte[] data;
    private final Bitmap[] bitmaps;
    private final ImageInputData[] imageInputData;
    private final Bitmap livePortrait;
    private final Bitmap extPortrait;
    private final boolean oneShotIdentification;

    private RecognizeConfig(Builder builder) {
        this.scenario = builder.scenario;
        this.onlineProcessingConfig = builder.onlineProcessingConfig;
        this.bitmap = builder.bitmap;
        this.data = builder.data;
        this.bitmaps = builder.bitmaps;
        this.imageInputData = builder.imageInputData;
        this.livePortrait = builder.livePortrait;
        this.extPortrait = builder.extPortrait;
        this.oneShotIdentification = builder.oneShotIdentification;
    }

    public String getScenario() {
        return scenario;
    }

    public OnlineProcessingConfig getOnlineProcessingConfig() {
        return onlineProcessingConfig;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public byte[] getData() {
        return data;
    }

    public Bitmap[] getBitmaps() {
        return bitmaps;
    }

    public ImageInputData[] getImageInputData() {
        return imageInputData;
    }

    public Bitmap getLivePortrait() {
        return livePortrait;
    }

    public Bitmap getExtPortrait() {
        return extPortrait;
    }

    public boolean getOneShotIdentification() {
        return oneShotIdentification;
    }

    public static class Builder {
        private String scenario;
        private OnlineProcessingConfig onlineProcessingConfig;
        private Bitmap bitmap;
        private byte[] data;
        private Bitmap[] bitmaps;
        private ImageInputData[] imageInputData;
        private Bitmap livePortrait;
        private Bitmap extPortrait;
        private boolean oneShotIdentification;

        public Builder(String scenario) {
            this.scenario = scenario;
        }

        public Builder(OnlineProcessingConfig onlineProcessingConfig) {
            this.onlineProcessingConfig = onlineProcessingConfig;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }

        public Builder setBitmaps(Bitmap[] bitmaps) {
            this.bitmaps = bitmaps;
            return this;
        }

        public Builder setImageInputData(ImageInputData[] imageInputData) {
            this.imageInputData = imageInputData;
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

        public Builder setOneShotIdentification(boolean oneShotIdentification) {
            this.oneShotIdentification = oneShotIdentification;
            return this;
        }

        public RecognizeConfig build() {
            return new RecognizeConfig(this);
        }
    }
}
