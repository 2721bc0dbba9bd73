package app.identity

/**
 * Written from its implementations (EmptyIdentifier, SourceHolder, HandleHolder): what a holder of
 * this package points at. It declares no members; they only implement it.
 */
interface Target
