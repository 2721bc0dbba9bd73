package org.jalmeza.android.ui.nux.components

import com.google.gson.reflect.TypeToken
import org.jalmeza.android.api.ApiConfig

/**
 * Subclass keeps List<ApiConfig> visible to Gson, which a plain class literal loses.
 */
class ServerPickerServerListTypeToken : TypeToken<List<ApiConfig>>()
