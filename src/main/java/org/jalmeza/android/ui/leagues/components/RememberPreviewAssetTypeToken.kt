/*
 * Subclassing keeps Map<String, List<String?>> visible to Gson at runtime, with nullable list
 * items.
 */
package org.jalmeza.android.ui.leagues.components

import com.google.gson.reflect.TypeToken

class RememberPreviewAssetTypeToken :
    TypeToken<Map<String, List<String?>>>()
