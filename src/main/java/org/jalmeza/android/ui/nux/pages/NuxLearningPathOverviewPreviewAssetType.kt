/*
 * Gson reads ApiRecommendedLearningPaths from this TypeToken subclass's generic superclass when
 * parsing JSON.
 */
package org.jalmeza.android.ui.nux.pages

import com.google.gson.reflect.TypeToken
import org.jalmeza.android.network.responses.ApiRecommendedLearningPaths

internal class NuxLearningPathOverviewPreviewAssetType : TypeToken<ApiRecommendedLearningPaths>()
