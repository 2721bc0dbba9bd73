package com.syvinor.shake.privacy

/**
 * Set with Shake.setNetworkRequestsFilter: each recorded network request passes through [filter]
 * before Shake keeps it, and what it returns is what the report holds.
 */
interface NetworkRequestsFilter {
    fun filter(requestEditor: NetworkRequestEditor): NetworkRequestEditor
}
