/*
 * Holds four MutableStateFlow<Boolean> values, each starting at false, that collectors observe and
 * writers set. The getter names do not match the field names, so callers reach each flow only
 * through the pairing that the getters define.
 */
package com.syvinor.shake.internal;

public final class DbObservables {

    private final kotlinx.coroutines.flow.MutableStateFlow<Boolean> shakeState;
    private final kotlinx.coroutines.flow.MutableStateFlow<Boolean> screenshotState;
    private final kotlinx.coroutines.flow.MutableStateFlow<Boolean> reportState;
    private final kotlinx.coroutines.flow.MutableStateFlow<Boolean> recordingState;

    public DbObservables() {
        this.shakeState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(false);
        this.screenshotState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(false);
        this.reportState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(false);
        this.recordingState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(false);
    }

    /**
     * Returns screenshotState; the other getters pair getTickets with reportState,
     * getChatParticipants with shakeState and getUser with recordingState.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow<Boolean> getChatMessages() {
        return this.screenshotState;
    }

    public final kotlinx.coroutines.flow.MutableStateFlow<Boolean> getTickets() {
        return this.reportState;
    }

    public final kotlinx.coroutines.flow.MutableStateFlow<Boolean> getChatParticipants() {
        return this.shakeState;
    }

    public final kotlinx.coroutines.flow.MutableStateFlow<Boolean> getUser() {
        return this.recordingState;
    }
}
