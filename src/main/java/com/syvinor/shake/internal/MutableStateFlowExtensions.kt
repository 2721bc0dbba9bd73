/*
 * Flips a Boolean state flow by assigning the negation of its current value.
 */
package com.syvinor.shake.internal

import kotlinx.coroutines.flow.MutableStateFlow

internal fun MutableStateFlow<Boolean>.toggle() {
    value = !value
}
