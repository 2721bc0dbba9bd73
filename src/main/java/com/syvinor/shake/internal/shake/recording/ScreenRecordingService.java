/*
 * Records the device screen into an MPEG-4 file through a MediaProjection whose virtual display
 * draws into a MediaRecorder surface. onCreate puts the service into the foreground;
 * onStartCommand stores the consent result and a FileStore from the intent and posts a message
 * whose handler calls startRecording. onDestroy tears the media objects down and, if recording had
 * begun, finalizes the file, copies it to a media directory and reports the new path to
 * ScreenRecordingManager on a background thread. isForegroundStarted gates both starting and
 * teardown.
 */
package com.syvinor.shake.internal.shake.recording;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.syvinor.shake.internal.FileUtils;
import com.syvinor.shake.internal.MediaDirectories;
import com.syvinor.shake.internal.NotificationHelper;
import com.syvinor.shake.internal.Logger2;
import com.syvinor.shake.internal.RecordingFinalizer;
import com.syvinor.shake.internal.ScreenRecordingManager;
import com.syvinor.shake.internal.FileStore;
import com.syvinor.shake.internal.ServiceContainer;
import com.syvinor.shake.internal.VideoSizeCalculator;

import java.io.File;

public class ScreenRecordingService extends Service {

    /**
     * Created in startRecording and released by stopRecording or by the projection's stop
     * callback; null until recording starts.
     */
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private MediaRecorder mediaRecorder;

    private FileStore directory;
    /**
     * Consent result and its data intent, kept so the handler can pass them to startRecording
     * after onStartCommand returns.
     */
    private int resultCode;
    private Intent data;


    private RecordingFinalizer fileSaver;
    private ScreenRecordingManager screenRecordingManager;

    /**
     * Set only once startForeground has returned; without it startRecording does nothing and
     * onDestroy skips all cleanup.
     */
    private boolean isForegroundStarted = false;

    /**
     * Set only after mediaRecorder.start succeeds, so a failed start never leads to saving a
     * video.
     */
    private boolean isRecordingStarted = false;

    private MediaDirectories mediaDirectories;


    private RecordingHandler handler;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        // Foreground status comes first so it is already in place when the handler later requests
        // the media projection.
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        Logger2.logDebug("Recording service onDestroy()");

        if (!isForegroundStarted) {
            return;
        }

        stopRecording();
        if (isRecordingStarted) {
            uploadRecording();
        }

        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        resultCode = intent.getIntExtra("EXTRA_RESULT_CODE", 0);
        data = intent.getParcelableExtra("EXTRA_DATA");
        directory = (FileStore) intent.getSerializableExtra("EXTRA_DIRECTORY");

        // The handler is built on the thread running onStartCommand, the main thread, so recording
        // starts in a later turn of its message loop.
        handler = new RecordingHandler();
        mediaDirectories = new MediaDirectories(this);
        fileSaver = new RecordingFinalizer(directory);
        screenRecordingManager = ServiceContainer.getScreenRecordingManager();

        android.os.Message startMessage = handler.obtainMessage();
        startMessage.arg1 = startId;
        handler.sendMessage(startMessage);

