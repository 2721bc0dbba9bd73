/*
 * A stateless Function0 whose kind picks what invoke returns. Kind 0 returns
 * SchedulerHolder.INSTANCE.provide(), and kinds 1 and 2 return the results of Braze.i0 and r_2.h.
 */
package app.lambdas;

import com.braze.Braze;

import coroutine.DispatcherRegistry;

import dispatch.TaskDispatcher;

import kotlin.jvm.functions.Function0;

import scheduling.SchedulerHolder;

public final class ConfigProvider implements Function0 {

    public final int kind;

    public ConfigProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    TaskDispatcher it = DispatcherRegistry.defaultDispatcher;
                    return SchedulerHolder.INSTANCE.provide();
                }
            case 1:
                return Braze.i0();
            case 2:
                return com.braze.storage.r_2.h();
            // Any kind other than 0, 1 or 2 lands here.
            default:
                return com.braze.triggers.actions.c_2.d();
        }
    }
}
