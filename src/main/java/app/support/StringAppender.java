/*
 * Appends four strings in order to a caller-supplied builder, changing it in place.
 */
package app.support;

public final class StringAppender {
    public static void appendAll(StringBuilder sb, String part1, String part2, String part3, String part4) {
        sb.append(part1);
        sb.append(part2);
        sb.append(part3);
        sb.append(part4);
    }
}
