/*
 * Subclasses Gson's TypeToken with Any, so Gson gets an unrestricted type.
 */
package org.jalmeza.android.ui.common.extensions

import com.google.gson.reflect.TypeToken

class PreviewAssetTypeToken : TypeToken<Any>()
