/*
 * Builds the password settings screens as Compose composables. navigationHost obtains a
 * PasswordSettingsViewModel and passes it, with the navigator, to a scaffolded screen. loginForm
 * hosts a request LoadState and the login content. statusContent shows account and link state in
 * an ActionSheet. accountSection lays out three password fields, and each field goes through
 * actionButton, which fills in default flags and handlers before calling InputField.render. Every
 * composable turns its arguments into a dirty bit mask, then either runs its body or calls v(). It
 * then stores a restart object holding its arguments and the caller's original changed value.
 */
package app.account.ui

import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory

import app.R

import app.accounts.AccountError

import app.battery.ui.ClickHandlers
import app.battery.ui.FocusHandlers

import app.deferred.ActionCallbacks
import app.deferred.CallbackLambdas
import app.deferred.FocusCallbacks
import app.deferred.FocusLambdas

import app.endstate2.Sizing

import app.install.NodeUpdates
import app.install.ScrollStates
import app.install.Strings

import app.navigation.Destinations

import app.outline.KeyHashUpdates

import app.password.SubmitPasswordAction

import app.result.LoadState

import app.settings.PasswordSettingsContent

import app.sheets.ActionSheet

import app.strings.GroupedStrings

import app.ui.components.InputField
import app.ui.components.InputFieldState

import app.ui.extensions.InputDefaults
import app.ui.extensions.Placeholders
import app.ui.extensions.Scaffolds

import app.ui.state.StateHost

import N.C0_2
import N.D0_2

object AccountScreens {
    /**
     * Width handed to Sizing.width for the inner column that holds the three fields; the outer
     * column takes the caller's modifier unchanged.
     */
    @JvmField
    val formWidth: Float = 540f

