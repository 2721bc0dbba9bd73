/*
 * Recomposition callback that calls Dialog.stateDialog with the captured navigator. It ignores the
 * incoming mask apart from a type check and passes updateChangedFlags(1) each time.
 */
package compose.content;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import app.navigation.Navigator;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class StateLambda implements Function2 {

	public final Navigator state;

	public StateLambda(Navigator state, int changed) {
		this.state = state;
	}

	@Override
	public final Object invoke(
			Object o1,
			Object o2) {

		Composer c = (Composer) o1;
		((Integer) o2).getClass();

		Dialog.stateDialog(
				state,
				c,
				RecomposeScopeImplKt.updateChangedFlags(1));

		return (Unit.INSTANCE);
	}
}
