/*
 * The composable body of the server settings screen. It collects the view model's servers and
 * selectedServer as state and reads its fixed mode. It then builds function references bound to
 * saveServer and selectServer and passes everything to ServerPickerContent.serverList. After the
 * list is composed, it signals the screen load tracer from the composition locals. The two
 * references are built in order, save first and select second, and each is stored in its own
 * composer slot.
 */
package app.server;

import app.install.InteractionStateKt;

import app.ui.extensions.CompositionLocals;

import compose.ButtonStateKey;
import androidx.compose.runtime.Composer;

import app.telemetry.ScreenLoadTracer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jalmeza.android.network.ApiConfig;

public final class ServerSettingsContent implements Function2 {

  public final ServerPickerViewModel viewModel;

  public ServerSettingsContent(ServerPickerViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    // The same changed-bit test as the other lambdas decides whether the body runs. A mask whose
    // low two bits equal 2 yields false for the second argument.
    if (composer.A(((Integer) obj2).intValue() & 1, (0b11 & ((Integer) obj2).intValue()) != 2)) {
      ServerPickerViewModel serverPickerViewModel = this.viewModel;
      ButtonStateKey loadedState = InteractionStateKt.collectAsState(serverPickerViewModel.servers, composer);
      ButtonStateKey selectedServerState = InteractionStateKt.collectAsState(serverPickerViewModel.selectedServer, composer);
      ServerPickerViewModel.Mode mode = serverPickerViewModel.mode;
      List<ApiConfig> servers = (List<ApiConfig>) loadedState.getValue();
      ApiConfig selectedServer = (ApiConfig) selectedServerState.getValue();
      // Remembered function references are recreated only when the view model changes
      boolean viewModelChanged = composer.k(serverPickerViewModel);
      Object onSave = composer.f();
      Composer.a_2.a empty = Composer.a_2.a;
      // Either a changed view model or a slot still holding the empty marker causes a new
      // saveServer reference to be built and stored. On the first pass the slot holds the marker,
      // so a reference is always created.
      if (viewModelChanged || onSave == empty) {
        UserSubmitAction submitAction = new UserSubmitAction(0, serverPickerViewModel, ServerPickerViewModel.class, "saveServer", "saveServer()V", 0);
        composer.C(submitAction);
        onSave = submitAction;
      }
      boolean viewModelChangedAgain = composer.k(serverPickerViewModel);
      Object onSelect = composer.f();
      // The view model is checked again for this second slot. This pairs the selectServer
      // reference with the same view model as the save reference.
      if (viewModelChangedAgain || onSelect == empty) {
        UserItemSelectedAction selectAction = new UserItemSelectedAction(1, serverPickerViewModel, ServerPickerViewModel.class, "selectServer", "selectServer(Lorg/jalmeza/android/network/ApiConfig;)V", 0);
        composer.C(selectAction);
        onSelect = selectAction;
      }
      // Unlike the recompose wrappers, this call passes 0 as flags, so serverList receives no
      // changed bits from this body.
      ServerPickerContent.serverList(
        servers,
        selectedServer,
        mode,
        (Function0) onSave,
        (Function1) onSelect,
        composer,
        0);
      ((ScreenLoadTracer) composer.u(CompositionLocals.LocalScreenLoadTracer)).onLoaded();
    } else {
      composer.v();
    }
    return Unit.INSTANCE;
  }
}
