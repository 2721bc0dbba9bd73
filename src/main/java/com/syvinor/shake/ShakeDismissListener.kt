package com.syvinor.shake

/** Told each time the report screen is dismissed. */
fun interface ShakeDismissListener {
    fun onShakeDismiss()
}
