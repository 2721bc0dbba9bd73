/*
 * Composable content that renders the Host's primary label as an ActionButton. Its click is an
 * ActionPairSelector built from the host and the label. The selector is cached in a Composer slot
 * and rebuilt only when the host or label changes, and the whole body is skipped when the Composer
 * allows.
 */
package compose.render.sections;

import app.paywall.ActionPairSelector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class EffectHost implements Function2 {
    public final Host host;

    public EffectHost(Host host) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        int flags = (Integer) flagsParam;
        if (currentComposer.shouldExecute((flags & 3) != 2, flags & 1)) {
            Host host = this.host;
            ActionLabel label = host.label;
            TextValue.ResId text = label.text;
            // The | operator keeps both changed calls running, so each one uses its own slot.
            boolean changed = currentComposer.changed(host) | currentComposer.changed(label);
            Object slot = currentComposer.rememberedValue();
            if (changed || slot == Composer.Companion.EMPTY) {
                slot = new ActionPairSelector(1, host, label);
                currentComposer.updateRememberedValue(slot);
            }
            SectionsKt.ActionButton(text, (Function0) slot, currentComposer, 0);
        } else {
            currentComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
