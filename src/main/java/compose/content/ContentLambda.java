package compose.content;

import app.install.ChangedFlags;

import functions.ClickAction;
import functions.Function2;

import runtime.Composer;

import kotlin.Unit;

/**
 * Recomposition lambda that reruns contentDialog with the captured action.
 */
public final class ContentLambda implements Function2 {

	public final ClickAction content;
	public final int flags;

	public ContentLambda(int flags, ClickAction content) {
		this.content = content;
		this.flags = flags;
	}

	@Override
	public final Object invoke(
			Object o1,
			Object o2) {

		Composer c = (Composer) o1;
		((Integer) o2).getClass();

		Dialog.contentDialog(
				content,
				c,
				ChangedFlags.updateChangedFlags(this.flags | 1));

		return (Unit.a);
	}
}
