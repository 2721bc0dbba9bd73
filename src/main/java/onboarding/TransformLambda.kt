/*
 * One function object covers three unrelated callbacks chosen by variant. Variant 0 places the
 * captured Placeable through placementScope.d with zero offsets. Variant 1 passes the current
 * values of the captured animation states to layerScope setters. Any other variant merges a
 * captured String with the argument.
 */
package onboarding

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import e1.K_2
import endstate.EarnedXpSummaryAnimationValues

/**
 * The return type is Any so one class can also serve the String variant; variants 0 and 1 return
 * Unit.
 */
internal class TransformLambda(private val captured: Any, private val variant: Int) : Function1<Any, Any> {
    override fun invoke(obj: Any): Any {
        when (variant) {
            0 -> {
                val placeable = captured as Placeable
                val placementScope = obj as Placeable.PlacementScope
                placementScope.d(placeable, 0, 0, 0f)
                return Unit
            }
            1 -> {
                val v: EarnedXpSummaryAnimationValues = captured as EarnedXpSummaryAnimationValues
                val layerScope: GraphicsLayerScope = obj as GraphicsLayerScope
                layerScope.g(v.scaleState.a())
                layerScope.d(v.yPositionState.a())
                // One alpha state feeds both layerScope.i and layerScope.e, and it is read
                // separately for each.
                val alphaState = v.alphaState
                layerScope.i(alphaState.a())
                layerScope.e(alphaState.a())
                layerScope.m1(x0.u0_2.b)
                return Unit
            }
            else -> {
                var base = captured as String
                val part = obj as String
                // A blank part replaces the base only when it is at least as long; other parts are combined with it
                if (part.isBlank()) {
                    // For example, with base "ab", a part of three spaces is returned as the
                    // result, while a part of one space leaves "ab".
                    if (part.length >= base.length) {
                        base = part
                    }
                } else {
                    // Non-blank parts go through K_2.a together with the base, and that result is
                    // returned.
                    base = K_2.a(base, part)
                }
                return base
            }
        }
    }
}
