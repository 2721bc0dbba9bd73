package com.syvinor.shake.form

/**
 * The new-ticket form (ShakeGlobalReportConfiguration.shakeForm): its components, in the order
 * they are shown.
 */
class ShakeForm(var components: List<ShakeFormComponent>)
