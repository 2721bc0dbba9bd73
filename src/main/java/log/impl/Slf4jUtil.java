/*
 * Holds static SLF4J support state, and printWarning writes messages to standard error with the
 * prefix SLF4J.
 */
package log.impl;

public final class Slf4jUtil {
    public static CallerSecurityManager provider;
    public static boolean initialized;

    public static final void printWarning(final String msg) {
        System.err.println("SLF4J: " + msg);
    }

    /**
     * Widens the protected getClassContext to public, exposing the classes on the current call
     * stack.
     */
    public static final class CallerSecurityManager extends SecurityManager {
        @Override
        public final Class<?>[] getClassContext() {
            return super.getClassContext();
        }
    }
}
