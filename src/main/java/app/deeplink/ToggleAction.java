package app.deeplink;

import app.rive.compose.NavigateLambda;

import app.navigation.Navigator;

import kotlin.Unit;

/**
 * Click action that moves navigation to the owner's route, then reports the owner.
 */
public final class ToggleAction implements functions.ClickAction {
    
    public final boolean animated;
    
    public final Navigator state;
    
    public final ScreenOwner owner;
    
    public final functions.Function1 onDone;

    public ToggleAction(
        boolean animated0, 
        Navigator state0, 
        ScreenOwner owner0, 
        functions.Function1 onDone0) {
    	
        this.animated = animated0;
        this.state = state0;
        this.owner = owner0;
        this.onDone = onDone0;
            
    }

    @Override
    public final Object invoke()
    {
       	Navigator state = this.state;
        ScreenOwner screenOwner = this.owner;
        // When animated, it pops back to the route instead of pushing a new entry.
        if(this.animated) {
           	String route = screenOwner.route();
            state.popBackStack(route);
        } else {
            String route = screenOwner.route();
            
            // Otherwise it navigates to the route with the builder options from NavigateLambda
            // kind 1.
            state.navigateWithBuilder(route, new NavigateLambda(1));
        }
            
        // onDone runs after either branch with the same owner.
        onDone.invoke(screenOwner);
        
		return(Unit.a);
    }
}
