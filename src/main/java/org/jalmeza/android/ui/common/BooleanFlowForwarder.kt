/*
 * Exposes the analytics-enabled flag of each upstream Preferences value as a Boolean flow,
 * starting a fresh upstream collection for every collector.
 */
package org.jalmeza.android.ui.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import settings.Preferences

class BooleanFlowForwarder(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.map {
            it.analyticsEnabled
        }.collect(collector)
    }
}