        // If the process is killed, the system restarts the service with the same intent, so the
        // extras are read again.
        return START_REDELIVER_INTENT;
    }

    private void startForegroundNotification() {
        NotificationHelper notificationHelper = new NotificationHelper(this);
        int SDK_INT = Build.VERSION.SDK_INT;

        // On Android 14 and later a missing media-projection foreground permission throws
        // SecurityException; the service then logs, stops itself and returns before
        // isForegroundStarted is set.
        if (SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                startForeground(
                        23,
                        notificationHelper.createScreenRecordingNotification(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
                );
            } catch (SecurityException e) {
                Logger2.logWarning(
                        "Screen recording feature requires " +
                                "android.permission." + "FOREGROUND_SERVICE_" + "MEDIA_PROJECTION" + " permission " +
                                "for Android version 14 or later"
                );

                stopSelf();
                return;
            }
        } else if (SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                    23,
                    notificationHelper.createScreenRecordingNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
            );
        } else {
            // Versions before Android 10 take no foreground service type, so the two-argument form
            // is used.
            startForeground(
                    23,
                    notificationHelper.createScreenRecordingNotification()
            );
        }
        isForegroundStarted = true;
    }

    /**
     * On a pool thread, finalizes the file at the FileStore path, copies it to a new path from
     * MediaDirectories and passes that new path to the manager; finalizing comes first so the copy
     * holds the finished file.
     */
    private void uploadRecording() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String videoPath = directory.getVideoPath();
                fileSaver.finalizeRecording(videoPath);

                String newVideoPath = mediaDirectories.createVideoPath();

                File source = new File(videoPath);
                File destination = new File(newVideoPath);

                FileUtils.copyFile(source, destination, false);
                screenRecordingManager.onRecordingSaved(newVideoPath);
            }
        });
    }

    private void stopRecording() {
        // The recorder stops before the projection so the file is closed first. A throw from
        // MediaRecorder.stop, such as after no frames were written, is only logged and the
        // remaining steps still run.
        try {
            if (mediaRecorder != null) {
                try {
                    mediaRecorder.stop();
                } catch (Exception e) {
                    Logger2.logDebugWithThrowable("Failed to stop recorder", e);
                }
            }

            // Stopping the projection also fires the callback registered in startRecording, which
            // releases the surface, display and recorder.
            if (mediaProjection != null) {
                mediaProjection.stop();
            }

            if (mediaRecorder != null) {
                mediaRecorder.release();
            }

            if (virtualDisplay != null) {
                virtualDisplay.release();
            }
        } catch (Exception e) {
            Logger2.logDebugWithThrowable("Failed to stop recording", e);
        }
    }

    private void startRecording(int resultCode, Intent data) {
        if (!isForegroundStarted) {
            return;
        }

        Logger2.logDebug("Started recording");

        try {
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)
                    getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);

            mediaRecorder = new MediaRecorder();
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            int density = metrics.densityDpi;

            VideoSizeCalculator videoSizeCalculator = new VideoSizeCalculator(this);
            int screenWidth = videoSizeCalculator.getWidth();
            int screenHeight = videoSizeCalculator.getHeight();

            // 2,000,000 bits per second: one minute of video takes about 120,000,000 bits, roughly
            // 15 MB.
            int BIT_RATE = 2000000;

            String videoPath = directory.getVideoPath();

            // MediaRecorder needs this order: source before output format, format before encoder
            // settings and output file, all before prepare; the input surface exists only after
            // prepare.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoEncodingBitRate(BIT_RATE);
            // The same width and height go to the virtual display below, so encoded frames match
            // the rendered screen.
            mediaRecorder.setVideoSize(screenWidth, screenHeight);
            mediaRecorder.setVideoFrameRate(30);

            mediaRecorder.setOutputFile(videoPath);

            mediaRecorder.prepare();
            Surface surface = mediaRecorder.getSurface();

            mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
            // With a null handler the callback runs on the looper of the calling thread, here the
            // main thread.
            mediaProjection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    super.onStop();

                    if (surface != null) {
                        surface.release();
                    }

                    if (virtualDisplay != null) {
                        virtualDisplay.release();
                    }

                    if (mediaRecorder != null) {
                        mediaRecorder.release();
                    }
                }
            }, null);

            // The virtual display draws the screen at the system density into the recorder's
            // surface, which is what gets encoded.
            virtualDisplay = mediaProjection.createVirtualDisplay(
                    "SCREEN_RECORDING_DISPLAY", screenWidth, screenHeight,
                    density, android.hardware.display.DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                    surface, null, null);

            // The recorder starts only after the display is bound to its surface; the flag is set
            // only if no step above threw.
            mediaRecorder.start();
            isRecordingStarted = true;
        } catch (Exception e) {
            // A failed start is logged and the service stops; onDestroy still runs stopRecording
            // on whatever was set up, but saves no video.
            Logger2.logDebugWithThrowable("Start failed", e);
            stopSelf();
        }
    }

    /**
     * Runs on the main looper and, for each message, starts recording with the stored consent
     * values.
     */
    public final class RecordingHandler extends Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            startRecording(resultCode, data);
        }
    }
}
