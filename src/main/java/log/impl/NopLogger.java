/*
 * Discards everything. Every logging method is empty, isEnabled reports false and getName returns
 * NOP. One shared INSTANCE is what LazyLogger returns while disabled and without a delegate.
 * Through its base classes, toString reads log.impl.NopLogger(NOP), and a deserialized copy is
 * replaced by whatever LoggerRegistry returns for the name NOP.
 */
package log.impl;

public final class NopLogger extends BaseLogger {
    public static final NopLogger INSTANCE = new NopLogger();

    @Override
    public final void logMessage(final String message) {
        // Do nothing
    }

    @Override
    public final void log() {
        // Do nothing
    }

    @Override
    public final void logLine(final String message) {
        // Do nothing
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void logFormat(final String message, final Object... args) {
        // Do nothing
    }

    @Override
    public final void logValues(final Object... args) {
        // Do nothing
    }

    @Override
    public final void logWithValue(final Object flag, final String message) {
        // Do nothing
    }

    @Override
    public final String getName() {
        // Fixed name, used both by toString and by readResolve for the registry lookup.
        return "NOP";
    }

    @Override
    public final void logCode(final Integer logId) {
        // Do nothing
    }

    @Override
    public final void logException(final Exception e) {
        // Do nothing
    }

    @Override
    public final void logFormatted(final String message, final Object... args) {
        // Do nothing
    }

    @Override
    public final void logTagged(final Object flag, final String message) {
        // Do nothing
    }

    @Override
    public final void logFailure(final String message, final Exception e) {
        // Do nothing
    }
}
