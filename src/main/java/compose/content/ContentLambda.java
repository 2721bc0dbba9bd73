/*
 * Captures a no-argument action and the flags from the original call. Each rerun replays both into
 * the toolbar button, ignoring the mask Compose supplies beyond a type check.
 */
package compose.content;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * Recomposition lambda that reruns Dialog.ToolbarButton with the captured action.
 */
public final class ContentLambda implements Function2 {

	public final Function0 content;
	public final int flags;

	public ContentLambda(int flags, Function0 content) {
		this.content = content;
		this.flags = flags;
	}

	@Override
	public final Object invoke(
			Object o1,
			Object o2) {

		Composer c = (Composer) o1;
		((Integer) o2).getClass();

		// ORing in 1 sets bit 0 whatever flags were captured. For example, captured flags of 4
		// pass 5 to updateChangedFlags.
		Dialog.INSTANCE.ToolbarButton(
				content,
				c,
				RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));

		return (Unit.INSTANCE);
	}
}
