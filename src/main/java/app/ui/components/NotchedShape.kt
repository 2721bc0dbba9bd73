package app.ui.components

/**
 * The notched shape's positions (written from NotchSide, which names each side's notch by them);
 * its outline is in no file of the tree.
 */
class NotchedShape {
    /** The edge centre where the notch sits. */
    enum class NotchPosition { TopCenter, EndCenter, BottomCenter, StartCenter }
}
