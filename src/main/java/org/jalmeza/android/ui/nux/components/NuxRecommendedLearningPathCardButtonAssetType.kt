/*
 * The empty TypeToken subclass gives Gson the ApiRecommendedLearningPaths type through its generic
 * superclass.
 */
package org.jalmeza.android.ui.nux.components

import com.google.gson.reflect.TypeToken
import org.jalmeza.android.network.responses.ApiRecommendedLearningPaths

internal class NuxRecommendedLearningPathCardButtonAssetType :
    TypeToken<ApiRecommendedLearningPaths>()
