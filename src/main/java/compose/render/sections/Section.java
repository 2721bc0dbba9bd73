/*
 * Replays SectionsKt.SectionBody for the captured Host on the Composer given to invoke, using a
 * mask derived from the constant 1, and returns Unit.
 */
package compose.render.sections;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class Section implements Function2 {
    public final Host host;

    public Section(Host host, int unused) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        int adjustedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        SectionsKt.SectionBody(host, currentComposer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
