package com.syvinor.shake.internal

/** Registered by Shake.start; no caller in the tree calls a member of it. */
internal class DeviceStateReporter
