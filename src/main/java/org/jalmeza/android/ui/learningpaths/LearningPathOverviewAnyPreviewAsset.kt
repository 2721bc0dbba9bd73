/*
 * Token for Any, so Gson reads Object-typed JSON into maps, lists or primitives.
 */
package org.jalmeza.android.ui.learningpaths

import com.google.gson.reflect.TypeToken

class LearningPathOverviewAnyPreviewAsset : TypeToken<Any>()
