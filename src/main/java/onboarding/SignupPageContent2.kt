/*
 * Column content for the signup form that adds a full-width row with up to two text fields, one
 * for each UserInfo value still missing. The emailLabel field shows only when formState has no
 * non-blank email, and the passwordLabel field only when it has no non-blank name. Each field sits
 * in its own column node weighted 1f, so two present fields split the row evenly. Nodes are
 * emitted by hand as start, set properties, emit children, end, and each optional field sits in a
 * replaceable group so slots stay aligned when fields appear or vanish.
 */
package onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.account.UserInfo
import app.ui.components.TextFieldState
import onboarding.widgets.NuxTextField

internal class SignupPageContent2(private val formState: UserInfo?, private val emailLabel: TextFieldState, private val passwordLabel: TextFieldState, private val onSubmit: () -> Unit) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        // When shouldExecute returns false, the body is skipped and skipToGroupEnd keeps the row
        // emitted earlier.
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            // Row holding the fields that the prefilled info does not cover
            val rowModifier = g_2.d(Modifier, 1f)
            // Children are 12.dp apart and top aligned. In a 300.dp row with both fields, each
            // column gets (300 − 12) / 2 = 144.dp because both weights are 1f; a lone field takes
            // all 300.dp.
            val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally), Alignment.Top, composer, 6)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(rowModifier)
            val factory = ComposeUiNode.Constructor
            // Node emission needs an Applier, so invalidApplier is called before any node work
            // when there is none.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition the row node is created; on recomposition it is reused, and the
            // Updater set calls apply only values that differ.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater(composer).set(rowPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater(composer).set(rowLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is remembered and pushed to the node only on insert or when it changes.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash)
                composer.apply(rowKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater(composer).set(rowMaterialized, setModifier)
            val info = formState
            // A null formState counts as a missing email, and later as a missing name, so with no
            // info both fields are shown.
            val email = if (info != null) info.email else null
            val columnScope = ColumnScopeInstance
            val start = Alignment.Start
            // When the email is present, an empty group under the shared key -697282641 takes the
            // field's place in the slot table.
            if (email != null && !email.isBlank()) {
                composer.startReplaceableGroup(-697282641)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-694855217)
                // With fill set to true, the column takes its full weighted share even when the
                // field inside is narrower.
                val weightElement = LayoutWeightElement(1f, true)
                val columnPolicy = columnMeasurePolicy(Arrangement.Top, start, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(weightElement)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater(composer).set(columnPolicy, setMeasurePolicy)
                Updater(composer).set(columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    composer.updateRememberedValue(columnKeyHash)
                    composer.apply(columnKeyHash, setKeyHash)
                }
                Updater(composer).set(columnMaterialized, setModifier)
                val contentType = r0.r_2.a_2.e
                // The first field uses word capitalization, a text keyboard and the Next IME
                // action, with no keyboard action attached to it.
                val keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words, keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
                NuxTextField(columnScope, null, emailLabel, 2131886328, contentType, keyboardOptions, null, null, null, null, composer, 6, 993)
                // endNode closes this field's column, and endReplaceableGroup then closes its
                // group inside this branch.
                composer.endNode()
                composer.endReplaceableGroup()
            }
            val name: String?
            if (info != null) {
                name = info.name
            } else {
                name = null
            }
            // Unlike the email branch, the group started here is left open and closed after the
            // if/else, so both paths share one endReplaceableGroup.
            if (name != null && !name.isBlank()) {
                composer.startReplaceableGroup(-697282641)
            } else {
                composer.startReplaceableGroup(-694261722)
                val weightElement = LayoutWeightElement(1f, true)
                val columnPolicy = columnMeasurePolicy(Arrangement.Top, start, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(weightElement)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater(composer).set(columnPolicy, setMeasurePolicy)
                Updater(composer).set(columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    composer.updateRememberedValue(columnKeyHash)
                    composer.apply(columnKeyHash, setKeyHash)
                }
                Updater(composer).set(columnMaterialized, setModifier)
                val contentType = r0.r_2.a_2.f
                // Send is the IME action on the second field, so pressing it on the keyboard runs
                // the remembered onSend below.
                val keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words, keyboardType = KeyboardType.Text, imeAction = ImeAction.Send)
                val submit = onSubmit
                // onSend is rebuilt only when onSubmit changes, so the KeyboardActions passed to
                // the field keeps a stable callback across recompositions.
                val changed = composer.changed(submit)
                var onSend = composer.rememberedValue()
                if (changed || onSend === Composer.Empty) {
                    onSend = KeyboardActionLambda(submit, 0)
                    composer.updateRememberedValue(onSend)
                }
                // onSend is the only keyboard action set on this field.
                val keyboardActions = KeyboardActions(onSend = onSend as KeyboardActionScope.() -> Unit)
                NuxTextField(columnScope, null, passwordLabel, 2131886378, contentType, keyboardOptions, keyboardActions, null, null, null, composer, 6, 961)
                // Closes the second field's column; its replaceable group stays open until after
                // the branch.
                composer.endNode()
            }
            // Closes whichever name-branch group was started above.
            composer.endReplaceableGroup()
            // Closes the row node opened before the fields.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
