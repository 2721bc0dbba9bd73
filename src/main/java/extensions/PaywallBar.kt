package extensions

/** The paywall's purchase bar's tonal elevation in dp, as deep as the shadow over its top edge (4dp). */
const val paywallBarElevation = 4f
