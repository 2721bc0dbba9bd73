/*
 * Does two unrelated jobs: it is a bounce-shaped easing curve through transform, and a
 * feature-toggle callback whose onCompleted installs the process-wide crash handler and, when
 * crash shield is on, batches stored crash reports for upload. onCompleted works on static state
 * shared with other classes: UncaughtCrashHandler.instance, guarded by UncaughtCrashHandler.LOCK,
 * plus CrashShieldState.enabled and GuardState.active. The handler is installed before any report
 * is read, and the upload batch is built only after every report file has been loaded and checked.
 * The static addKeyframe helper stands apart from both and only writes into the builder it is
 * given.
 */
package app.state;

import animation.ConstraintSpec.ConstraintBuilder;
import animation.EasingCurve;
import crashguard.GuardState;
import crashhandler.UncaughtCrashHandler;
import crashreports.CrashReport;
import crashreports.CrashShieldState;
import crashreports.ReportFileFilter;
import crashreports.ReportFiles;
import crashreports.ReportUploadCallback;
import features.FeatureToggles;
import features.RequestChecks;
import features.SdkUtility;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import threadcheck.ThreadCheckState;

public final class AuthForm implements FeatureToggles.Callback, EasingCurve {

    // Adds a keyframe and hands back the next value so calls can be chained.
    public static Float addKeyframe(int seconds, int frames, ConstraintBuilder builder, Float value, float nextValue) {
        // The keyframe stores value, not nextValue, at the time frameToMillis gives for the
        // seconds and frames; a chained caller passes the returned value in as the next call's
        // value.
        builder.keyframeAt(AnimationScope.frameToMillis(seconds, frames), value);
        return nextValue;
    }

    @Override
    public final float transform(float f) {
        // Four parabolas share the curvature 7.5625, each centred inside its own interval.
        // Example: f = 0 gives 0, and f = 0.3 gives 7.5625 * 0.09 = 0.680625.
        if (f < 0.36363637f) {
            return 7.5625f * f * f;
        }
        if (f < 0.72727275f) {
            // Example: f = 0.5 gives f2 = -0.04545456, and 7.5625 * 0.0020661 + 0.75 is about
            // 0.765625, a dip below the first arc's peak of 1 at its right edge.
            float f2 = f - 0.54545456f;
            return (7.5625f * f2 * f2) + 0.75f;
        } else if (f < 0.90909094f) {
            float f3 = f - 0.8181818f;
            return (7.5625f * f3 * f3) + 0.9375f;
        } else {
            // Example: f = 1 gives f4 = 0.04545456, and 0.015625 + 0.984375 = 1.0, so the curve
            // ends exactly at 1. Inputs above 1 stay in this branch and inputs below 0 stay in the
            // first.
            float f4 = f - 0.95454544f;
            return (7.5625f * f4 * f4) + 0.984375f;
        }
    }

    // Installs the crash handler and, with crash shield on, uploads the stored reports.
    @Override
    public final void onCompleted(boolean z) {
        if (z) {
            // Holding the lock makes the null check and the install a single step, so two
            // completions at once cannot both install a handler.
            synchronized (UncaughtCrashHandler.LOCK) {
                com.facebook.g_2 sdk = com.facebook.g_2.a;
                if (com.facebook.q_2.c()) {
                    UncaughtCrashHandler.Reports.sendStored();
                }
                // A later call finds an instance already set, logs, and leaves the current handler
                // in place.
                if (UncaughtCrashHandler.instance != null) {
                    io.sentry.android.core.v0_2.e("w6.c", "Already enabled!");
                } else {
                    // The current default handler is read before it is replaced and is handed to
                    // the new handler's constructor.
                    Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                    Thread.setDefaultUncaughtExceptionHandler(UncaughtCrashHandler.instance = new UncaughtCrashHandler(previousHandler));
                }
            }
            // This branch runs whether or not a handler was just installed.
            if (FeatureToggles.isEnabled(FeatureToggles.Feature.CrashShield)) {
                CrashShieldState.enabled = true;
                if (com.facebook.q_2.c() && !SdkUtility.isUploadRestricted()) {
                    File reportDir = ReportFiles.reportDirectory();
                    File[] listFiles;
                    // A missing report directory, or listFiles returning null on an I/O error or a
                    // non-directory, both become an empty array, so the loop runs zero times and
                    // no batch is sent.
                    if (reportDir == null) {
                        listFiles = new File[0];
                    } else {
                        listFiles = reportDir.listFiles(new ReportFileFilter());
                        if (listFiles == null) {
                            listFiles = new File[0];
                        }
                    }
                    ArrayList validReports = new ArrayList<>();
                    int length = listFiles.length;
                    for (int i = 0; i < length; i++) {
                        CrashReport report = CrashReport.Loader.fromFile(listFiles[i]);
                        // Reports that fail isValid get no request and stay out of the batch.
                        if (report.isValid()) {
                            JSONObject jSONObject = new JSONObject();
                            try {
                                // The whole report, as a string, is the value of the single
                                // "crash_shield" key in the request body.
                                jSONObject.put("crash_shield", report.toString());
                                String tag = com.facebook.h_2.j;
                                // Each request gets its own ReportUploadCallback built from its
                                // report, so every response can be matched to the report it
                                // carries.
                                validReports.add(com.facebook.h_2.c_2.h(null,
                                        String.format("%s/instruments",
                                                Arrays.copyOf(new Object[]{com.facebook.g_2.b()}, 1)),
                                        jSONObject, new ReportUploadCallback(report)));
                            } catch (JSONException unused) {
                            }
                        }
                    }
                    // If no report was valid, no batch is built and nothing is executed.
                    if (!validReports.isEmpty()) {
                        com.facebook.k_2 requestBatch = new com.facebook.k_2(validReports);
                        String tag = com.facebook.h_2.j;
                        // The batch goes through RequestChecks.checkBatch before it is started.
                        RequestChecks.checkBatch(requestBatch);
                        new com.facebook.j_2(requestBatch).executeOnExecutor(com.facebook.g_2.c(), new Void[0]);
                    }
                }
                // GuardState.active is set even when the upload was skipped because q_2.c() was
                // false or uploads are restricted.
                GuardState.active = true;
            }
            if (FeatureToggles.isEnabled(FeatureToggles.Feature.ThreadCheck)) {
                int level = ThreadCheckState.level;
            }
        }
    }
}
