package com.syvinor.shake.internal.domain.models.deviceinfo

/** The network kinds DeviceInfo.networkType writes into a report, by their stored value. */
enum class NetworkType(val value: String) {
    WIFI("wifi"),
    CELLULAR("cellular"),
    ETHERNET("ethernet"),
    NONE("none"),
}
