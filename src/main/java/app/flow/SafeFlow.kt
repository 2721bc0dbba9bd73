package app.flow

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Written from its caller (MiveRoViewModel, over its database reads): the flow, with a failure of
 * the upstream logged and the flow ended instead of failing the scope that collects it.
 */
fun <T> Flow<T>.asSafeFlow(): Flow<T> = catch { Log.w("SafeFlow", "flow failed", it) }
