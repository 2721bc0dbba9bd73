package com.syvinor.shake.internal

import android.app.Application

/** Registered by Shake.start; no caller in the tree reads a member of it but its application. */
internal class AppInfoProvider(val application: Application)
