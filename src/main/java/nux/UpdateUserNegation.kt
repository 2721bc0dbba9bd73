/*
 * Suspend function object that returns the logical negation of its input.
 */
package nux

class UpdateUserNegation constructor() {

    suspend operator fun invoke(value: Boolean) =
        !value
}
