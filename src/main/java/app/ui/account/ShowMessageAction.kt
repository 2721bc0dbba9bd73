package app.ui.account

import android.content.Context
import androidx.compose.runtime.MutableState
import app.R
import app.extensions.sendFeedbackEmail

class ShowMessageAction(
    private val context: Context,
    private val messageState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The message state's current value is passed as the email address.
        context.sendFeedbackEmail(
            email = messageState.value,
            subject = context.getString(R.string.age_limit_email_subject),
        )
    }
}
