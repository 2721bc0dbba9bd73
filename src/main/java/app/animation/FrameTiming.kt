package app.animation

/**
 * Keyframe times of the app's icon animations, given as a timecode of whole seconds and frames
 * (24 frames a second, the highest frame the keyframe lambdas name being 22), in milliseconds.
 */
class FrameTiming {
    /** The time, in milliseconds, of frame [frames] of second [seconds]. */
    fun time(seconds: Int, frames: Int): Int = frameTime(seconds, frames)

    companion object {
        const val FRAMES_PER_SECOND = 24

        /** The time, in milliseconds, of frame [frames] of second [seconds]. */
        @JvmStatic
        fun frameTime(seconds: Int, frames: Int): Int = seconds * 1000 + frames * 1000 / FRAMES_PER_SECOND
    }
}
