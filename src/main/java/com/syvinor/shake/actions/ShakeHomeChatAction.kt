package com.syvinor.shake.actions

/** The home action that opens a new chat; shown only to an identified user. */
class ShakeHomeChatAction(
    title: Int? = null,
    subtitle: Int? = null,
    icon: Int? = null,
) : ShakeHomeAction(title, subtitle, icon)
