/*
 * LiveData that hands each set value to observers at most once: setValue raises a pending flag,
 * and the wrapped observer forwards a value only when it clears that flag, so re-subscribing does
 * not replay it.
 */
package com.syvinor.shake.internal

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

internal class MutableState<T> : MutableLiveData<T>() {

    private val pendingValue = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            logDebug("Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner) {
            // The first observer to clear the flag gets the value; any others skip it.
            if (pendingValue.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    override fun setValue(value: T?) {
        pendingValue.set(true)
        super.setValue(value)
    }
}
