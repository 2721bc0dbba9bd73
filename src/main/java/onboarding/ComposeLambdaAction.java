/*
 * Composable lambda that holds two values and a kind code, which selects the screen to draw: a NUX
 * slider page, the endstate screen, scoped content or the password settings destination. Each
 * branch casts first and second to the types it needs, so the kind must agree with what was
 * stored.
 */
package onboarding;

import androidx.compose.ui.d_2;

import app.braze.ContentScope;
import app.endstate.EndstateScreen;
import app.endstate.EndstateViewModel;
import app.install.ChangedFlags;
import app.navigation.Navigator;
import app.navigation.destinations.PasswordSettingsScreenDestination;
import app.nux.NuxPage;

import content.ScopedContent;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import lambdas.ComposableLambda;

import navbar.NavigatorComposables;

import androidx.compose.runtime.Composer;

public final class ComposeLambdaAction implements Function2 {

  public final int kind;
  public final Object first;
  public final Object second;

  /**
   * kind is taken from k2, the third argument.
   */
  public ComposeLambdaAction(Object p, int k, int k2, Object p2) {
    super();
    kind = k2;
    first = p;
    second = p2;
  }

  /**
   * This constructor always sets kind 2, which selects the scoped-content branch.
   */
  public ComposeLambdaAction(ContentScope contentScope, ComposableLambda composableLambda, int i) {
    kind = 2;
    NavigatorComposables navigatorComposables = NavigatorComposables.instance;
    first = contentScope;
    second = composableLambda;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    return switch (kind) {
      case 0 -> {
        ((Integer)p2).intValue();
        NuxSliderPageKt.sliderPageContent((NuxPage.NuxPageItem)first, (d_2)second, (Composer)p1, ChangedFlags.update(1));
        yield (Unit.INSTANCE);
      }
      case 1 -> {
        ((Integer)p2).intValue();
        EndstateScreen.show((Navigator)first, (EndstateViewModel) second, (Composer)p1, ChangedFlags.update(1));
        yield (Unit.INSTANCE);
      }
      case 2 -> {
        NavigatorComposables navigatorComposables = NavigatorComposables.instance;
        ((Integer)p2).intValue();
        // Only this branch uses 433 rather than 1 as the input to ChangedFlags.update.
        ScopedContent.render((ContentScope)first, (ComposableLambda)second, (Composer)p1, ChangedFlags.update(433));
        yield (Unit.INSTANCE);
      }
      default -> {
        ((Integer)p2).intValue();
        ((PasswordSettingsScreenDestination)first).render((ContentScope)second, (Composer)p1, ChangedFlags.update(1));
        yield (Unit.INSTANCE);
      }
    };
  }
}
