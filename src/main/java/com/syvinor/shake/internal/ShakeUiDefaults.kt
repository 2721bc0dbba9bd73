/*
 * Fills in default home-panel actions, theme and feedback form for the SDK's UI, and cleans up
 * caller-supplied forms. The home-action and form passes walk a caller's list and fill missing
 * titles and icons in place on each object they visit. They then build a new list that keeps only
 * the first object of each deduplicated runtime class, so a dropped duplicate is still mutated.
 * The create methods return fresh objects built from the library's own string, drawable, font,
 * color and dimension resources, and none of the methods share state.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.R
import com.syvinor.shake.actions.ShakeHomeAction
import com.syvinor.shake.actions.ShakeHomeChatAction
import com.syvinor.shake.actions.ShakeHomeSubmitAction
import com.syvinor.shake.form.ShakeAttachments
import com.syvinor.shake.form.ShakeForm
import com.syvinor.shake.form.ShakeFormComponent
import com.syvinor.shake.form.ShakeInspectButton
import com.syvinor.shake.form.ShakePicker
import com.syvinor.shake.form.ShakePickerItem
import com.syvinor.shake.form.ShakeTitle
import com.syvinor.shake.theme.ShakeTheme

internal object ShakeUiDefaults {

    @JvmStatic
    fun applyHomeActionDefaults(actions: ArrayList<ShakeHomeAction>): ArrayList<ShakeHomeAction> {
        // A new list is returned and the input list keeps its contents, though its elements get
        // their title and icon fields changed.
        val result = arrayListOf<ShakeHomeAction>()

        actions.forEach {
            if (it is ShakeHomeChatAction) {
                // Dedup checks the runtime class, so only the first chat action is kept; e.g.
                // [chat A, submit B, chat C] yields [A, B], yet C still gets its defaults below.
                if (result.filterIsInstance(it::class.java).isEmpty()) {
                    result += it
                }

                // A default is set only when both the resource and the plain value are null, so a
                // caller-supplied text of either kind wins.
                if (it.title == null && it.titleValue == null) {
                    it.title = R.string.shake_sdk_new_chat_title
                }

                if (it.icon == null && it.iconValue == null) {
                    it.icon = R.drawable.shake_sdk_ic_new_chat
                }
            } else if (it is ShakeHomeSubmitAction) {
                if (result.filterIsInstance(it::class.java).isEmpty()) {
                    result += it
                }

                if (it.title == null && it.titleValue == null) {
                    it.title = R.string.shake_sdk_home_panel_submit_ticket
                }

                if (it.icon == null && it.iconValue == null) {
                    it.icon = R.drawable.shake_sdk_ic_new_ticket
                }
            } else {
                // Any other action type is always kept, duplicates included, and only its icon
                // gets a default; its title is left untouched.
                result += it

                if (it.icon == null && it.iconValue == null) {
                    it.icon = R.drawable.shake_sdk_ic_info
                }
            }
        }

        return result
    }

    @JvmStatic
    fun createDefaultHomeActions(): ArrayList<ShakeHomeAction> {
        val defaultHomeActions = arrayListOf<ShakeHomeAction>()

        val submitTicketAction = ShakeHomeSubmitAction(
            R.string.shake_sdk_home_panel_submit_ticket,
            null,
            R.drawable.shake_sdk_ic_new_ticket
        )

        val submitChatAction = ShakeHomeChatAction(
            R.string.shake_sdk_new_chat_title,
            null,
            R.drawable.shake_sdk_ic_new_chat
        )

        // The ticket action is added before the chat action, so it comes first in the returned
        // list.
        defaultHomeActions.apply {
            add(submitTicketAction)
            add(submitChatAction)
        }

        return defaultHomeActions
    }

    @JvmStatic
    fun createDefaultTheme(): ShakeTheme {
        return ShakeTheme(
            regularTypeFontRes = R.font.shake_sdk_roobert_medium,
            boldTypeFontRes = R.font.shake_sdk_roobert_bold,
            primaryColorRes = R.color.shake_sdk_primary_color,
            secondaryColorRes = R.color.shake_sdk_secondary_color,
            primaryTextColorRes = R.color.shake_sdk_primary_text_color,
            secondaryTextColorRes = R.color.shake_sdk_secondary_text_color,
            accentColorRes = R.color.shake_sdk_accent_color,
            accentTextColorRes = R.color.shake_sdk_accent_text_color,
            outlineColorRes = R.color.shake_sdk_outline_color,
            borderRadiusRes = R.dimen.shake_sdk_border_radius,
            cardElevationRes = R.dimen.shake_sdk_card_elevation
        )
    }

    @JvmStatic
    fun createFeedbackForm(): ShakeForm {
        val pickerItems = arrayListOf(
            ShakePickerItem(
                "Bug report",
                R.string.shake_sdk_dialog_feedback_type_item_bug,
                R.drawable.shake_sdk_ic_feedback_type_bug,
                "bug"
            ),
            ShakePickerItem(
                "Improvement suggestion",
                R.string.shake_sdk_dialog_feedback_type_item_suggestion,
                R.drawable.shake_sdk_ic_feedback_type_suggestion,
                "suggestion"
            ),
            ShakePickerItem(
                "Question",
                R.string.shake_sdk_dialog_feedback_type_item_question,
                R.drawable.shake_sdk_ic_feedback_type_question,
                "question"
            )
        )

        // Components are listed as picker, description title, inspect button, attachments;
        // prepareForm keeps that order and finds no duplicates here.
        val formComponents = arrayListOf(
            ShakePicker(
                "Ticket type",
                R.string.shake_sdk_new_ticket_feedback_picker_title,
                pickerItems
            ),
            ShakeTitle(
                "Description",
                R.string.shake_sdk_new_ticket_description_title,
                null,
                true
            ),
            ShakeInspectButton(),
            ShakeAttachments()
        )

        return ShakeForm(formComponents)
    }

    @JvmStatic
    fun prepareForm(shakeForm: ShakeForm) {
        // Picker items without an icon get the generic default icon; this pass mutates the items
        // in place and keeps every picker.
        shakeForm.components.forEach {
            if (it is ShakePicker) {
                it.items.forEach { pickerItem ->
                    if (pickerItem.icon == null) {
                        pickerItem.icon = R.drawable.shake_sdk_ic_picker_item_default
                    }
                }
            }
        }

        val result: ArrayList<ShakeFormComponent> = arrayListOf()

        shakeForm.components.forEach {
            // Inspect buttons, attachments and titles are capped at one each by runtime class,
            // keeping the first; e.g. [title, picker, title, attachments] becomes [title, picker,
            // attachments].
            if (it is ShakeInspectButton || it is ShakeAttachments || it is ShakeTitle) {
                if (result.filterIsInstance(it::class.java).isEmpty()) {
                    result += it
                }
            } else {
                result += it
            }
        }

        // The components list is replaced with the filtered copy rather than edited in place.
        shakeForm.components = result
    }

}
