package com.syvinor.shake

/**
 * Platform and version of the SDK, sent with each request and report.
 */
class ShakeInfo {
    var platform: String? = null
    var versionName: String? = null
    var versionCode: String? = null
}
