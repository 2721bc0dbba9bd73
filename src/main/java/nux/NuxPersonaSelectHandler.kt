/*
 * Notifies the push opt-in manager of persona selection only for the Persona page; other pages are
 * ignored.
 */
package nux

import app.nux.NuxPage

class NuxPersonaSelectHandler(
    private val viewModel: NuxViewModel
) : (NuxPage) -> Unit {
    override fun invoke(it: NuxPage) {
        if (it == NuxPage.Persona) {
            viewModel.pushOptInManager.onPersonaSelected()
        }
    }
}
