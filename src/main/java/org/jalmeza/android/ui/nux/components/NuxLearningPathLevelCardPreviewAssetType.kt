/*
 * Subclassing Gson's TypeToken captures ApiRecommendedLearningPaths as a runtime Type for
 * deserialization.
 */
package org.jalmeza.android.ui.nux.components

import com.google.gson.reflect.TypeToken
import org.jalmeza.android.network.responses.ApiRecommendedLearningPaths

internal class NuxLearningPathLevelCardPreviewAssetType :
    TypeToken<ApiRecommendedLearningPaths>()
