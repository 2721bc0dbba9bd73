/*
 * Composable lambda that, depending on kind, draws a NUX item label with a modifier or renders the
 * settings destination inside a content scope. first and second must match the casts of the chosen
 * kind.
 */
package onboarding;

import androidx.compose.ui.d_2;

import app.braze.ContentScope;
import app.install.ChangedFlags;
import app.navigation.destinations.SettingsScreenDestination;
import app.nux.NuxPage;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ScopedPairAction implements Function2 {

  public final int kind;
  public final Object first;
  public final Object second;

  /**
   * kind comes from k2, the third argument.
   */
  public ScopedPairAction(Object p, int k, int k2, Object p2) {
    super();
    kind = k2;
    first = p;
    second = p2;
  }


  @Override public Object invoke(Object p0, Object p1) {

    switch (kind) {
    case 0: {
      ((Integer) p1).intValue();
      // The label branch passes 49 to ChangedFlags.update, while the settings branch passes 1.
      LinearGradient.ItemLabel((NuxPage.NuxSection.Item)first, (d_2)second, (Composer) p0, ChangedFlags.update(49));
      return Unit.INSTANCE;
    }

    default: {
      ((Integer) p1).intValue();
      ((SettingsScreenDestination) first).render((ContentScope) second, (Composer) p0, ChangedFlags.update(1));
      return Unit.INSTANCE;
    }
    }
  }
}
