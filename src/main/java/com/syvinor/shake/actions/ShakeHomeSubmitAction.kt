package com.syvinor.shake.actions

/** The home action that opens the new-ticket screen. */
class ShakeHomeSubmitAction(
    title: Int? = null,
    subtitle: Int? = null,
    icon: Int? = null,
) : ShakeHomeAction(title, subtitle, icon)
