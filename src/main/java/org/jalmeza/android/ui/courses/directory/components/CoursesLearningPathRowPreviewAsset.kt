/*
 * Subclassing TypeToken records ApiRecommendedLearningPaths as the generic type Gson reads back at
 * runtime.
 */
package org.jalmeza.android.ui.courses.directory.components

import com.google.gson.reflect.TypeToken

import org.jalmeza.android.network.responses.ApiRecommendedLearningPaths

class CoursesLearningPathRowPreviewAsset :
    TypeToken<ApiRecommendedLearningPaths>()
