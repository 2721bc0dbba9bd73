/*
 * Recomposition callback for the navigation bar surface. It holds the modifier, two colors kept as
 * raw longs, two elevations, the shape and the composable content. On each invocation it passes
 * all of them unchanged, in constructor order, to NavBarKt.navBarSurface with the current
 * composer.
 */
package app.deeplink;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;

public final class ComposeLambdaTriple implements kotlin.jvm.functions.Function2
{

    public final androidx.compose.ui.Modifier modifier;

    public final long color;

    public final long contentColor;

    public final float tonalElevation;

    public final float shadowElevation;

    public final Shape shape;
    
    public final ComposableLambda content; 

    public ComposeLambdaTriple(
        androidx.compose.ui.Modifier modifier0, 
        long color0, 
        long contentColor0, 
        float tonalElevation0, 
        float shadowElevation0, 
        Shape shape0, 
        ComposableLambda content0,
        int changed0
    ) {
    	this.modifier = modifier0;
    	this.color=color0;
    	this.contentColor=contentColor0;
    	this.tonalElevation=tonalElevation0;
    	this.shadowElevation=shadowElevation0;
    	this.shape=shape0;
    	this.content=content0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg)
    {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).getClass();
        // The incoming mask only gets a type check and is otherwise ignored. The mask passed on
        // always comes from updateChangedFlags(1572865), so repeated reruns never differ in their
        // flags. The constructor's changed argument is not stored.
        int i = RecomposeScopeImplKt.updateChangedFlags(1572865);
        NavBarKt.navBarSurface(
            this.modifier, 
            this.color, 
            this.contentColor,  
            this.tonalElevation,  
            this.shadowElevation,  
            this.shape,  
            this.content,  
            composer,  
            i);
        return (Unit.INSTANCE);
    }
}
