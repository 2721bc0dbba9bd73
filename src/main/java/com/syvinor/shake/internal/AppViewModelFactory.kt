package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class AppViewModelFactory(private val application: Application) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only TicketMarkViewModel or a supertype of it is built; any other requested class throws.
        if (modelClass.isAssignableFrom(TicketMarkViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TicketMarkViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
