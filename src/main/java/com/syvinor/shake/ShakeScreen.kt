package com.syvinor.shake

/** Screen that Shake.show opens. */
enum class ShakeScreen { NEW, HOME, CHAT }
