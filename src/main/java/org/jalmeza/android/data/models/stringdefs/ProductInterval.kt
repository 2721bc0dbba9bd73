/*
 * Restricts a String to two interval values; only lint checks it, at compile time.
 */
package org.jalmeza.android.data.models.stringdefs

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(ProductInterval.MONTHLY, ProductInterval.ANNUAL)
annotation class ProductInterval {
    companion object {
        const val MONTHLY = "1-month"
        const val ANNUAL = "1-year"
    }
}
