package com.syvinor.shake.internal;

import android.content.Intent;

/**
 * Mutable holder for a result code and result Intent, along with paused and attached flags. All
 * fields start out false, null or 0 until they are set.
 */
public class ScreenCaptureState {

    private boolean paused;

    private Intent resultData;

    private int resultCode;

    private boolean attached;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public boolean isAttached() {
        return attached;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getResultData() {
        return resultData;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultData(Intent resultData) {
        this.resultData = resultData;
    }
}
