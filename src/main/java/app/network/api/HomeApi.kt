/*
 * Runs the home query, hands the response data and database to CourseCacheFetch on the IO
 * dispatcher, then returns the data.
 */
package app.network.api

import app.cache.content.CourseCacheFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.network.NetworkClient
import app.graphql.queries.HomeQuery

class HomeApi(private val networkClient: NetworkClient, private val db: BrDatabase) {
    suspend fun queryHome() = networkClient.query(HomeQuery()) { data ->
        withContext(Dispatchers.IO) { CourseCacheFetch(db, data)() }
        // Returned only after that call finishes, because withContext suspends until its block
        // completes.
        data
    }
}
