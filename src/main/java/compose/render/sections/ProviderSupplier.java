/*
 * A Function0 whose result depends on kind: kind 0 returns Unit, and any other kind returns the
 * result of an external static call.
 */
package compose.render.sections;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ProviderSupplier implements Function0 {
    public final int kind;

    public ProviderSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return com.braze.triggers.managers.c_2.a();
        }
    }
}
