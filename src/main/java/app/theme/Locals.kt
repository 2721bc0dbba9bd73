package app.theme

import e0.m1_2

object Locals {
    /**
     * A single shared instance, provided by provideTheme and also returned when nothing is
     * provided.
     */
    val defaultSpec = AppShapes(0)

    /**
     * The factory supplies defaultSpec when no provider is present higher up.
     */
    val LocalPalette = m1_2 { defaultSpec }
}
