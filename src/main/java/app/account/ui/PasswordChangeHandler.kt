/*
 * Turns a PasswordChangeRequest into a result flow. A ChangePasswordTask built from the view
 * model's accountManager and the request's passwords is wrapped in EmitResultBlock and combined
 * with ResultTransform(0) in a ResultFlowBody. The body is passed to l0_2, and the result goes to
 * sb.s_2 with a ResultErrorHandler.
 */
package app.account.ui

import app.accounts.ChangePasswordTask

import app.result.EmitResultBlock
import app.result.ResultErrorHandler
import app.result.ResultFlowBody
import app.result.ResultTransform

import sb.l0_2

class PasswordChangeHandler(@JvmField val viewModel: PasswordSettingsViewModel) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // The cast fails for null or for any value that is not a PasswordChangeRequest.
        val request = value as PasswordSettingsViewModel.PasswordChangeRequest
        val accountManager = viewModel.accountManager
        val newPassword = request.newPassword
        val currentPassword = request.currentPassword
        // The task receives newPassword before currentPassword.
        val changeTask = ChangePasswordTask(accountManager, newPassword, currentPassword, null)
        val emitBlock = EmitResultBlock(changeTask, null)
        val transform = ResultTransform(0)
        val flowBody = ResultFlowBody(emitBlock, transform, null)
        val resultFlow = l0_2(flowBody)
        val errorHandler = ResultErrorHandler(2, null)
        return sb.s_2(errorHandler, resultFlow)
    }
}
