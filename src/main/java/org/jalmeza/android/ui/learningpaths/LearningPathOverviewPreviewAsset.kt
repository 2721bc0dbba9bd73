/*
 * Captures ApiRecommendedLearningPaths as a TypeToken so Gson can deserialize JSON into that type.
 */
package org.jalmeza.android.ui.learningpaths

import com.google.gson.reflect.TypeToken

import org.jalmeza.android.network.responses.ApiRecommendedLearningPaths

class LearningPathOverviewPreviewAsset : TypeToken<ApiRecommendedLearningPaths>()
