package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.enums.Gender;

import nux.AuthViewModel;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target and how {@code arg} is cast. */
public final class BrazeGenderThunk implements ClickAction {
    public final int kind;
    public final Object arg;

    /**
     * Kind 0 needs a Gender as arg; any other kind needs an AuthViewModel.
     */
    public BrazeGenderThunk(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.r((Gender) arg);
            // The state is read at invoke time, not captured when the thunk is built.
            default:
                return ((AuthViewModel) arg).stateHolder.getState();
        }
    }
}
