/*
 * Works like EffectHost but for the optional secondary label. With no secondary label it emits an
 * empty replace group; otherwise it emits an ActionButton whose click is a cached
 * ActionPairRunnable over the host and that label. The two branches use distinct group keys, so
 * switching between null and non-null replaces the group rather than reusing slots from the other
 * branch.
 */
package compose.render.sections;

import app.paywall.ActionPairRunnable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class NullableEffectHost implements Function2 {
    public final Host host;

    public NullableEffectHost(Host host) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        int flags = (Integer) flagsParam;
        if (currentComposer.shouldExecute((flags & 3) != 2, flags & 1)) {
            Host host = this.host;
            ActionLabel secondaryLabel = host.secondaryLabel;
            if (secondaryLabel == null) {
                currentComposer.startReplaceGroup(1160319185);
            } else {
                currentComposer.startReplaceGroup(1160319186);
                TextValue.ResId text = secondaryLabel.text;
                boolean changed = currentComposer.changed(host) | currentComposer.changed(secondaryLabel);
                Object slot = currentComposer.rememberedValue();
                if (changed || slot == Composer.Companion.EMPTY) {
                    slot = new ActionPairRunnable(1, host, secondaryLabel);
                    currentComposer.updateRememberedValue(slot);
                }
                SectionsKt.ActionButton(text, (Function0) slot, currentComposer, 0);
            }
            // Closes whichever replace group was opened above. Both branches must reach this line
            // so that groups stay balanced.
            currentComposer.endReplaceGroup();
        } else {
            currentComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
