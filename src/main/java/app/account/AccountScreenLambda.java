/*
 * Holds one of two composable bodies chosen by kind: kind 0 forwards the navigator and an account
 * settings view model to SettingsPage, and any other kind draws level details from a
 * LevelDetailsViewModel. The level body collects the level and descriptions flows as state and
 * derives the name, chapter number and lock flag from the current Chapter. It also remembers a
 * premium click action keyed on the level state and the navigator.
 */
package app.account;

import androidx.lifecycle.ViewModel;

import app.install.ChangedFlags;
import app.install.InteractionStateKt;

import app.content.Chapter;

import app.level.details.LevelDetailsComposablesKt;
import app.level.details.LevelDetailsViewModel;
import app.level.details.LevelPremiumClickAction;

import app.navigation.Navigator;

import app.theme.ColorScale;

import app.ui.extensions.CompositionLocals;

import feedback.Haptics;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import runtime.ButtonStateKey;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class AccountScreenLambda implements Function2
{
  /**
   * Fixed by the constructor used: 0 for the account view model, 1 for the level details view
   * model; invoke casts owner to match.
   */
  public final int kind;
  public final Navigator navigator;
  public final ViewModel owner;

  /**
   * The flags argument is not stored.
   */
  public AccountScreenLambda(Navigator navigator, AccountSettingsViewModel owner, int flags) {
    kind = 0;
    this.navigator = navigator;
    this.owner = owner;
  }

  public AccountScreenLambda(LevelDetailsViewModel owner, Navigator navigator) {
    kind = 1;
    this.owner = owner;
    this.navigator = navigator;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (kind) {
      case 0:
        {
          AccountSettingsViewModel viewModel = (AccountSettingsViewModel) owner;
          Composer composer = (Composer) composerArg;
          ((Number) changedArg).intValue();
          // The caller's changed value was read and dropped above; SettingsPage always gets
          // ChangedFlags.update(1).
          int changed = ChangedFlags.update(1);
          SettingsScreenKt.SettingsPage(navigator, viewModel, composer, changed);
          return Unit.INSTANCE;
        }
      default:
        {
          // Reached for kind 1; owner must then be a LevelDetailsViewModel or this cast throws.
          LevelDetailsViewModel viewModel1 = (LevelDetailsViewModel) owner;
          Composer composer = (Composer) composerArg;
          int changed = (Integer) changedArg;
          if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            MutableState state$delegate = InteractionStateKt.collectAsState(viewModel1.level, composer);
            ButtonStateKey descriptions$delegate = InteractionStateKt.collectAsState(viewModel1.descriptions, composer);
            Chapter level = (Chapter) state$delegate.getValue();
            // A null level gives a null name, a null chapter number and isLocked false.
            final String name = level != null ? level.name : null;
            Chapter current = (Chapter) state$delegate.getValue();
            // index is zero-based, so a chapter at index 0 is passed on as number 1.
            final Integer chapterNumber = current != null ? current.index + 1 : null;
            ColorScale colors = viewModel1.colorPalette.colorsFor(composer);
            Chapter latest = (Chapter) state$delegate.getValue();
            final boolean isLocked = latest != null ? latest.userData.locked : false;
            List descriptions = (List) descriptions$delegate.getValue();
            // The bitwise | makes both changed calls run every time, keeping the slot sequence
            // stable; the action is rebuilt when either the state object or the navigator changes.
            boolean invalid = composer.changed(state$delegate) | composer.changed(navigator);
            Object cached = composer.rememberedValue();
            if (invalid || cached == Composer.Companion.EMPTY) {
              // The action gets the state delegate itself rather than the Chapter read above, so
              // it can read the level when clicked.
              cached = new LevelPremiumClickAction(navigator, state$delegate);
              composer.updateRememberedValue(cached);
            }

            LevelDetailsComposablesKt.LevelDetailsContent(name, chapterNumber, colors, isLocked, descriptions, (ClickAction) cached, composer, 0);

            ((Haptics) composer.consume(CompositionLocals.LocalScreenLoadTracer)).perform();
          } else {
            composer.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
    }
  }
}
