package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose

/** Black box sample: battery status and level at a time. */
class BatteryUsage(@Expose val status: String?, @Expose val level: String?, timeOccurred: String) : TimeOccurred(timeOccurred)
