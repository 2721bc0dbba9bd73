/*
 * A recompose callback that calls ServerPickerContent.serverSection again with the captured mode,
 * onSave and modifier. The flags argument comes from the captured flags rather than from the
 * changed value passed in, which is read and discarded.
 */
package app.server;

import app.install.ChangedFlags;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ServerSectionContent implements Function2 {
  public final ServerPickerViewModel.Mode mode;
  public final Function0 onSave;
  public final androidx.compose.ui.d_2 modifier;
  public final int flags;

  public ServerSectionContent(ServerPickerViewModel.Mode mode, Function0 onSave, androidx.compose.ui.d_2 modifier, int flags) {
    this.mode = mode;
    this.onSave = onSave;
    this.modifier = modifier;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Integer) obj2).intValue();
    // The OR with 1 is applied on every call. For example, captured flags of 6 become 7 before the
    // update.
    int b = ChangedFlags.update(this.flags | 1);
    ServerPickerContent.serverSection(this.mode, this.onSave, this.modifier, composer, b);
    return Unit.INSTANCE;
  }
}
