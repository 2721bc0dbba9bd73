/*
 * Captures ApiCourseChapters in a TypeToken so Gson can resolve the full type.
 */
package org.jalmeza.android.ui.courses.icp

import com.google.gson.reflect.TypeToken

import org.jalmeza.android.network.responses.ApiCourseChapters

class MiveRoPreviewAsset : TypeToken<ApiCourseChapters>()
