package com.ralnevio.documentreader.api.completions;

import java.io.File;

/**
 * Told the file of a recorded processing video and its capture session's id.
 */
public interface IVideoEncoderCompletion {
    void onVideoRecorded(String sessionId, File videoFile);
}
