/*
 * Gives Gson ApiCourseChapters as the type obtained from this TypeToken subclass.
 */
package org.jalmeza.android.ui.courses.icp.components

import com.google.gson.reflect.TypeToken

import org.jalmeza.android.network.responses.ApiCourseChapters

class MiveRoHeaderPreviewAsset : TypeToken<ApiCourseChapters>()
