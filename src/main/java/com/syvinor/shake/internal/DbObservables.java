package com.syvinor.shake.internal;

/**
 * Four separate state holders, each built from false. The getters return the same shared instances
 * every time.
 */
public final class DbObservables {

    private final sb.i0_2 shakeState;
    private final sb.i0_2 screenshotState;
    private final sb.i0_2 reportState;
    private final sb.i0_2 recordingState;

    public DbObservables() {
        this.shakeState = sb.y0_2.a(false);
        this.screenshotState = sb.y0_2.a(false);
        this.reportState = sb.y0_2.a(false);
        this.recordingState = sb.y0_2.a(false);
    }

    public final sb.i0_2 getScreenshotState() {
        return this.screenshotState;
    }

    public final sb.i0_2 getReportState() {
        return this.reportState;
    }

    public final sb.i0_2 getShakeState() {
        return this.shakeState;
    }

    public final sb.i0_2 getRecordingState() {
        return this.recordingState;
    }
}
