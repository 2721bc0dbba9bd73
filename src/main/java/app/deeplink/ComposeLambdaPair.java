/*
 * Recomposition callback for the navigation bar. The constructor captures the navigator, the
 * enabled flag, both callbacks and the item set. Each time Compose invokes it with a composer, it
 * calls NavBarKt.navBar again with those same values.
 */
package app.deeplink;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.navigation.Navigator;

import java.util.Set;

import kotlin.Unit;

public final class ComposeLambdaPair implements kotlin.jvm.functions.Function2 {
  
  public final Navigator navigator;
  
  public final boolean enabled;
  
  public final kotlin.jvm.functions.Function1 onSelect;
  
  public final Set items;

  public final kotlin.jvm.functions.Function1 onItemClick; 

  public ComposeLambdaPair(
    Navigator navigator,
    boolean enabled,
    kotlin.jvm.functions.Function1 onSelect,
    Set items,
    kotlin.jvm.functions.Function1 onItemClick,
    int changed
  ) {
  	this.navigator = navigator;
    this.enabled = enabled;
    this.onSelect = onSelect;
    this.items = items;
    this.onItemClick = onItemClick;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
    ((Integer)changedArg).getClass();
    // The caller's change mask is only cast, which throws if it is null or not an Integer. The
    // flags passed on are always updateChangedFlags(1), so every rerun gives navBar the same mask.
    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
    NavBarKt.navBar(
      this.navigator,
      this.enabled,
      this.onSelect,
      this.items,
      this.onItemClick,
      composer,
      changed
    );
    return(Unit.INSTANCE);
  }
}
