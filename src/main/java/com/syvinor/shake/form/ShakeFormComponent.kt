package com.syvinor.shake.form

/** One part of the new-ticket form: a text field, a picker, the inspect button or the attachments. */
abstract class ShakeFormComponent
