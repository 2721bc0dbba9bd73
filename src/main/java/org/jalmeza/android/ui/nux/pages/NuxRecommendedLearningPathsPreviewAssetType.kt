/*
 * Extending TypeToken records ApiRecommendedLearningPaths as the target type for Gson
 * deserialization calls.
 */
package org.jalmeza.android.ui.nux.pages

import com.google.gson.reflect.TypeToken
import org.jalmeza.android.network.responses.ApiRecommendedLearningPaths

internal class NuxRecommendedLearningPathsPreviewAssetType :
    TypeToken<ApiRecommendedLearningPaths>()
