/*
 * Holds the m0.b_2 wrappers for the large and medium spacer item lambdas, created once when the
 * object is first accessed.
 */
package app.course2

object GameboardFooterComposables {
    val spacerLarge = m0.b_2(false, -1834609846, SpacerItemLarge())
    val spacerMedium = m0.b_2(false, -1882574281, SpacerItemMedium())
}
