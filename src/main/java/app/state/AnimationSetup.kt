/*
 * One callback switched on kind that returns Unit either way. With kind 0 it reads target as a
 * KojiAnimationScope and sets the config argument's base value from
 * AnimationSupport.frameDuration, then adds two entries at computed times. With any other kind it
 * calls the two-argument function held in target with ActionType.Manage and the ListingCard.Item
 * argument.
 */
package app.state

import actions.ActionType
import listing.ListingCard
import support.AnimationSupport

class AnimationSetup(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = target as KojiAnimationScope
                val config = argument as y.S_2.b_2
                config.a = AnimationSupport.frameDuration(config, "\$this\$animateAsync", scope, 0, 13)
                config.a(KojiAnimationScope.frameToMillis(0, 4), 30.0f).b = y.C_2.c
                config.a(KojiAnimationScope.frameToMillis(0, 6), 20.0f).b = y.D_2.d
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onAction = target as (Any?, Any?) -> Any?
                val item = argument as ListingCard.Item
                onAction(ActionType.Manage, item)
            }
        }
        return Unit
    }
}
