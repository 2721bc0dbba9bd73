package app.lesson

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import app.navigation.destinations.PostCheckoutScreenDestination
import loading.LoadingState
import org.jalmeza.android.R

/**
 * The post-checkout screen's state, from the destination's arguments: the plan bought (every plan
 * is the Premium product) and its trial length. [state] turns Loaded when the user continues,
 * which leaves the screen (CheckoutStateCoroutine).
 */
class PostCheckoutViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {
    private val args = PostCheckoutScreenDestination.argsFrom(savedStateHandle)

    val productName: String? = application.getString(R.string.premium)

    val trialLength: Int? = args.trialLength

    val state: MutableState<LoadingState<Unit, Unit>> = mutableStateOf(LoadingState.Idle)

    fun onContinue() {
        state.value = LoadingState.Loaded(Unit)
    }
}
