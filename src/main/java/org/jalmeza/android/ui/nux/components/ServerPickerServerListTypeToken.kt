package org.jalmeza.android.ui.nux.components

import com.google.gson.reflect.TypeToken
import org.jalmeza.android.api.ApiConfig as a_2

/**
 * Subclass keeps List<a_2> visible to Gson, which a plain class literal loses.
 */
class `ServerPickerKt$ServerPicker$3$1$1$invokeSuspend$lambda$0$$inlined$fromJson$1` : TypeToken<List<a_2>>()
