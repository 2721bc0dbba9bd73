package com.syvinor.shake.form

/** The form's list of files attached to the report (the screenshot, the video, added files). */
class ShakeAttachments : ShakeFormComponent()
