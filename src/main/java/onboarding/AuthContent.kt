/*
 * Builds the sign-in and sign-up form for the current NuxDestination mode as a single column node
 * emitted directly through the composer. Checks on mode decide whether each field, social row,
 * divider, button, gated section and footer option is shown. In SocialSignup mode, the email and
 * name fields are also shown only when the social profile lacks that value. Callbacks passed to
 * children are kept in remembered slots and rebuilt when composer.J or composer.k returns true for
 * their captured inputs. The submit button's enabled flag comes from a value derived from
 * NuxFormSnapshot and NuxFormCheck over the shared state.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.nux.NuxDestination
import app.nux.NuxEventSink
import app.nux.NuxFormCheck
import app.nux.NuxFormSnapshot
import components.AuthFooter
import components.AuthTextField
import components.SocialButtons
import input.KeyboardPresets
import sizing.ContentWidths
import sizing.limitWidth
import kotlin.jvm.functions.Function3

class AuthContent(
    @JvmField val mode: NuxDestination,
    @JvmField val onBackClick: () -> Unit,
    @JvmField val onEmailChange: (String) -> Unit,
    @JvmField val onPasswordChange: (String) -> Unit,
    @JvmField val onNameChange: (String) -> Unit,
    @JvmField val state: NuxEventSink,
    @JvmField val onSubmit: (Int, Int) -> Unit,
    @JvmField val onSkipClick: () -> Unit,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onSocialClick: (Int) -> Unit,
    @JvmField val onCloseClick: () -> Unit,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        val columnModifier = androidx.compose.ui.c_2.a(
            androidx.compose.foundation.layout.f_2.h(
                D7.X_2.d(
                    F.M0_2.e(F.M0_2.h(androidx.compose.foundation.layout.g_2.c)),
                    D7.X_2.b(composer),
                    false,
                    14,
                ),
                24f,
                0f,
                2,
            ),
            Q0.c1_2.a_5,
            F.L0_2(3),
        )
        val verticalArrangement = F.c_2.c
        val horizontalAlignment = q0.d_2.a_2.n
        val measurePolicy = F.q_2.a(verticalArrangement, horizontalAlignment, composer, 48)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier = androidx.compose.ui.c_2.c(columnModifier, composer)
        val nodeFactory = P0.e_2.a_2.b_5
        // Emits the column layout node
        if (composer.applier == null) {
            D7.i0_2.a()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // On first insertion a node is created from nodeFactory; on later passes the existing node
        // is reused.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        D7.T0_2.a(composer, P0.e_2.a_2.f, measurePolicy)
        D7.T0_2.a(composer, P0.e_2.a_2.e_4, localMap)
        val setCompositeKeyHash = P0.e_2.a_2.g
        // The key hash is written only on insertion or when the remembered value differs from
        // compoundKeyHash, which avoids rewriting it on every recomposition.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            t2.c_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        D7.T0_2.a(composer, P0.e_2.a_2.d_4, materializedModifier)

        val backModifier = androidx.compose.foundation.layout.e_2.c(Modifier, -16f, 0f, 2)
        // The back button receives false only in Main mode and true in the other three modes.
        AuthBackButton(54, backModifier, composer, onBackClick, mode != NuxDestination.Main)
        val columnScope = F.u_2.a
        F.y0_2.b(columnScope.a(Modifier, 1f, true), composer)
        AuthHeader(6, limitWidth(Modifier, ContentWidths.header), composer, mode == NuxDestination.Main)
        val formWidth = ContentWidths.form
        val socialModifier = androidx.compose.foundation.layout.f_2.j(
            limitWidth(Modifier, formWidth),
            0f,
            32f,
            0f,
            0f,
            13,
        )
        // showSocial is true only in Main and Login, so EmailSignup and SocialSignup pass false to
        // SocialButtons.
        val showSocial: Boolean
        if (mode != NuxDestination.Main && mode != NuxDestination.Login) {
            showSocial = false
        } else {
            showSocial = true
        }
        SocialButtons(6, socialModifier, composer, onEmailChange, onPasswordChange, onNameChange, showSocial)
        val spacing = 16f
        // The divider's flag repeats the showSocial rule, computed inline from mode.
        AuthDivider(
            6,
            limitWidth(androidx.compose.foundation.layout.f_2.j(Modifier, 0f, spacing, 0f, 0f, 13), formWidth),
            composer,
            mode == NuxDestination.Main || mode == NuxDestination.Login,
        )
        // profile may be null. The SocialSignup checks below treat a null profile like a blank
        // value, so each such field is then shown.
        val profile = state.socialProfile()
        val fieldModifier = androidx.compose.foundation.layout.f_2.j(Modifier, 0f, 8f, 0f, 0f, 13)

        // Coroutine scope tied to the composition
        var rememberedScope = composer.rememberedValue()
        // This slot is not keyed, so the scope is created once from applyCoroutineContext and kept
        // for as long as the slot stays in the composition.
        if (rememberedScope === Composer.Empty) {
            val applyContext = composer.applyCoroutineContext
            val scopeCanceller = androidx.compose.runtime.c_2(applyContext)
            composer.updateRememberedValue(scopeCanceller)
            rememberedScope = scopeCanceller
        }
        val scope = rememberedScope as pb.G_2

        val showEmail = if (mode != NuxDestination.Login && mode != NuxDestination.EmailSignup) {
            if (mode == NuxDestination.SocialSignup) {
                val email = profile?.email
                email == null || email.isBlank()
            } else {
                false
            }
        } else {
            true
        }
        val emailField = state.emailField
        val emailKeyboardType = r0.r_2.a_2.c
        val emailOptions = N.D0_2(0, 6, 6, 115)
        // Using or rather than || means composer.k, composer.k and composer.J all run on every
        // pass, whatever the earlier results.
        val focusKeysChanged = composer.k(scope) or composer.k(onSubmit) or composer.J(state)
        var onEmailFocusChanged = composer.rememberedValue()
        if (focusKeysChanged || onEmailFocusChanged === Composer.Empty) {
            // Rebuilding whenever any of the three inputs is reported changed keeps the handler
            // from holding an old onSubmit, scope or state.
            onEmailFocusChanged = AuthResultHandler(scope, onSubmit, state)
            composer.updateRememberedValue(onEmailFocusChanged)
        }
        AuthTextField(
            fieldModifier,
            showEmail,
            emailField,
            2131886288,
            emailKeyboardType,
            emailOptions,
            null,
            null,
            onEmailFocusChanged as Function1<*, *>,
            null,
            composer,
            1572918,
            1472,
        )

        // Unlike email and the names, the password field has no SocialSignup profile check; it is
        // shown only in Login and EmailSignup.
        val showPassword = mode == NuxDestination.Login || mode == NuxDestination.EmailSignup
        val passwordField = state.passwordField
        val passwordKeyboardType = when (mode) {
            NuxDestination.Login -> r0.r_2.a_2.b
            else -> r0.r_2.a_2.d
        }
        val passwordOptions = N.D0_2.a(KeyboardPresets.password, if (mode == NuxDestination.Login) 4 else 6)
        val skipChanged = composer.J(onSkipClick)
        var onPasswordAction = composer.rememberedValue()
        if (skipChanged || onPasswordAction === Composer.Empty) {
            // Kind 0 of AuthCallbacks just invokes onSkipClick and returns Unit, ignoring its
            // argument.
            onPasswordAction = AuthCallbacks(onSkipClick, 0)
            composer.updateRememberedValue(onPasswordAction)
        }
        val passwordAction = onPasswordAction as Function1<*, *>
        AuthTextField(
            fieldModifier,
            showPassword,
            passwordField,
            2131886562,
            passwordKeyboardType,
            passwordOptions,
            N.C0_2(null, null, passwordAction, 31),
            null,
            null,
            null,
            composer,
            54,
            1920,
        )

        // The first and last name follow the same rule: always shown in EmailSignup, never in
        // Login or Main, and in SocialSignup only when the profile lacks that name. For example,
        // with firstName "Ann" and a blank lastName, showFirstName is false, showLastName is true,
        // and so showNames is true.
        val showFirstName = if (mode != NuxDestination.EmailSignup) {
            if (mode == NuxDestination.SocialSignup) {
                val firstName = profile?.firstName
                firstName == null || firstName.isBlank()
            } else {
                false
            }
        } else {
            true
        }
        val showLastName = if (mode != NuxDestination.EmailSignup) {
            if (mode == NuxDestination.SocialSignup) {
                val lastName = profile?.lastName
                lastName == null || lastName.isBlank()
            } else {
                false
            }
        } else {
            true
        }
        val showSignupField = mode == NuxDestination.EmailSignup || mode == NuxDestination.SocialSignup
        val showNames = showFirstName || showLastName
        // showNames controls the whole name section, while NameFieldsContent still receives each
        // flag so it can handle each field separately.
        androidx.compose.animation.d_2.b(
            columnScope,
            showNames,
            null,
            null,
            null,
            null,
            m0.c_2.b(1463978652, NameFieldsContent(showFirstName, showLastName, state, onDismiss), composer),
            composer,
            1572870,
            30,
        )

        val signupField = state.signupField
        val signupOptions = N.D0_2(0, 3, 4, 115)
        val dismissChanged = composer.J(onDismiss)
        var onSignupAction = composer.rememberedValue()
        if (dismissChanged || onSignupAction === Composer.Empty) {
            onSignupAction = SubmitKeyboardAction(onDismiss, 0)
            composer.updateRememberedValue(onSignupAction)
        }
        val signupAction = onSignupAction as Function1<*, *>
        val signupActions = N.C0_2(null, null, signupAction, 31)
        var signupFilter = composer.rememberedValue()
        // SignupFieldFilter captures nothing, so it is built once and kept for the life of the
        // slot.
        if (signupFilter === Composer.Empty) {
            signupFilter = SignupFieldFilter(0)
            composer.updateRememberedValue(signupFilter)
        }
        AuthTextField(
            fieldModifier,
            showSignupField,
            signupField,
            2131886120,
            null,
            signupOptions,
            signupActions,
            signupFilter as Function1<*, *>,
            null,
            null,
            composer,
            102236214,
            1808,
        )

        // submitEnabled.value is cast to Boolean below, so the derived value must be a Boolean or
        // the cast throws.
        val submitEnabled = D7.M0_2.b(
            N1.i0_2.u(D7.M0_2.i(NuxFormSnapshot(state, 0)), NuxFormCheck(state, null)),
            true,
            null,
            composer,
            48,
            2,
        )
        val submitModifier = androidx.compose.foundation.layout.f_2.j(
            limitWidth(Modifier, formWidth),
            0f,
            spacing,
            0f,
            0f,
            13,
        )
        // This when has no else and covers all four destinations; adding a NuxDestination value
        // will not compile until it gets a branch here.
        val submitText = when (mode) {
            NuxDestination.Login -> 2131886764
            NuxDestination.Main -> 2131886249
            NuxDestination.EmailSignup, NuxDestination.SocialSignup -> 2131886765
        }
        // In Login the button calls onSkipClick, the same callback as the password action. Every
        // other mode calls onDismiss, as the signup field action does.
        AuthSubmitButton(
            submitModifier,
            D7.w0_2.j(submitText, composer),
            submitEnabled.value as Boolean,
            if (mode == NuxDestination.Login) onSkipClick else onDismiss,
            composer,
            0,
        )

        val secondaryModifier = columnScope.d(
            androidx.compose.foundation.layout.f_2.j(limitWidth(Modifier, formWidth), 0f, spacing, 0f, 0f, 13),
            horizontalAlignment,
        )
        val isLogin = mode == NuxDestination.Login
        val socialChanged = composer.J(onSocialClick)
        var onSecondaryClick = composer.rememberedValue()
        // The secondary button's click wraps onSocialClick. The signup section below receives
        // onSocialClick directly through SignupNoticeContent.
        if (socialChanged || onSecondaryClick === Composer.Empty) {
            onSecondaryClick = SocialClickAction(onSocialClick, 0)
            composer.updateRememberedValue(onSecondaryClick)
        }
        AuthSecondaryButton(6, secondaryModifier, composer, onSecondaryClick as Function0<*>, isLogin)
        androidx.compose.animation.d_2.b(
            columnScope,
            mode == NuxDestination.EmailSignup || mode == NuxDestination.SocialSignup,
            null,
            null,
            null,
            null,
            m0.c_2.b(1463999507, SignupNoticeContent(onSocialClick), composer),
            composer,
            1572870,
            30,
        )
        F.y0_2.b(columnScope.a(Modifier, 1f, true), composer)
        // The footer action reuses the other side's submit text. Login shows 2131886765, the
        // signup submit id, and every other mode shows 2131886764, the Login submit id.
        val footerPrompt = if (mode == NuxDestination.Login) 2131886541 else 2131886308
        val footerAction = if (mode == NuxDestination.Login) 2131886765 else 2131886764
        AuthFooter(
            footerPrompt,
            footerAction,
            androidx.compose.foundation.layout.f_2.j(Modifier, 0f, spacing, 0f, 0f, 13),
            mode != NuxDestination.SocialSignup,
            onCloseClick,
            composer,
            3078,
        )
        // endNode closes the node opened by startReusableNode; every child above is emitted inside
        // the column.
        composer.endNode()
    }
}
