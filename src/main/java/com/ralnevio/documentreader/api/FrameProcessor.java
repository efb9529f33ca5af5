package com.ralnevio.documentreader.api;

/**
 * Frame state of a capture session: the frame being recognized, the last one received, the
 * processing status and the UV/white/IR series images collected while the torch flashes.
 */
class FrameProcessor {
    int mSkippedFrames = 0;
    boolean isSkipFrames = false;
    boolean isSkipFocusingFrames = false;
    boolean isFramesValidation = true;
    boolean isSendFramesToCore = true;
    boolean isImgCapture = false;
    boolean isCheckingLiveness = false;
    boolean isCapturingInFullAuth = false;
    boolean isProcessingSerialImages = false;
    boolean recognitionTaskFinishedWithoutFrame = true;
    int currentProcessingStatus = 0;
    int finishProcessingStatus = 0;

    ImageData mInProcessFrame = null;
    ImageData mLastReceivedFrame = null;
    ImageData mUvL1Image = null;
    ImageData mUvL2Image = null;
    ImageData mWhiteL1Image = null;
    ImageData mWhiteL2Image = null;
    ImageData mIrLImage = null;
    ImageData mIrRImage = null;

    boolean isReadyDetectUvL1Image;
    boolean isReadyDetectUvL2Image;
    boolean isReadyDetectWhiteL2Image;

    // Each series slot is filled once, after its torch callback armed it, until the series is reset.
    boolean isDetectUvL1Frame() {
        return isReadyDetectUvL1Image && mUvL1Image == null;
    }

    boolean isDetectUvL2Frame() {
        return isReadyDetectUvL2Image && mUvL2Image == null;
    }

    boolean isDetectWhiteL2Frame() {
        return isReadyDetectWhiteL2Image && mWhiteL2Image == null;
    }

    boolean isAuthFramesReady() {
        return mUvL1Image != null && mUvL2Image != null && mWhiteL2Image != null;
    }

    // A new flashing cycle disarms all three slots, so images match only the current cycle.
    void resetDetectAuthFrames() {
        isReadyDetectUvL1Image = false;
        isReadyDetectUvL2Image = false;
        isReadyDetectWhiteL2Image = false;
    }

    void clearAuthFrames() {
        mUvL1Image = null;
        mUvL2Image = null;
        mWhiteL2Image = null;
        mWhiteL1Image = null;
        mIrLImage = null;
        mIrRImage = null;
    }
}
