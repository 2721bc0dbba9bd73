package com.syvinor.shake.internal

/** Made by TouchInterceptor: hands events to its TouchHandler and puts it on the activity's decor view or takes it off. */
interface TouchListener {
    fun dispatch(event: TouchHandler.Event)

    fun bind()

    fun unbind()
}
