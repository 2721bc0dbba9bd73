/*
 * Exposes textButtonContent through a singleton, as the same lambda reference.
 */
package app.paywall2

internal object TextButtonContentHolder {
    val textButtonLambda = textButtonContent
}
