/*
 * A recompose callback that calls ServerPickerContent.serverListFrame again with the captured
 * servers, selected server and onSelect. It ignores the changed argument it receives and derives
 * the flags only from the value captured at construction.
 */
package app.server;

import app.install.ChangedFlags;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jalmeza.android.network.ApiConfig;

public final class ServerListFrame implements Function2 {
  public final List servers;
  public final Function1 onSelect;
  public final int flags;
  public final ApiConfig selectedServer;

  public ServerListFrame(List servers, ApiConfig selectedServer, Function1 onSelect, int flags) {
    this.servers = servers;
    this.selectedServer = selectedServer;
    this.onSelect = onSelect;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Integer) obj2).intValue();
    // Setting bit 0 means even captured flags of 0 reach ChangedFlags.update as 1.
    int b = ChangedFlags.update(this.flags | 1);
    ServerPickerContent.serverListFrame(this.servers, this.selectedServer, this.onSelect, composer, b);
    return Unit.INSTANCE;
  }
}
