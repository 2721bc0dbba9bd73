/*
 * Captures Any as a Gson TypeToken, whose type resolves to java.lang.Object.
 */
package org.jalmeza.android.ui.courses.directory.components

import com.google.gson.reflect.TypeToken

class BrowseCoursesRowPreviewAsset : TypeToken<Any>()
