package compose.content;

import app.install.ChangedFlags;

import functions.Function2;

import runtime.Composer;

import kotlin.Unit;

/**
 * Recomposition lambda that reruns modifierDialog for the captured modifier.
 */
public final class ModifierLambda implements Function2 {

	public final androidx.compose.ui.Modifier modifier;

	public ModifierLambda(androidx.compose.ui.Modifier modifier, int changed) {
		this.modifier = modifier;
	}

	@Override
	public final Object invoke(
			Object o1,
			Object o2) {

		Composer c = (Composer) o1;
		((Integer) o2).getClass();

		Dialog.modifierDialog(
				modifier,
				c,
				ChangedFlags.updateChangedFlags(7));

		return (Unit.a);
	}
}
