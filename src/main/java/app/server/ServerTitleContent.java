/*
 * A composable that draws a server's name as text. It uses the headerSmall style when that server
 * equals the selected one, and bodyMedium otherwise. Both styles are read from the typography
 * supplied through TypographyDefaults.localTextStyles. Each branch wraps its lookup between a K
 * call with its own numeric key and a B call.
 */
package app.server;

import app.theme.BrilliantTypography;
import app.theme.TypographyDefaults;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import material.Text;

import org.jalmeza.android.network.ApiConfig;

import text.TextStyle;

public final class ServerTitleContent implements Function2 {
  public final ApiConfig server;
  public final ApiConfig selectedServer;

  public ServerTitleContent(ApiConfig server, ApiConfig selectedServer) {
    this.server = server;
    this.selectedServer = selectedServer;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    TextStyle textStyle;
    Composer composer = (Composer) obj;
    if (composer.A(((Integer) obj2).intValue() & 1, (0b11 & ((Integer) obj2).intValue()) != 2)) {
      ApiConfig apiConfig = this.server;
      String str = apiConfig.name;
      // The highlight is decided by equals rather than identity. A separate ApiConfig instance
      // that compares equal to the selection is still drawn with the header style.
      if (apiConfig.equals(this.selectedServer)) {
        composer.K(438794506);
        textStyle = ((BrilliantTypography) composer.u(TypographyDefaults.localTextStyles)).headerSmall;
        composer.B();
      } else {
        composer.K(438797129);
        textStyle = ((BrilliantTypography) composer.u(TypographyDefaults.localTextStyles)).bodyMedium;
        composer.B();
      }
      // The chosen style is the only non-default argument besides the text itself. The name and
      // the style are therefore all that vary between rows.
      Text.render(str, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
    } else {
      composer.v();
    }
    return Unit.INSTANCE;
  }
}
