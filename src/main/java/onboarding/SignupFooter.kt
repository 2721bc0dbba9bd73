/*
 * Animated-visibility footer: a padded column node holding a login link, a signup link and a help
 * text. The column is emitted by hand, in a fixed order: create or reuse the node, set its measure
 * policy, locals, key hash and modifier, emit the children, then endNode. The hosting Activity is
 * looked up from LocalContext. When it is a MainActivity it is captured with the click callbacks;
 * otherwise they get null. The signup action also captures the context and pageState.
 */
package onboarding

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.extensions.findActivity
import onboarding.widgets.NuxBodyText
import org.jalmeza.android.R
import org.jalmeza.android.ui.common.MainActivity

internal class SignupFooter(private val modifier: Modifier, private val onLoginClick: (MainActivity?) -> Unit, private val onSignupClick: (MainActivity?) -> Unit, private val onHelpClick: (String) -> Unit, private val pageState: e0.i0_2) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, flags: Int) {
        val horizontalPadding = PageSpacing.largePadding
        val verticalPadding = PageSpacing.smallPadding
        // These margins apply to the column as a whole, and each child below adds its own top
        // padding.
        val margins = modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding)
        // Column node holding the footer links
        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(margins)
        val factory = ComposeUiNode.Constructor
        var activity: MainActivity? = null
        // Node emission needs an Applier, so invalidApplier is called before any node work when
        // there is none.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // On first composition a node is created from the factory. On recomposition the existing
        // node is reused, and the Updater set calls below apply a value only when it differs.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is kept in a remembered slot and pushed to the node only on insert or when
        // it has changed.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setKeyHash)
        }
        Updater(composer).set(materialized, ComposeUiNode.SetModifier)
        // The findActivity result is kept only if it is a MainActivity. Any other Activity, or
        // none, leaves activity null, which the click callbacks then receive.
        val context = composer.consume(LocalContext) as Context
        val found: Activity? = context.findActivity()
        if (found is MainActivity) {
            activity = found
        }
        val loginText = stringResource(R.string.nux_login_link, composer)
        // The login action is rebuilt only when the activity instance or onLoginClick changes; the
        // context is not a key because this action does not capture it.
        val loginChanged = composer.changedInstance(activity) or composer.changed(onLoginClick)
        var loginAction = composer.rememberedValue()
        if (loginChanged || loginAction === Composer.Empty) {
            loginAction = NextPageActionAlt(activity, onLoginClick)
            composer.updateRememberedValue(loginAction)
        }
        TextButtonContent(Modifier, FooterIcons.login, loginText, loginAction as () -> Unit, composer, 54)
        val signupModifier = Modifier.padding(top = 10.dp)
        val signupText = stringResource(R.string.nux_signup_link, composer)
        // The signup action is keyed on context as well, since it captures it alongside the
        // activity and callback.
        val signupChanged = composer.changedInstance(context) or composer.changedInstance(activity) or composer.changed(onSignupClick)
        var signupAction = composer.rememberedValue()
        if (signupChanged || signupAction === Composer.Empty) {
            signupAction = SignupClickAction(context, activity, onSignupClick, pageState)
            composer.updateRememberedValue(signupAction)
        }
        TextButtonContent(signupModifier, FooterIcons.signup, signupText, signupAction as () -> Unit, composer, 54)
        // The help text is given onHelpClick, which takes a String, rather than a remembered
        // action.
        NuxBodyText(R.string.nux_footer_help, Modifier.padding(top = 16.dp), onHelpClick, composer, 48)
        // Closes the column opened by startReusableNode, with the two links and the help text as
        // its children.
        composer.endNode()
    }
}
