/*
 * Recomposition callback that calls Dialog.modifierDialog with the captured modifier. The incoming
 * mask is only type-checked, and the flags are always updateChangedFlags(7). The constructor's
 * changed argument is not stored.
 */
package compose.content;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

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
				RecomposeScopeImplKt.updateChangedFlags(7));

		return (Unit.INSTANCE);
	}
}
