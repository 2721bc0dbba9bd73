package nativebridge

internal suspend fun NativeBridgeConnection.sendEvent(
    eventName: String,
    payload: NativeBridgeConnection.Message<Any>,
) {
    // Nothing is sent; this is currently a no-op.
}
