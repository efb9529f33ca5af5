/*
 * Runs one screen recording from consent to the finished notification. The constructor reads the
 * saved settings, builds the output folder Movies/<app label> and a time-stamped file-name format,
 * and gets the notification, window and projection services. showOverlay adds a RecordOverlayView
 * whose start, stop and cancel callbacks call startRecording, stopRecording and onOverlayCancel.
 * startRecording sizes a MediaRecorder through getScreenVideoSize and mirrors the screen into the
 * recorder's surface through a virtual display. stopRecording tears the recorder down, logs the
 * duration to history and has the file scanned. It then posts a notification on the main thread,
 * which shows first without a thumbnail and then with a frame loaded in the background.
 */
package com.lorberix.mea.android.debugscreen.screenrecorder;

import resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.OverlayButtonControls;
import app.resources.StringIds;
import app.history.RecordSettings;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.display.VirtualDisplay;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class RecordingSession {
    /**
     * SimpleDateFormat pattern: the fields form hyphen-joined year-to-second digits, and the
     * quoted '.mp4' is copied literally, so each name reads "<label> <timestamp>.mp4".
     */
    public final String FILE_NAME_SUFFIX = " yyyy-MM-dd-HH-mm-ss'.mp4'";
    private static final int VIDEO_BIT_RATE = 8000000; // 8Mbps
    private static final int VIDEO_FRAME_RATE = 30; // 30 fps

    /**
     * The same id is used by notify here and by cancel in DeleteRecordingBroadcastReceiver, so a
     * re-post replaces the first notification and the delete action dismisses it.
     */
    private static final int NOTIFICATION_ID = 522592;

    /**
     * The media-scan completion callback is not guaranteed to run on the main thread, so the
     * notification work is posted through this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Context
     */
    public final Context context;
    /**
     * Callbacks
     */
    public final RecordingListener listener;
    /**
     * Filled from RecordSettings.isShowCountdown and passed on to RecordOverlayView.create.
     */
    public final boolean touchesEnabled;
    /**
     * Percent of the screen's real size used for the video, applied in computeVideoSize.
     */
    public final int videoSizePercentage;
    public final File outputDirectory;
    /**
     * recordingName and outputPath are set in startRecording and read again in stopRecording for
     * history and scanning.
     */
    public String recordingName;
    public String outputPath;
    public DateFormat dateFormat;

    /**
     * System services
     */
    public final NotificationManager notificationManager;
    public final WindowManager windowManager;
    public final MediaProjectionManager mediaProjectionManager;
    /**
     * Media handling components
     */
    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;

    public RecordOverlayView overlayView;
    /**
     * True only between a successful startRecording and the next stopRecording; stopRecording
     * throws when it is false.
     */
    public boolean isRecording;
    /**
     * The screen-capture consent result; it is turned into a new MediaProjection on each start.
     */
    public final int resultCode;
    public final Intent projectionData;
    public MediaRecorder mediaRecorder;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RecordingSession(Context context, RecordingListener listener, int resultCode, Intent projectionData) {
        this.context = context;
        this.listener = listener;
        this.resultCode = resultCode;
        this.projectionData = projectionData;
        touchesEnabled = RecordSettings.isShowCountdown(context);
        videoSizePercentage = RecordSettings.getVideoPercentage(context);
        String appName = context.getString(context.getApplicationInfo().labelRes);
        File moviesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // Recordings go into a subfolder of the shared Movies directory, named after the app's
        // label.
        outputDirectory = new File(moviesDirectory, appName);
        // The label is wrapped in quotes so its letters are copied as text and not read as date
        // pattern letters.
        dateFormat = new SimpleDateFormat("'" + appName + "'" + FILE_NAME_SUFFIX, Locale.ENGLISH);

        // Needed services
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mediaProjectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * Unlike stopRecording, which throws when nothing is running, this does nothing in that case.
     */
    public void stopIfRecording() {
        if (isRecording) {
            stopRecording();
        }
    }

    /**
     * onStart fires after the recorder has started and onStop after teardown. onEnd fires once per
     * session, after cancel or after the final notification.
     */
    public interface RecordingListener {
        void onStart();

        void onStop();

        /**
         * Called when the overlay is cancelled or the capture notification has been shown.
         */
        void onEnd();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void startRecording() {
        boolean debugLogsEnabled = OverlayButtonControls.DISPLAY_DEBUG_LOGS;
        context.getString(StringIds.screen_record_starting);

        // mkdirs also returns false when the folder already exists; either way the method goes on
        // to record.
        if (!outputDirectory.mkdirs()) {
            String.format(context.getString(StringIds.output_directory_error), outputDirectory.getAbsolutePath());
        }
        // The same size feeds both setVideoSize and the virtual display, so the frames match the
        // encoder's dimensions.
        VideoSize videoSize = getScreenVideoSize();
        String.format(context.getString(StringIds.screen_record_resolution_format), videoSize.width, videoSize.height, videoSize.densityDpi);

        /**Create & Configure MediaRecorder*/
        mediaRecorder = new MediaRecorder();
        // MediaRecorder needs the video source set before the output format, and the format before
        // the encoder, size and rate calls.
        mediaRecorder.setVideoSource(2);
        mediaRecorder.setOutputFormat(2);
        mediaRecorder.setVideoFrameRate(VIDEO_FRAME_RATE);
        mediaRecorder.setVideoEncoder(2);
        mediaRecorder.setVideoSize(videoSize.width, videoSize.height);
        mediaRecorder.setVideoEncodingBitRate(VIDEO_BIT_RATE);
        // The name comes from the current time, so each start writes a new file unless two starts
        // fall within the same second.
        recordingName = dateFormat.format(new Date());
        File file = new File(outputDirectory, recordingName);
        outputPath = file.getAbsolutePath();
        mediaRecorder.setOutputFile(outputPath);

        // Everything is set, prepare the recorder
        try {
            // prepare must run before getSurface below. On failure the recorder is released and an
            // unchecked error is thrown, and isRecording stays false.
            mediaRecorder.prepare();
        } catch (IOException e) {
            mediaRecorder.release();
            throw new RuntimeException(context.getString(StringIds.media_recorder_preparation_error), e);
        }

        // The projection is created from the stored consent result each time a recording starts.
        mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, projectionData);
        Surface inputSurface = mediaRecorder.getSurface();
        // The virtual display renders the screen into the recorder's input surface at the computed
        // width, height and density.
        virtualDisplay = mediaProjection.createVirtualDisplay(
                "DebugScreenRecorder",
                videoSize.width, videoSize.height, videoSize.densityDpi,
                2, inputSurface, null, null);

        // The recorder starts only once the display feeds it, and isRecording is set only after
        // start returns.
        mediaRecorder.start(); // Start recording
        isRecording = true;
        listener.onStart(); // Update listener
        context.getString(StringIds.screen_record_started);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void stopRecording() {
        boolean debugLogsEnabled = OverlayButtonControls.DISPLAY_DEBUG_LOGS;
        context.getString(StringIds.screen_recording_stopping);
        if (!isRecording) {
            throw new IllegalStateException(context.getString(StringIds.screen_record_not_running));
        }

        // The flag is cleared first, so a second stop call throws instead of releasing things
        // twice.
        isRecording = false;
        detachOverlay();
        // Capture stops first, then stop finalizes the file and the recorder and display are
        // freed; the file must be finalized before its metadata is read below.
        mediaProjection.stop();
        mediaRecorder.stop();
        mediaRecorder.release();
        virtualDisplay.release();
        listener.onStop();

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(outputPath);
        // The duration is read in milliseconds from the finished file.
        long millis = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds.
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long min = TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1);
        long sec = TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1);
        String time = String.format(context.getString(StringIds.screen_record_time_format), hours, min, sec);
        // Name and duration are stored as one string joined by "-_-".
        RecordSettings.addHistoryEntry(context, recordingName + "-_-" + time);
        context.getString(StringIds.screen_record_stopped);

        /**
         * Broadcast this file to media scanner to make it appear in gallery.*/
        MediaScannerConnection.scanFile(context, new String[]{outputPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, final Uri uri) {
                boolean debugLogsEnabled = OverlayButtonControls.DISPLAY_DEBUG_LOGS;
                context.getString(StringIds.media_scanner_completed);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showCapturedNotification(uri, null);
                    }
                });
            }
        });
        // The overlay button controls are reset and made visible again for the next recording.
        OverlayButtonControls.reset();
        OverlayButtonControls.setOverlayVisibility(View.VISIBLE);
    }

    /**
     * Removes the overlay without recording; no notification is shown, so onEnd is called here
     * directly.
     */
    public final void onOverlayCancel() {
        detachOverlay();
        listener.onEnd();
    }

    /**
     * Capture the entire screen
     *
     * @return
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final VideoSize getScreenVideoSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics gives the full display size, including system decoration areas.
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        int densityDpi = displayMetrics.densityDpi;
        boolean horizontal = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The high-quality camcorder profile sets the upper size limit; -1 in both values means no
        // profile, and then no limit applies.
        CamcorderProfile camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        int maxWidth = camcorderProfile != null ? camcorderProfile.videoFrameWidth : -1;
        int maxHeight = camcorderProfile != null ? camcorderProfile.videoFrameHeight : -1;
        return computeVideoSize(width, height, densityDpi, horizontal, maxWidth, maxHeight, videoSizePercentage);
    }

    public final void detachOverlay() {
        if (overlayView != null) {
            boolean debugLogsEnabled = OverlayButtonControls.DISPLAY_DEBUG_LOGS;
            context.getString(StringIds.screen_record_detach);
            windowManager.removeView(overlayView);
            overlayView = null;
        }
    }

    // Return a videosize not greater than the camcorder profile size
    public static VideoSize computeVideoSize(int screenWidth, int screenHeight, int screenDensity, boolean horizontal, int maxWidth, int maxHeight, int percentage) {
        // Scaling comes first, and integer division truncates: 1080x1920 at 50 percent becomes
        // 540x960.
        screenWidth = screenWidth * percentage / 100;
        screenHeight = screenHeight * percentage / 100;

        if (maxWidth == -1 && maxHeight == -1) {
            return new VideoSize(screenWidth, screenHeight, screenDensity);
        }
        // Match the profile limits to the portrait orientation
        if (!horizontal) {
            int width = maxWidth;
            maxWidth = maxHeight;
            maxHeight = width;
        }
        // If either side is over the limit, the side that runs across the orientation is clamped
        // and the other is scaled to keep the aspect ratio. Example: a portrait 1440x2560 screen
        // with limits swapped to 1080x1920 gives 2560*1080/1440 = 1920, so the result is
        // 1080x1920. A landscape 2560x1440 screen with a 1920x1080 limit also ends at 1920x1080.
        if (maxWidth < screenWidth || maxHeight < screenHeight) {
            if (horizontal) {
                screenWidth = screenWidth * maxHeight / screenHeight;
                screenHeight = maxHeight;
            } else {
                screenHeight = screenHeight * maxWidth / screenWidth;
                screenWidth = maxWidth;
            }
        }
        return new VideoSize(screenWidth, screenHeight, screenDensity);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void showCapturedNotification(final Uri uri, Bitmap thumbnail) {
        // Build view action intent
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
        // All three PendingIntents use request code 0. They stay distinct because their intents
        // differ in action or component, and the share one replaces its extras on each call.
        PendingIntent viewPendingIntent = PendingIntent.getActivity(context, 0, viewIntent, 0);
        // Build share action intent
        Intent postToIntent = new Intent(Intent.ACTION_SEND);
        // Sharing goes through a system chooser with the video Uri as the stream.
        postToIntent.setType("video/mp4");
        postToIntent.putExtra(Intent.EXTRA_STREAM, uri);
        Intent chooserIntent = Intent.createChooser(postToIntent, null);
        PendingIntent postToPendingIntent = PendingIntent.getActivity(context, 0, chooserIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Build delete action intent
        Intent deleteIntent = new Intent(context, DeleteRecordingBroadcastReceiver.class);
        deleteIntent.setData(uri);
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, 0, deleteIntent, 0);
        // Build notification text
        final CharSequence title = context.getText(StringIds.notification_captured_title);
        CharSequence text = context.getText(StringIds.notification_captured_subtitle);
        CharSequence viewText = context.getText(StringIds.notification_captured_share);
        CharSequence deleteText = context.getText(StringIds.notification_captured_delete);
        // Build the notification
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setSmallIcon(DrawableIds.ic_videocam_white_24dp)
                .setColor(context.getResources().getColor(ColorIds.screen_record_primary_color))
                .setContentIntent(viewPendingIntent)
                .setAutoCancel(true)
                .addAction(DrawableIds.ic_share_white_24dp, viewText, postToPendingIntent)
                .addAction(DrawableIds.ic_delete_white_24dp, deleteText, deletePendingIntent);
        // Add preview image
        if (thumbnail != null) {
            builder.setLargeIcon(cropToSquare(thumbnail))
                    .setStyle(new Notification.BigPictureStyle()
                            .setBigContentTitle(title)
                            .setSummaryText(text)
                            .bigPicture(thumbnail));
        }
        // The call without a thumbnail and the later call with one post under the same id, so the
        // second replaces the first.
        notificationManager.notify(NOTIFICATION_ID, builder.build());
        // onEnd fires only once: on the pass with a thumbnail, or when no frame could be loaded.
        if (thumbnail != null) {
            listener.onEnd();
        } else {
            // The frame is loaded off the main thread. onPostExecute runs on the main thread and
            // calls this method again with the frame, which recurses only once because thumbnail
            // is then non-null.
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                public Bitmap doInBackground(Void... params) {
                    // Retrieve video frame
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(context, uri);
                    Bitmap frame = retriever.getFrameAtTime();
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return frame;
                }

                @Override
                public void onPostExecute(Bitmap result) {
                    if (result != null) {
                        showCapturedNotification(uri, result); //Update UI
                    } else {
                        listener.onEnd();
                    }
                }
            }.execute();
        }
    }

    /**
     * Centre-crops to a square whose side is the shorter edge. Example: 1080x1920 gives cropW 0,
     * cropH (1920-1080)/2 = 420 and a 1080x1080 result starting 420 pixels down; 1920x1080 gives a
     * crop starting 420 pixels in from the left.
     */
    public static Bitmap cropToSquare(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = (height > width) ? width : height;
        int newHeight = (height > width) ? height - (height - width) : height;
        int cropW = (width - height) / 2;
        cropW = (cropW < 0) ? 0 : cropW;
        int cropH = (height - width) / 2;
        cropH = (cropH < 0) ? 0 : cropH;
        return Bitmap.createBitmap(bitmap, cropW, cropH, newWidth, newHeight, null, true);
    }

    /**
     * The overlay's callbacks are routed back into this session. The view stays in the window
     * until detachOverlay runs on stop or cancel.
     */
    public void showOverlay() {
        boolean debugLogsEnabled = OverlayButtonControls.DISPLAY_DEBUG_LOGS;
        context.getString(StringIds.screen_record_attach);
        RecordOverlayView.RecordOverlayListener overlayListener = new RecordOverlayView.RecordOverlayListener() {
            @Override
            public void onStart() {
                startRecording();
            }

            @Override
            public void onStop() {
                stopRecording();
            }

            @Override
            public void onCancel() {
                onOverlayCancel();
            }
        };
        overlayView = RecordOverlayView.create(context, overlayListener, touchesEnabled);
        windowManager.addView(overlayView, RecordOverlayView.createLayoutParams(context));
    }

    /**
     * Immutable width, height and density passed from computeVideoSize to the recorder and the
     * virtual display.
     */
    public static final class VideoSize {
        public final int width;
        public final int height;
        public final int densityDpi;

        public VideoSize(int width, int height, int densityDpi) {
            this.width = width;
            this.height = height;
            this.densityDpi = densityDpi;
        }
    }

    /**
     * Handles the notification's delete action. It dismisses the notification under the shared id,
     * then deletes the content Uri on a background thread; a result of exactly one deleted row
     * counts as success.
     */
    public static final class DeleteRecordingBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Dismiss notification
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(NOTIFICATION_ID);
            // Delete file
            final Uri uri = intent.getData();
            final ContentResolver resolver = context.getContentResolver();
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... params) {
                    if (resolver.delete(uri, null, null) == 1) {
                        boolean debugLogsEnabled = OverlayButtonControls.DISPLAY_DEBUG_LOGS;
                        context.getString(StringIds.screen_record_deleted);
                    } else {
                        boolean debugLogsEnabled = OverlayButtonControls.DISPLAY_DEBUG_LOGS;
                        context.getString(StringIds.screen_record_delete_error);
                    }
                    return null;
                }
            }.execute();
        }
    }
}
