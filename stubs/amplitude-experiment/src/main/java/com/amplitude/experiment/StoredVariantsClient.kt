// Stand-in for the SDK's default client of Amplitude's experiment-android-client, which the registry
// doesn't serve. There is no experiment server here: the assignments are the ones stored on the
// device in the SDK's variant cache (SharedPreferences "amp-exp-<instance name>", flag key ->
// {"value": ..., "payload": ...}), and a fetch answers from that cache as it stands.
package com.amplitude.experiment

import android.app.Application
import android.content.Context
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import org.json.JSONObject

internal class StoredVariantsClient(application: Application, config: ExperimentConfig) : ExperimentClient {
    private val prefs = application.getSharedPreferences("amp-exp-${config.instanceName}", Context.MODE_PRIVATE)
    private var user: ExperimentUser? = null

    override fun all(): Map<String, Variant> = prefs.all.mapNotNull { (key, stored) ->
        val json = (stored as? String)?.let { runCatching { JSONObject(it) }.getOrNull() } ?: return@mapNotNull null
        key to Variant(json.optString("value").takeIf { json.has("value") }, json.opt("payload"))
    }.toMap()

    override fun clear() {
        prefs.edit().clear().apply()
    }

    override fun getUser(): ExperimentUser? = user

    override fun setUser(user: ExperimentUser) {
        this.user = user
    }

    override fun fetch(user: ExperimentUser?): Future<ExperimentClient> {
        user?.let { this.user = it }
        return CompletableFuture.completedFuture(this)
    }

    /** No analytics connection here: the exposed flag keys are kept, in order. */
    val exposures = mutableListOf<String>()

    override fun exposure(key: String) {
        exposures += key
    }
}
