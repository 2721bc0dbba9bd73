package com.syvinor.shake

/** Told each time the report screen opens. */
fun interface ShakeOpenListener {
    fun onShakeOpen()
}
