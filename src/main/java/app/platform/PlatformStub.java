/*
 * Declares an empty final class with no members or behavior.
 */
package app.platform;

public final class PlatformStub {}
