package app.navigation.lambdas

import androidx.navigation.PopUpToBuilder

/**
 * The popUpTo options of a tab switch (NavigateLambda kind 1): kind 0 saves the popped back stack's
 * state, so that the tab's restoreState brings it back, as DeepLinkManager's tab options do.
 */
class PopUpToLambda(val kind: Int) : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.saveState = true
    }
}
