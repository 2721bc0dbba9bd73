package app.iam

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.wrapper.DestinationWrapper

/**
 * Written from its caller (IamBottomSheetDestination): wraps the in-app message sheet's content,
 * drawing it on a surface of its own (the sheet's window has no background).
 */
object IamSheetWrapper : DestinationWrapper {
    @Composable
    override fun <T> DestinationScope<T>.Wrap(screenContent: @Composable () -> Unit) {
        Surface { screenContent() }
    }
}
