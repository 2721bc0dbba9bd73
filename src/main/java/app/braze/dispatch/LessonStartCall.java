/*
 * Function0 over one target whose type depends on the selector: a String for 0, an ExerciseKey for
 * 1 and a NuxViewModel for any other value.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import app.lesson.state.ExerciseKey;

import app.nux.LessonStep;

import app.store.UserStore;

import com.braze.BrazeUser;

import kotlin.Unit;

import nux.NuxViewModel;

import okhttp3.HttpUrl;

public final class LessonStartCall implements Function0 {
    public final int selector;

    public final Object target;

    public LessonStartCall(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return BrazeUser.h((String) this.target);
            case 1:
                // Reads the current value of the key's url holder, which must be an HttpUrl, and
                // returns b() of it.
                return ((HttpUrl) ((ExerciseKey) this.target).url.getValue()).b();
            default:
                NuxViewModel viewModel = (NuxViewModel) this.target;
                // Takes the NuxState held at this moment, copies it with LessonStep.StartLesson as
                // the first copy argument and hands the copy to updateNux, then returns Unit.
                viewModel.updateNux(UserStore.NuxState.copy$default((UserStore.NuxState) viewModel.nuxState.state.getValue(), LessonStep.StartLesson, null, null, null, 14));
                return Unit.INSTANCE;
        }
    }
}
