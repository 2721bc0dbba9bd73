/*
 * Navigation popUpTo option that also pops the target destination itself.
 */
package app.keys

import androidx.navigation.PopUpToBuilder

class PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.apply { inclusive = true }
    }
}
