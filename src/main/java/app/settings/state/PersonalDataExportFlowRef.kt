/*
 * Builds a loading flow for the personal data export, fetched through the user API when the block
 * runs.
 */
package app.settings.state

import loading.FlowOfOrElseEmitLambda
import loading.FlowOfOrElseLambda
import loading.LoadingState
import loading.ResultFunction
import sb.l0_2
import sb.s_2

class PersonalDataExportFlowRef(private val receiver: AccountManager) : () -> s_2 {

    override fun invoke(): s_2 {
        val block = suspend {
            val result = receiver.userApi.fetchPersonalDataExport()
            // A failed fetch maps to a Failure state here, where the subscription flow gives a
            // Success carrying null.
            if (result.isSuccess) LoadingState.Success(result.getOrNull()) else LoadingState.Failure(Unit)
        }
        val flow = l0_2(FlowOfOrElseEmitLambda(block, ResultFunction(0), null))
        return s_2(FlowOfOrElseLambda(2, null), flow)
    }
}
