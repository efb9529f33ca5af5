/*
 * Base activity that feeds camera frames into a VideoEncoder while recording and finishes the
 * encoding when a "finishActivity" broadcast arrives. setupVideoEncoderSettings must run before
 * frames come in, because addFrameToEncoder drops frames whose size differs from the encoder's
 * output size. Frames pass only while isStartRecording is true and startVideoOrientation is not
 * -1.
 */
package com.ralnevio.common;

import android.content.Intent;

import com.ralnevio.common.enums.RegCameraType;
import com.ralnevio.common.utils.RegCommonLog;
import com.ralnevio.common.video.VideoEncoder;

public abstract class VideoRecordingActivity extends CommonBaseActivity {
    protected RegCameraFragment cameraFragment;
    protected int videoStatus = 0;
    protected boolean isStartRecording = false;
    protected int startVideoOrientation = -1;
    private long lastFrameTime;
    protected VideoEncoder videoEncoder;

    /**
     * Each frame goes with the milliseconds since the previous frame, and the first frame gets 0.
     * For example, frames at 1000 and 1033 ms give the second frame 33.
     */
    public void addFrameToEncoder(byte[] buff) {
        if ( videoEncoder == null ) return;
        if (isStartRecording && startVideoOrientation != -1) {
            if( videoEncoder.getOutputWidth() != cameraFragment.getFrameWidth()
                    || videoEncoder.getOutputHeight() != cameraFragment.getFrameHeight()) {
                RegCommonLog.D("Skip frame which is not the same size as was set up");
                return;
            }

            long nextFrameTime = 0;
            if (lastFrameTime > 0) {
                nextFrameTime = (System.currentTimeMillis() - lastFrameTime);
                RegCommonLog.D("Performance: Time between video frames " + nextFrameTime);
            }
            lastFrameTime = System.currentTimeMillis();
            videoEncoder.addFrame(buff, nextFrameTime,
                    startVideoOrientation,
                    cameraFragment.getCameraType() == RegCameraType.FRONT);
        }
    }

    /**
     * Resets lastFrameTime so the next frame gets a 0 interval. The phone counts as horizontal
     * only when the camera orientation is 90 or 270 and recording started at orientation 0.
     */
    public void setupVideoEncoderSettings() {
        if ( videoEncoder == null ) return;
        lastFrameTime = 0;
        videoEncoder.setOutputSize(cameraFragment.getFrameWidth(), cameraFragment.getFrameHeight());
        videoEncoder.setPhoneHorizontal(
                (cameraFragment.getCameraOrientation() == 90
                        || cameraFragment.getCameraOrientation() == 270) &&
                        startVideoOrientation == 0);
    }

    @Override
    public void performBroadcast(Intent intent) {
        String action = intent.getAction();
        // A broadcast with a null or empty action returns here without reaching the superclass
        // handler.
        if (action == null || action.isEmpty()) {
            return;
        }


        // The encoder is finished before the superclass handles the broadcast.
        if (action.equals("finishActivity")) {
            completeVideoEncoder();
        }
        super.performBroadcast(intent);
    }

    public void completeVideoEncoder() {
        RegCommonLog.D("Complete video encode with videoStatus: " + videoStatus);

        if (videoEncoder != null) {
            // Passes the current videoStatus to the encoder's finishEncode.
            videoEncoder.finishEncode(videoStatus);
        }
    }
}