    // Each composable records in bit flags which of its arguments changed since the last composition.
    @JvmStatic
    fun accountSection(formState: PasswordSettingsViewModel.PasswordFormState?, fieldsEnabled: Boolean, modifier: Modifier, composer: e0.i_2, changed: Int) {
        val restartComposer = composer.p(654439441)
        // Each argument owns a slot: formState sets 4 or 2, fieldsEnabled 32 or 16, modifier 256
        // or 128, all ORed onto the caller's bits. When no argument reports a change, the three
        // slots add up to 2 + 16 + 128 = 146.
        val dirty = changed or (if (restartComposer.J(formState)) 4 else 2) or (if (restartComposer.c(fieldsEnabled)) 32 else 16) or (if (restartComposer.J(modifier)) 256 else 128)
        // The second argument is false only when dirty masked with 0x93 (147) equals 146. That
        // means every slot holds its unchanged value and bit 0 is clear. Bit 0 itself is passed as
        // the first argument.
        if (restartComposer.A(dirty and 1, (dirty and 0x93) != 146)) {
            // The same focusManager feeds the keyboard actions of all three fields, and each of
            // their cached lambdas is keyed on it.
            val focusManager = restartComposer.u(Q0.I0_2.i_4) as v0.m_2
            val title = Strings.resource(R.string.account_section_title, restartComposer)
            // The mask 0xe isolates formState's slot, so the value is 4 exactly when formState was
            // reported changed.
            val formStateBits = dirty and 0xe
            val submitChanged = (formStateBits == 4) or restartComposer.J(title)
            var submitAction = restartComposer.f()
            val empty = e0.i_2.a_2.a
            // A new SubmitPasswordAction is built only when formState changed, the title check is
            // true or the value from f() is the empty marker. Otherwise the earlier instance is
            // kept, which keeps the wrappers built around it further down from being rebuilt.
            if (submitChanged || submitAction === empty) {
                submitAction = SubmitPasswordAction(1, formState, title)
                restartComposer.C(submitAction)
            }
            // Used only by the second and third fields, wrapped in CallbackLambdas and
            // ActionCallbacks and passed as their onBeforeClick argument.
            val createActivatedPasswordManagerCallback = submitAction as () -> Any?
            val passwordSetChanged = (formStateBits == 4) or restartComposer.J(title)
            var passwordSetAction = restartComposer.f()
            // Keyed on exactly the same condition as the submit action, so both lambdas are
            // rebuilt together.
            if (passwordSetChanged || passwordSetAction === empty) {
                passwordSetAction = PasswordSetHandler(formState, title)
                restartComposer.C(passwordSetAction)
            }
            // Passed as onClick to the second and third fields; the first field gets null and so
            // falls back to actionButton's default click handler.
            val createPasswordSetCallback = passwordSetAction as (Any?) -> Any?
            val topArrangement = F.c_2.a
            val spacedBy = F.c_2.c
            val alignment = q0.d_2.a_2.n
            val columnMeasurePolicy = F.q_2.a(spacedBy, alignment, restartComposer, 48)
            val compositeKeyHash = restartComposer.P
            val currentLocals = restartComposer.P()
            val materialized = androidx.compose.ui.c_2.c(modifier, restartComposer)
            val materializeModifier = P0.e_2.a_2.b_5
            restartComposer.r()
            if (restartComposer.O) {
                restartComposer.o(materializeModifier)
            } else {
                restartComposer.z()
            }
            // The outer column node is configured in a fixed order: measure policy, composition
            // locals, composite key hash, then the modifier materialized from the caller's
            // modifier.
            val setMeasurePolicy = P0.e_2.a_2.f
            NodeUpdates.set(restartComposer, setMeasurePolicy, columnMeasurePolicy)
            val setLocals = P0.e_2.a_2.e_4
            NodeUpdates.set(restartComposer, setLocals, currentLocals)
            val setCompositeKeyHash = P0.e_2.a_2.g
            // The key hash is written only while O is true or the value from f() differs from it,
            // so an unchanged node skips this update.
            if (restartComposer.O || restartComposer.f() != compositeKeyHash) {
                KeyHashUpdates.update(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
            }
            val setModifier = P0.e_2.a_2.d_4
            NodeUpdates.set(restartComposer, setModifier, materialized)
            val width = formWidth
            val companion = Modifier
            // The inner column is limited to formWidth and gets the placeholder modifier whenever
            // formState is null.
            val formModifier = Placeholders.placeholder(Sizing.width(companion, width), formState == null, null, null, 14)
            // The inner column reuses the outer alignment with an arrangement built from 24f and
            // repeats the same node set-up sequence.
            val formMeasurePolicy = F.q_2.a(F.c_2.g(24f), alignment, restartComposer, 54)
            val formKeyHash = restartComposer.P
            val formLocals = restartComposer.P()
            val formMaterialized = androidx.compose.ui.c_2.c(formModifier, restartComposer)
            restartComposer.r()
            if (restartComposer.O) {
                restartComposer.o(materializeModifier)
            } else {
                restartComposer.z()
            }
            NodeUpdates.set(restartComposer, setMeasurePolicy, formMeasurePolicy)
            NodeUpdates.set(restartComposer, setLocals, formLocals)
            if (restartComposer.O || restartComposer.f() != formKeyHash) {
                KeyHashUpdates.update(formKeyHash, restartComposer, formKeyHash, setCompositeKeyHash)
            }
            NodeUpdates.set(restartComposer, setModifier, formMaterialized)
            // Without a formState, each field gets a new InputFieldState(null, 3) built on this
            // composition instead of one held by the form.
            val accountUrl = if (formState != null) formState.currentPassword else InputFieldState(null, 3)
            val string = Strings.resource(R.string.account_url, restartComposer)
            val currentFieldModifier = androidx.compose.foundation.layout.g_2.d(companion, 1.0f)
            // The first field's isActive is true only for a non-null form that reports
            // hasPassword.
            val isPendingLogin = formState != null && formState.hasPassword
            val currentContentType = r0.r_2.a_2.b
            val defaultKeyboardOptions = D0_2.e
            val baseKeyboardOptions = InputDefaults.keyboardOptions
            val currentKeyboardOptions = D0_2.a(baseKeyboardOptions, 6)
            val currentFocusChanged = restartComposer.k(focusManager)
            var currentFocusAction = restartComposer.f()
            if (currentFocusChanged || currentFocusAction === empty) {
                currentFocusAction = FocusLambdas(focusManager, 2)
                restartComposer.C(currentFocusAction)
            }
            val currentKeyboardAction = currentFocusAction as (Any?) -> Any?
            val currentKeyboardActions = C0_2(null, currentKeyboardAction, null, 59)
            // Shifting left by 12 moves fieldsEnabled's slot into actionButton's isEnabled slot,
            // for example 32 becomes 131072 when changed. The 0x180 marks modifier's slot as
            // already known, so actionButton does not test modifier again.
            val fieldFlags = dirty shl 12 and 0x70000 or 0x180
            // defaults 1552 is 0x400 + 0x200 + 0x10. The 0x400 and 0x200 bits make actionButton
            // replace the two null handlers with its own defaults. Bit 8 is not set, so
            // isPendingLogin is used as given.
            actionButton(accountUrl, string, currentFieldModifier, isPendingLogin, false, fieldsEnabled, currentContentType, currentKeyboardOptions, currentKeyboardActions, null, null, restartComposer, fieldFlags, 1552)
            val accountEmail = if (formState != null) formState.newPassword else InputFieldState(null, 3)
            val string2 = Strings.resource(R.string.account_email, restartComposer)
            val newFieldModifier = androidx.compose.foundation.layout.g_2.d(companion, 1.0f)
            val newContentType = r0.r_2.a_2.d
            val newKeyboardOptions = D0_2.a(baseKeyboardOptions, 6)
            val newFocusChanged = restartComposer.k(focusManager)
            var newFocusAction = restartComposer.f()
            if (newFocusChanged || newFocusAction === empty) {
                newFocusAction = FocusHandlers(focusManager, 1)
                restartComposer.C(newFocusAction)
            }
            val newKeyboardAction = newFocusAction as (Any?) -> Any?
            val newKeyboardActions = C0_2(null, newKeyboardAction, null, 59)
            val newSubmitChanged = restartComposer.J(createActivatedPasswordManagerCallback)
            var newSubmitAction = restartComposer.f()
            if (newSubmitChanged || newSubmitAction === empty) {
                newSubmitAction = CallbackLambdas(createActivatedPasswordManagerCallback, 1)
                restartComposer.C(newSubmitAction)
            }
            // defaults 24 sets bit 8, so actionButton sets active to true in its default-filling
            // branch although false is passed here. The two handlers are used as given.
            actionButton(accountEmail, string2, newFieldModifier, false, false, fieldsEnabled, newContentType, newKeyboardOptions, newKeyboardActions, newSubmitAction as (Any?) -> Any?, createPasswordSetCallback, restartComposer, fieldFlags, 24)
            val accountPassword = if (formState != null) formState.confirmPassword else InputFieldState(null, 3)
            val string3 = Strings.resource(R.string.account_password, restartComposer)
            val confirmFieldModifier = androidx.compose.foundation.layout.g_2.d(companion, 1.0f)
            val confirmKeyboardOptions = D0_2.a(baseKeyboardOptions, 7)
            val confirmFocusChanged = restartComposer.k(focusManager)
            var confirmFocusAction = restartComposer.f()
            if (confirmFocusChanged || confirmFocusAction === empty) {
                confirmFocusAction = FocusCallbacks(focusManager, 1)
                restartComposer.C(confirmFocusAction)
            }
            val confirmKeyboardAction = confirmFocusAction as (Any?) -> Any?
            val confirmKeyboardActions = C0_2(null, confirmKeyboardAction, null, 59)
            val confirmSubmitChanged = restartComposer.J(createActivatedPasswordManagerCallback)
            var confirmSubmitAction = restartComposer.f()
            if (confirmSubmitChanged || confirmSubmitAction === empty) {
                confirmSubmitAction = ActionCallbacks(createActivatedPasswordManagerCallback, 1)
                restartComposer.C(confirmSubmitAction)
            }
            // Uses the new-password field's content type but derives its keyboard options with 7
            // instead of 6.
            actionButton(accountPassword, string3, confirmFieldModifier, false, false, fieldsEnabled, newContentType, confirmKeyboardOptions, confirmKeyboardActions, confirmSubmitAction as (Any?) -> Any?, createPasswordSetCallback, restartComposer, fieldFlags, 24)
            val isPendingLogin2 = formState != null && formState.hasPassword
            val enterTransition = x.g0_2.c(15)
            val exitTransition = x.g0_2.j(15)
            // Visibility of the animated content follows the same hasPassword test as the first
            // field's isActive, with 15 passed to both the enter and exit transition builders.
            androidx.compose.animation.d_2.b(F.u_2.a, isPendingLogin2, null, enterTransition, exitTransition, null, AccountSectionContent.content, restartComposer, 1600518, 18)
            // One T(true) per r() call above, closing the inner column before the outer one.
            restartComposer.T(true)
            restartComposer.T(true)
        } else {
            restartComposer.v()
        }
        val scope = restartComposer.V()
        if (scope != null) {
            // The restart object gets the original changed value rather than dirty, so a rerun
            // recomputes every slot from the same arguments.
            scope.d = AccountSectionRestart(formState, fieldsEnabled, modifier, changed)
        }
    }

    @JvmStatic
    fun loginForm(state: PasswordSettingsViewModel.PasswordFormState?, requestState: LoadState<*, *>, onLoginSuccess: () -> Unit, composer: e0.i_2, changed: Int) {
        val restartComposer = composer.p(904759151)
        // Slots: state 4 or 2, requestState 32 or 16, onLoginSuccess 256 or 128, checked through k
        // because it is a lambda.
        val dirty = (if (restartComposer.J(state)) 4 else 2) or changed or (if (restartComposer.J(requestState)) 32 else 16) or (if (restartComposer.k(onLoginSuccess)) 256 else 128)
        if (restartComposer.A(dirty and 1, (dirty and 0x93) != 146)) {
            val scrollState = ScrollStates.remember(restartComposer)
            val focusManager = restartComposer.u(Q0.I0_2.i_4) as v0.m_2
            // False for a null state or one that already hasPassword. The flag picks the button
            // label and its group key and is passed to LoginFormContent.
            val isSubmitEnabled = state != null && !state.hasPassword
            val stringResource2 = Strings.resource(R.string.url_login, restartComposer)
            val stringResource3 = Strings.resource(R.string.account_section_title, restartComposer)
            val groupKey: Int
            val buttonLabel: Int
            // Each label branch uses its own group key, so switching between the two strings
            // replaces the group instead of updating it in place.
            if (isSubmitEnabled) {
                groupKey = 1890173825
                buttonLabel = R.string.login_default_button
            } else {
                groupKey = 1890175621
                buttonLabel = R.string.login_disabled_button
            }
            val localizedDefaultText = StateHost.remember(
                StateHost.fromState(requestState, GroupedStrings.resource(restartComposer, groupKey, buttonLabel, restartComposer, false), null, restartComposer, dirty shr 3 and 0xe, 4),
                null, restartComposer, 0, 2
            )
            val fill = androidx.compose.foundation.layout.g_2.c
            val insetsHolders = F.H0_2.u
            val systemInsets = F.H0_2.a_2.c(restartComposer).c
            val paddingValues = J.T_2.b(restartComposer)
            // The host fills the available space and adds padding built from the system insets
            // combined with the padding values read just before.
            StateHost.Host(
                localizedDefaultText, F.I0_2.a(fill, F.z_2(systemInsets, paddingValues)),
                m0.c_2.b(-1277671991, LoginFormContent(state, requestState, scrollState, stringResource2, stringResource3, focusManager, onLoginSuccess, isSubmitEnabled), restartComposer),
                restartComposer, 384
            )
        } else {
            restartComposer.v()
        }
        val scope = restartComposer.V()
        if (scope != null) {
            scope.d = LoginFormRestart(state, requestState, onLoginSuccess, changed)
        }
    }

    @JvmStatic
    fun navigationHost(navigator: fa.g_2, viewModel: PasswordSettingsViewModel?, composer: e0.i_2, changed: Int) {
        var resolvedViewModel = viewModel
        val restartComposer = composer.p(1187953151)
        // The viewModel slot is set to 0x10 without any check, so only navigator's change is
        // tracked. The skip test compares dirty masked with 0x13 against 18, which is 16 + 2.
        val dirty = (if (restartComposer.J(navigator)) 4 else 2) or changed or 0x10
        if (restartComposer.A(dirty and 1, (dirty and 0x13) != 18)) {
            restartComposer.t0()
            // When bit 0 of changed is set and c0() is false, the viewModel argument is kept.
            // Otherwise a PasswordSettingsViewModel is obtained from the current
            // ViewModelStoreOwner and replaces whatever viewModel was passed.
            if ((changed and 1) != 0 && !restartComposer.c0()) {
                restartComposer.v()
            } else {
                restartComposer.e(1890788296)
                val owner = s2.a_2.a(restartComposer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = l2.a_2.a(owner, restartComposer)
                restartComposer.e(1729797275)
                // Owners that do not implement HasDefaultViewModelProviderFactory get r2.a_2.a_3.b
                // as creation extras.
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else r2.a_2.a_3.b
                val created = s2.b_2.b(PasswordSettingsViewModel::class.java, owner, factory, extras, restartComposer)
                restartComposer.T(false)
                restartComposer.T(false)
                resolvedViewModel = created as PasswordSettingsViewModel
            }
            restartComposer.U()
            Scaffolds.screen(Destinations.passwordSettings, null, m0.c_2.b(382652683, PasswordSettingsContent(resolvedViewModel, navigator), restartComposer), restartComposer, ha.a_2.`$stable` or 0x180, 2)
        } else {
            restartComposer.v()
        }
        val scope = restartComposer.V()
        if (scope != null) {
            // The resolved view model is stored, so a restart passes the obtained instance back in
            // as viewModel.
            scope.d = NavigationHostRestart(navigator, resolvedViewModel, changed)
        }
    }

    @JvmStatic
    fun statusContent(accountState: LoadState<PasswordSettingsViewModel.PasswordFormState, out AccountError>, linkState: LoadState<*, *>, onConfirmLink: () -> Unit, onDenyLink: () -> Unit, onRetryAuth: () -> Unit, onConfirmUnlink: () -> Unit, composer: e0.i_2, changed: Int) {
        val restartComposer = composer.p(-351053553)
        // Six slots, from 4/2 for accountState up to 131072/65536 for onConfirmUnlink. Their
        // unchanged values sum to 74898, the value compared below after masking with 0x12493.
        val dirty = changed or (if (restartComposer.J(accountState)) 4 else 2) or (if (restartComposer.J(linkState)) 32 else 16) or (if (restartComposer.k(onConfirmLink)) 256 else 128) or (if (restartComposer.k(onDenyLink)) 2048 else 1024) or (if (restartComposer.k(onRetryAuth)) 16384 else 8192) or (if (restartComposer.k(onConfirmUnlink)) 131072 else 65536)
        if (restartComposer.A(dirty and 1, (0x12493 and dirty) != 74898)) {
            // Only a Loaded state yields a form. Any other state, or a Loaded state with null
            // data, takes the link_confirmation_body branch.
            val loaded = accountState as? LoadState.Loaded<*>
            val formState = loaded?.data as PasswordSettingsViewModel.PasswordFormState?
            val groupKey: Int
            val bodyText: Int
            if (formState != null && !formState.hasPassword) {
                groupKey = 1939966900
                bodyText = R.string.unlink_source_body
            } else {
                groupKey = 1939968279
                bodyText = R.string.link_confirmation_body
            }
            val linkedSource = GroupedStrings.resource(restartComposer, groupKey, bodyText, restartComposer, false)
            val body = m0.c_2.b(-1542030014, StatusContentBody(accountState, linkState, onRetryAuth), restartComposer)
            // Shifting by 3 moves the slots of accountState, onConfirmLink and onDenyLink to match
            // their places in show's argument list. For example, onConfirmLink's 256 becomes 2048
            // inside 0x1c00. onConfirmUnlink's slot already lines up, so dirty and 0x70000 is
            // passed unshifted.
            val shifted = dirty shl 3
            ActionSheet.show(
                linkedSource, accountState, false, onConfirmLink, onDenyLink, onConfirmUnlink, body, restartComposer,
                shifted and 0xe000 or (shifted and 0x70 or 0x180000 or (shifted and 0x1c00)) or (dirty and 0x70000), 4
            )
        } else {
            restartComposer.v()
        }
        val scope = restartComposer.V()
        if (scope != null) {
            scope.d = StatusContentRestart(accountState, linkState, onConfirmLink, onDenyLink, onRetryAuth, onConfirmUnlink, changed)
        }
    }

    @JvmStatic
    fun actionButton(text: InputFieldState, label: String, modifier: Modifier, isActive: Boolean, isPrimary: Boolean, isEnabled: Boolean, subtleElevatedButtonColors: r0.r_2, contentSpacingProvider: D0_2, buttonTapFeedbackProvider: C0_2, onBeforeClick: ((Any?) -> Any?)?, onClick: ((Any?) -> Any?)?, composer: e0.i_2, changed: Int, defaults: Int) {
        var active = isActive
        var primary = isPrimary
        val restartComposer = composer.p(180638648)
        // A slot is tested only when the caller's changed bits for it are zero. accountSection
        // passes 0x180 for modifier, so that test is skipped for its fields.
        var dirty = if ((changed and 6) == 0) (if (restartComposer.J(text)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.J(label)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (restartComposer.J(modifier)) 256 else 128)
        }
        // With bit 8 of defaults, isActive's slot is filled with 0xc00 without a check, and active
        // becomes true in the default-filling branch.
        val activeDefault = defaults and 8
        if (activeDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (restartComposer.c(active)) 2048 else 1024)
        }
        // isPrimary's slot gets 0x6000 with no check; in the default-filling branch primary is set
        // to true whatever was passed.
        var flags = dirty or 0x6000
        if ((0x30000 and changed) == 0) {
            flags = flags or (if (restartComposer.c(isEnabled)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            flags = flags or (if (restartComposer.k(subtleElevatedButtonColors)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            flags = flags or (if (restartComposer.J(contentSpacingProvider)) 8388608 else 4194304)
        }
        if ((0x6000000 and changed) == 0) {
            flags = flags or (if (restartComposer.J(buttonTapFeedbackProvider)) 67108864 else 33554432)
        }
        // Bit 0x200 of defaults replaces onBeforeClick with a DefaultBeforeClick and fills its
        // slot with 0x30000000.
        val beforeClickDefault = defaults and 0x200
        var beforeClick = onBeforeClick
        if (beforeClickDefault != 0) {
            flags = flags or 0x30000000
        } else if ((changed and 0x30000000) == 0) {
            flags = flags or (if (restartComposer.k(onBeforeClick)) 536870912 else 268435456)
        }
        val clickDefault = defaults and 0x400
        // onClick is the eleventh argument and gets its own flag word. It is 6 when defaulted and
        // otherwise 4 or 2.
        val clickFlags = if (clickDefault != 0) 6 else if (restartComposer.k(onClick)) 4 else 2
        val click: ((Any?) -> Any?)?
        if (restartComposer.A(flags and 1, (flags and 0x12492493) != 306783378 || (clickFlags and 3) != 2)) {
            restartComposer.t0()
            val empty = e0.i_2.a_2.a
            // Keeps the arguments as passed, so none of the defaults below are applied.
            if ((changed and 1) != 0 && !restartComposer.c0()) {
                restartComposer.v()
                click = onClick
            } else {
                if (activeDefault != 0) {
                    active = true
                }
                if (beforeClickDefault != 0) {
                    // Created once when the stored value is the empty marker and kept without a
                    // key afterwards.
                    var defaultBeforeClick = restartComposer.f()
                    if (defaultBeforeClick === empty) {
                        defaultBeforeClick = DefaultBeforeClick()
                        restartComposer.C(defaultBeforeClick)
                    }
                    beforeClick = defaultBeforeClick as (Any?) -> Any?
                }
                if (clickDefault != 0) {
                    var defaultClick = restartComposer.f()
                    if (defaultClick === empty) {
                        defaultClick = ClickHandlers(1)
                        restartComposer.C(defaultClick)
                    }
                    click = defaultClick as (Any?) -> Any?
                } else {
                    click = onClick
                }
                primary = true
            }
            restartComposer.U()
            // The value handler is rebuilt when text's slot is 4 or beforeClick's slot is
            // 536870912. A defaulted beforeClick fills 0x30000000, which does not match, so on its
            // own it does not force a rebuild.
            val handlerChanged = ((flags and 0xe) == 4) or ((flags and 0x70000000) == 536870912)
            var valueHandler = restartComposer.f()
            if (handlerChanged || valueHandler === empty) {
                valueHandler = FieldValueHandler(text, beforeClick)
                restartComposer.C(valueHandler)
            }
            val onValueChange = valueHandler as (Any?) -> Any?
            val shifted = flags shl 3
            InputField.render(
                text, label, modifier, active, primary, isEnabled, false, subtleElevatedButtonColors, contentSpacingProvider, buttonTapFeedbackProvider, onValueChange, click, restartComposer,
                0x7fffe and flags or (0x1c00000 and shifted) or (0xe000000 and shifted) or (shifted and 0x70000000), clickFlags shl 3 and 0x70, 64
            )
        } else {
            restartComposer.v()
            click = onClick
        }
        val scope = restartComposer.V()
        if (scope != null) {
            // Restart gets the resolved active, primary and handlers together with the original
            // changed and defaults values.
            scope.d = ActionButtonRestart(text, label, modifier, active, primary, isEnabled, subtleElevatedButtonColors, contentSpacingProvider, buttonTapFeedbackProvider, beforeClick, click, changed, defaults)
        }
    }
}
