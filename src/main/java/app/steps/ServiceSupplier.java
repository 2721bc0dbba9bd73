package app.steps;

import com.braze.managers.m_2;
import com.braze.storage.v_2;
import com.braze.ui.actions.brazeactions.steps.BaseBrazeActionStep$Companion$runOnUser$1;

import functions.ClickAction;

import json.JsonMapper;

/**
 * A stateless ClickAction whose kind picks what invoke returns. Kind 1 returns the JsonMapper
 * singleton, kinds 0 and 2 return static Braze results, and any other kind returns v_2.b().
 */
public final class ServiceSupplier implements ClickAction {

    public final int kind;

    public ServiceSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BaseBrazeActionStep$Companion$runOnUser$1.a();
            case 1:
                return JsonMapper.INSTANCE;
            case 2:
                return m_2.i();
            default:
                return v_2.b();
        }
    }
}
