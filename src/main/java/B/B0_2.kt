package B

object B0_2 {
    /**
     * Zero-length, so one shared instance can be reused without copying.
     */
    @JvmField
    val a = arrayOf<StackTraceElement>()
}
