/*
 * Backs two composable callbacks chosen by kind. Kind 0 replays RuxAnimation with a stored state
 * and modifier. Kind 1 renders the export screen for an ExportViewModel and a navigation
 * controller. For that screen, invoke reads the context, screen name and export state from the
 * composer, builds or reuses six callbacks, hands them to ErrorScaffold and then reports the load
 * to the screen tracer.
 */
package app.calsarix;

import D7.E0_2;
import D7.M0_2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.export.ExportFileAction;
import app.export.ExportScreensKt;
import app.export.ExportViewModel;
import app.export.RefreshFunctionRef;
import app.export.ReloadFunctionRef;
import app.export.RetryFunctionRef;
import app.export.SyncFunctionRef;
import app.export.TimestampFunctionRef;
import app.telemetry.ScreenLoadTracer;
import loading.LoadingState;
import app.ui.components.NavButtonsKt;
import app.ui.extensions.CompositionLocals;

import e0.i0_2;
import e0.l1_2;

import kotlin.Unit;

public final class ExportScreenComposable implements eb.p_2 {
    /**
     * Set by whichever constructor is used: 0 for the state-and-modifier form, 1 for the view
     * model form. first and second are cast according to kind, so the two must match.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ExportScreenComposable(ExportViewModel first, x2.l second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 takes the default branch, which casts first to ExportViewModel and
        // second to x2.l.
        switch (this.kind) {
            case 0:
                {
                    l1_2 state = (l1_2) this.first;
                    androidx.compose.ui.d_2 modifier = (androidx.compose.ui.d_2) this.second;
                    e0.i_2 composer = (e0.i_2) obj;
                    ((Integer) obj2).getClass();
                    // The incoming Integer is only null-checked here; the flags are always
                    // E0_2.b(1).
                    RuxAnimationKt.RuxAnimation(state, modifier, composer, E0_2.b(1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    ExportViewModel viewModel = (ExportViewModel) this.first;
                    x2.l navController = (x2.l) this.second;
                    e0.i_2 composer = (e0.i_2) obj;
                    int changed = (Integer) obj2;
                    // The composer.v branch is taken when composer.A returns false. Its second
                    // argument is false when the low two bits of changed equal 2.
                    if (composer.A(changed & 1, (changed & 3) != 2)) {
                        Context context = (Context) composer.u(AndroidCompositionLocals_androidKt.LocalContext);
                        i0_2 exportState = M0_2.c(viewModel.exportState, composer);
                        String screenName = (String) composer.u(CompositionLocals.LocalScreenName);
                        // Each callback below follows the same pattern. The object returned by
                        // composer.f() is reused unless the key check returns true or that object
                        // equals the sentinel e0.i_2.a_2.a. In either of those cases a new object
                        // is built and given to composer.C.
                        boolean backChanged = composer.k(navController);
                        Object backAction = composer.f();
                        Object empty = e0.i_2.a_2.a;
                        if (backChanged || backAction == empty) {
                            // This back action and the close action below are both references to
                            // navController.popBackStack, keyed on navController.
                            RetryFunctionRef ref = new RetryFunctionRef(0, navController, x2.l.class, "popBackStack", "popBackStack()Z", 8);
                            composer.C(ref);
                            backAction = ref;
                        }
                        NavButtonsKt.BackHandler(screenName, false, (eb.a_2) backAction, composer, 0);
                        // The current LoadingState is read once per invocation and passed as the
                        // first argument to ErrorScaffold.
                        LoadingState value = (LoadingState) exportState.getValue();
                        boolean closeChanged = composer.k(navController);
                        Object closeAction = composer.f();
                        if (closeChanged || closeAction == empty) {
                            closeAction = new ReloadFunctionRef(0, navController, x2.l.class, "popBackStack", "popBackStack()Z", 8);
                            composer.C(closeAction);
                        }
                        eb.a_2 onClose = (eb.a_2) closeAction;
                        // The non-short-circuit | makes both composer.J and composer.k run on
                        // every pass, whatever the first returns. The file action is rebuilt when
                        // either the export state or the context reports a change.
                        boolean fileChanged = composer.J(exportState) | composer.k(context);
                        Object fileAction = composer.f();
                        if (fileChanged || fileAction == empty) {
                            fileAction = new ExportFileAction(context, exportState);
                            composer.C(fileAction);
                        }
                        eb.a_2 onFile = (eb.a_2) fileAction;
                        boolean exportChanged = composer.k(viewModel);
                        Object exportAction = composer.f();
                        if (exportChanged || exportAction == empty) {
                            // The export action is keyed on viewModel and binds exportData.
                            exportAction = new TimestampFunctionRef(0, viewModel, ExportViewModel.class, "exportData", "exportData()V", 0);
                            composer.C(exportAction);
                        }
                        eb.a_2 onExport = (eb.a_2) (kb.e_2) exportAction;
                        boolean refreshChanged = composer.k(viewModel);
                        Object refreshAction = composer.f();
                        if (refreshChanged || refreshAction == empty) {
                            // The refresh and sync actions are separate references, but both bind
                            // refreshExportInfo on the same view model.
                            refreshAction = new RefreshFunctionRef(0, viewModel, ExportViewModel.class, "refreshExportInfo", "refreshExportInfo()V", 0);
                            composer.C(refreshAction);
                        }
                        eb.a_2 onRefresh = (eb.a_2) (kb.e_2) refreshAction;
                        boolean syncChanged = composer.k(viewModel);
                        Object syncAction = composer.f();
                        if (syncChanged || syncAction == empty) {
                            SyncFunctionRef ref = new SyncFunctionRef(0, viewModel, ExportViewModel.class, "refreshExportInfo", "refreshExportInfo()V", 0);
                            composer.C(ref);
                            syncAction = ref;
                        }
                        // The last parameter, 0, means no changed bits were passed in. After this
                        // call, the screen's load trace is ended as loaded.
                        ExportScreensKt.ErrorScaffold(value, onClose, onFile, onExport, onRefresh, (eb.a_2) (kb.e_2) syncAction, composer, 0);
                        ((ScreenLoadTracer) composer.u(CompositionLocals.LocalScreenLoadTracer)).onLoaded();
                    } else {
                        composer.v();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public ExportScreenComposable(l1_2 first, androidx.compose.ui.d_2 second, int flags) {
        this.kind = 0;
        this.first = first;
        this.second = second;
    }
}
