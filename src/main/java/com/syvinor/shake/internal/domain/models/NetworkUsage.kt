package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose

/** Black box sample: network type and name at a time. */
class NetworkUsage(@Expose val networkType: String?, @Expose val networkName: String?, timeOccurred: String) : TimeOccurred(timeOccurred)
