package app.ui.components;

import app.startup.User;

import kotlin.jvm.functions.Function1;

import tuples.Triple;

import unit.Dp;

/**
 * Variant 0 yields Dp(0) and ignores arg; any other variant requires arg to be a User and fails
 * with a cast error otherwise.
 */
public final class FactoryLambda implements Function1 {
    public final int variant;

    public FactoryLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (variant) {
            case 0: {
                return new Dp(0);
            }
            default: {
                User user = (User) arg;
                // Only these three fields make up the triple, so comparisons on the result ignore
                // every other field of the user.
                return new Triple<>(user.identity, user.isLoggedIn, user.isPremiumMember);
            }
        }
    }
}
