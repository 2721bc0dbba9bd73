package com.syvinor.shake.internal;

import pb.G_2;
import pb.W_2;

public abstract class UseCase2 {

    private final G_2 scope;

    public UseCase2() {
        wb.c_2 dispatcher = W_2.a;
        // Each instance creates its own scope once, in the constructor.
        this.scope = pb.H_2.a(wb.b_2.b);
    }

    public final G_2 getScope() {
        return this.scope;
    }

    public abstract Object execute(Object object, Ta.f_2 continuation);

    // Runs the use case without a parameter
    public Object execute(Ta.f_2 continuation) {
        // Passes null as the parameter, so subclasses must accept null.
        return execute(null, continuation);
    }
}
