package app.navigation.destinations

object NavComposables {

    // Shared composable lambda instance, created once with a fixed group key
    @JvmField
    val BLOCK_CONTENT: m0.b_2 = m0.b_2(false, -1724836200, ComposableBlock())
}
