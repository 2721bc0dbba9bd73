package org.jalmeza.android.ui.leagues.components

import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps the full generic Map type at runtime despite erasure.
 */
class `ComposableSingletons$LeaderboardEndstateCelebrationKt$lambda_2$1$invoke$$inlined$rememberPreviewAsset$1` :
    TypeToken<Map<String, List<String?>>>()
