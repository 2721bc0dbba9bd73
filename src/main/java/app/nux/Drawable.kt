package app.nux

/** Drawable icon; its resource id is always 0 */
class Drawable : Icon {
    /**
     * Every instance is equal to every other, and all share one hash code.
     */
    override fun equals(other: Any?): Boolean = this === other || other is Drawable

    override fun hashCode(): Int = 0.hashCode()

    override fun toString(): String = "Drawable(resourceId=0)"
}
