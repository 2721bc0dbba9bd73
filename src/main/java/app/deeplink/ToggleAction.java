/*
 * Action that navigates relative to a tab's route, then reports the tab. When the flag is set, it
 * pops the back stack to that route. Otherwise it navigates to the route with a builder from
 * NavigateLambda(1). In both cases onDone receives the tab afterward.
 */
package app.deeplink;

import app.rive.compose.NavigateLambda;

import app.navigation.Navigator;

import com.ramcosta.composedestinations.spec.Direction;

import kotlin.Unit;

public final class ToggleAction implements kotlin.jvm.functions.Function0 {
    
    public final boolean animated;
    
    public final Navigator state;
    
    public final DeepLinkTab owner;
    
    public final kotlin.jvm.functions.Function1 onDone;

    public ToggleAction(
        boolean animated0, 
        Navigator state0, 
        DeepLinkTab owner0, 
        kotlin.jvm.functions.Function1 onDone0) {
    	
        this.animated = animated0;
        this.state = state0;
        this.owner = owner0;
        this.onDone = onDone0;
            
    }

    @Override
    public final Object invoke()
    {
       	Navigator state = this.state;
        DeepLinkTab screenOwner = this.owner;
        if(this.animated) {
           	Direction route = screenOwner.route();
            state.popBackStack(route);
        } else {
            Direction route = screenOwner.route();
            
            state.navigateWithBuilder(route, (kotlin.jvm.functions.Function1) new NavigateLambda(1));
        }
            
        // This runs only after the navigator call returns. An exception thrown during navigation
        // skips it.
        onDone.invoke(screenOwner);
        
		return(Unit.INSTANCE);
    }
}
