/*
 * Stores lists of samples as JSON strings in private shared preferences, each list under its own
 * key, and reads them back as copy-on-write lists.
 */
package com.syvinor.shake.internal

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.CopyOnWriteArrayList

/** Black box samples kept across restarts in the SDK's preferences, one JSON list per key. */
object UsageStorage {
    private val gson = Gson()

    private fun prefs(context: Context) = context.getSharedPreferences("shake_black_box", Context.MODE_PRIVATE)

    @JvmStatic
    fun <T> loadList(context: Context, key: String, type: Class<T>): CopyOnWriteArrayList<T> {
        // A key never saved gives an empty list.
        val json = prefs(context).getString(key, null) ?: return CopyOnWriteArrayList()
        // JSON that cannot be parsed as a list of type also gives an empty list instead of
        // throwing.
        return runCatching {
            val list: List<T> = gson.fromJson(json, TypeToken.getParameterized(List::class.java, type).type)
            CopyOnWriteArrayList(list)
        }.getOrDefault(CopyOnWriteArrayList())
    }

    @JvmStatic
    fun saveList(context: Context, list: List<*>, key: String) {
        // apply writes in the background and replaces any list already under the key.
        prefs(context).edit().putString(key, gson.toJson(list)).apply()
    }
}
