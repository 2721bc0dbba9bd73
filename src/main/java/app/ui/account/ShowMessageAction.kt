package app.ui.account

import android.content.Context
import androidx.compose.runtime.MutableState
import app.R
import app.ui.extensions.sendFeedbackEmail

class ShowMessageAction(
    private val context: Context,
    private val messageState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The message state's current value is passed as the profile id the mail body names.
        sendFeedbackEmail(context,
            profileId = messageState.value,
            subject = context.getString(R.string.age_limit_email_subject),
        )
    }
}
