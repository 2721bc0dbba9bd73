/*
 * Dispatches on the variant value. Variant 0 creates a ChapterDaoImpl on the stored database.
 * Variant 1 launches a MiveRoJob in the application-level coroutine scope on BackgroundDispatcher.
 * All other values return the source cast to List. Only the variant 1 branch has a side effect;
 * the others build or return a value.
 */
package app.startup;

import app.course.ChapterDaoImpl;
import app.install.CoroutineLauncher;
import app.ui.extensions.ContextExtensionsKt;

import mivero.MiveRoJob;
import mivero.MiveRoViewModel;

import functions.ClickAction;

import java.util.List;

import kotlin.Unit;

import org.jalmeza.android.data.BrDatabase_Impl;

import coroutines.CoroutineScope;
import coroutines.Dispatchers;

import dispatch.BackgroundDispatcher;
import dispatch.DefaultDispatcher;

public final class MixedTaskRunner implements ClickAction {
    public final int variant;
    public final Object source;

    @Override // functions.ClickAction
    public final Object invoke() {
        int variant = this.variant;
        Object source = this.source;
        switch (variant) {
            case 0:
                BrDatabase_Impl database = (BrDatabase_Impl) source;
                return new ChapterDaoImpl(database);
            case 1:
                MiveRoViewModel miveRoViewModel = (MiveRoViewModel) source;
                // The scope is obtained from the view model's app field through
                // getApplicationScope2, not from the view model itself.
                CoroutineScope coroutineScope = ContextExtensionsKt.getApplicationScope2(miveRoViewModel.app);
                DefaultDispatcher defaultDispatcher = Dispatchers.defaultDispatcher;
                // The job receives false, the view model and null. The launch call also gets null
                // and 2 after the dispatcher.
                CoroutineLauncher.launch(coroutineScope, BackgroundDispatcher.instance, null, new MiveRoJob(false, miveRoViewModel, null), 2);
                // Unit is returned as soon as launch returns; invoke does not wait for the job.
                return Unit.INSTANCE;
            default:
                // This branch only casts. A non-List source fails with a ClassCastException, and a
                // null source yields null.
                return (List) source;
        }
    }

    public MixedTaskRunner(Object source, int variant) {
        this.variant = variant;
        this.source = source;
    }
}
