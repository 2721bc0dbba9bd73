/*
 * Composable body that runs unless Compose allows it to skip. It wraps a plain BadgedBoxContent
 * and a BadgedIconContent built from the captured owner in composable lambdas. Both are then
 * handed to FieldWriter.show with the current composer.
 */
package app.deeplink;

import composable.ComposableLambda;
import composable.ComposableLambdaKt;

import material.FieldWriter;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ContentLambda implements functions.Function2 {

  public final ScreenOwner owner;
  public final boolean enabled;

  public ContentLambda(ScreenOwner owner, boolean enabled) {
    this.owner = owner;
    this.enabled = enabled;
  }

  @Override
  public final Object invoke(Object o1, Object o2) {
    Composer composer = (Composer)o1;
    int intValue = (Integer)o2;

    // The mask decides whether to run, from bit 0 and from whether the low two bits equal 2. When
    // the composer declines, skipToGroupEnd skips the group and the earlier output stays in place.
    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
    	BadgedBoxContent badgedBoxContent = new BadgedBoxContent();
		
		// The fixed integer keys identify each lambda to the composer across recompositions, so
		// they must stay stable and distinct.
		ComposableLambda composableLambda = ComposableLambdaKt.composableLambda(
				-1593648277,
				badgedBoxContent,
				composer);
		BadgedIconContent badgedIconContent = new BadgedIconContent(owner);
		
		ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambda(
				1333627757,
				badgedIconContent,
				composer);
		FieldWriter.show(
				composableLambda,
				null,
				composableLambda2,
				composer,
				390);
    } else {
      composer.skipToGroupEnd();
    }
    return(Unit.INSTANCE);
  }
}
