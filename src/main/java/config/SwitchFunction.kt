/*
 * Picks one of four unrelated actions by kind: 0 sets relaxed JSON builder flags, 1 returns a
 * default transition spec, 2 tests the argument for null, and any other kind sets a navigation
 * argument's type.
 */
package config

import kotlin.jvm.functions.Function1
import json.JsonBuilder
import navigation.NavArgumentBuilder
import navtypes.NavArgParserHolder
import ui.transition.SettingsSections
import ui.transition.TransitionSpecs

class SwitchFunction(val kind: Int) : Function1<Any?, Any> {
    override fun invoke(arg1: Any?): Any= when (kind) {
        0 -> {
            val builder = arg1 as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.coerceInputValues = true
            Unit
        }
        1 -> {
            arg1 as SettingsSections
            TransitionSpecs.defaultSpec(null, 3)
        }
        2 -> arg1 == null
        else -> {
            val builder = arg1 as NavArgumentBuilder
            builder.type(NavArgParserHolder.navType)
        }
    }

}
