/*
 * A recompose callback that calls ServerPickerContent.serverList again with the captured servers,
 * selection, mode, onSave and onSelect. The incoming changed integer is read but not used. The
 * list's flags argument is always derived from the captured flags.
 */
package app.server;

import app.install.ChangedFlags;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jalmeza.android.network.ApiConfig;

public final class ServerListContent implements Function2 {
  public final List servers;
  public final ServerPickerViewModel.Mode mode;
  public final Function1 onSelect;
  public final int flags;
  public final ApiConfig selectedServer;
  public final Function0 onSave;

  public ServerListContent(List servers, ApiConfig selectedServer, ServerPickerViewModel.Mode mode, Function0 onSave, Function1 onSelect, int flags) {
    this.servers = servers;
    this.selectedServer = selectedServer;
    this.mode = mode;
    this.onSave = onSave;
    this.onSelect = onSelect;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Integer) obj2).intValue();
    // Bit 0 is forced on before the update. For example, captured flags of 4 become 5 and are then
    // passed to ChangedFlags.update.
    int b = ChangedFlags.update(this.flags | 1);
    ServerPickerContent.serverList(this.servers, this.selectedServer, this.mode, this.onSave, this.onSelect, composer, b);
    return Unit.INSTANCE;
  }
}
