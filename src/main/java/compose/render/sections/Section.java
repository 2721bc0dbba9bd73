package compose.render.sections;

import app.install.ChangedFlags;

import kotlin.Unit;

import functions.Function2;

import runtime.Composer;

/**
 * Restart lambda for SectionBody. It captures only the host.
 */
public final class Section implements Function2 {
    public final Host host;

    /**
     * The second argument is not stored.
     */
    public Section(Host host, int unused) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        // Restarts always pass bit 1 through withChangedBit. The incoming flags are ignored.
        int adjustedFlags = ChangedFlags.withChangedBit(1);
        SectionsKt.SectionBody(host, currentComposer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
