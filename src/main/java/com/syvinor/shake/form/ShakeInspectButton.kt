package com.syvinor.shake.form

/** The form's button that opens the report's data (activity history, metadata) for inspection. */
class ShakeInspectButton : ShakeFormComponent()
