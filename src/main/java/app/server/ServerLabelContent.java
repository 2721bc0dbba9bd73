/*
 * A composable lambda that renders the fixed text "Server" when the composer check on the changed
 * bits passes. Otherwise it makes the alternative composer call.
 */
package app.server;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import material.Text;

public final class ServerLabelContent implements Function2 {

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    // The check receives bit 0 of the mask, plus whether the low two bits differ from 2. A mask of
    // 2 gives false for that test, and a mask of 3 gives true.
    if (composer.A(((Integer) obj2).intValue() & 1, (0b11 & ((Integer) obj2).intValue()) != 2)) {
      Text.render("Server", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    } else {
      composer.v();
    }
    Unit unit = Unit.INSTANCE;
    return unit;
  }
}
