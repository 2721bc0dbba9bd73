/*
 * Restricts a String to four problem type values, two selection kinds and two numeric kinds,
 * checked only by lint.
 */
package org.jalmeza.android.data.models.stringdefs

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    ProblemType.SINGLE_SELECT,
    ProblemType.MULTI_SELECT,
    ProblemType.INT,
    ProblemType.FLOAT
)
annotation class ProblemType {
    companion object {
        const val SINGLE_SELECT = "single_select"
        const val MULTI_SELECT = "multi_select"
        const val INT = "int"
        const val FLOAT = "float"
    }
}
