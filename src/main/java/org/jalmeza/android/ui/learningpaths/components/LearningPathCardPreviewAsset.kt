/*
 * TypeToken subclass fixing ApiRecommendedLearningPaths as the target type for Gson
 * deserialization.
 */
package org.jalmeza.android.ui.learningpaths.components

import com.google.gson.reflect.TypeToken

import org.jalmeza.android.network.responses.ApiRecommendedLearningPaths

class LearningPathCardPreviewAsset : TypeToken<ApiRecommendedLearningPaths>()
