package com.syvinor.shake.ui.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import com.syvinor.shake.internal.Logger2

/**
 * Base of the Shake activities: shows the given layout and writes its lifecycle to the Shake log.
 */
abstract class LoggerActivity(@LayoutRes contentLayoutId: Int) : FragmentActivity(contentLayoutId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger2.debug("${javaClass.simpleName} created")
    }

    override fun onResume() {
        super.onResume()
        Logger2.debug("${javaClass.simpleName} resumed")
    }

    override fun onDestroy() {
        Logger2.debug("${javaClass.simpleName} destroyed")
        super.onDestroy()
    }
}
