// Stand-in for the SDK's MediaCodec video encoder (a device codec): it keeps the output settings
// and state, writes no file, and reports the finish status to its callback.
package com.ralnevio.common.video;

import android.content.Context;

public class VideoEncoder {
    public interface EncodeCallback {
        void onFinish(int eventResult, String videoPath);
    }

    private final String outputPath;
    private EncodeCallback callback;
    private int outputWidth;
    private int outputHeight;
    private boolean phoneHorizontal;
    private int currentState;

    public VideoEncoder(Context context, boolean withAudio, String outputPath) {
        this.outputPath = outputPath;
    }

    public void startEncode(EncodeCallback callback) {
        this.callback = callback;
        currentState = 1;
    }

    public void addFrame(byte[] frame, long frameInterval, int orientation, boolean frontCamera) {
    }

    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setPhoneHorizontal(boolean phoneHorizontal) {
        this.phoneHorizontal = phoneHorizontal;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void interruptEncode() {
        finishEncode(2);
    }

    public void finishEncode(int status) {
        if (currentState == 4) return;
        currentState = 4;
        if (callback != null) callback.onFinish(status, outputPath);
    }
}
