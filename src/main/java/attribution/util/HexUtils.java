/*
 * Converts bytes to uppercase hexadecimal text, two characters per byte, either from an array with
 * optional dash grouping or from a ByteBuffer's remaining content.
 */
package attribution.util;

import java.nio.ByteBuffer;

public final class HexUtils {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    // Hex string with a '-' between groups of groupSize bytes.
    public static String toGroupedHex(byte[] bytes, int groupSize) {
        // Capacity is two chars per byte plus bytes.length / groupSize dashes, which is at least
        // the number written, and only the filled prefix is returned; e.g. {0x12, 0xAB, 0x0F} with
        // groupSize 2 gives "12AB-0F".
        char[] chars = new char[(bytes.length << 1) + (groupSize > 0 ? bytes.length / groupSize : 0)];
        int position = 0;
        for (int index = 0; index < bytes.length; index++) {
            if (groupSize > 0 && index % groupSize == 0 && position > 0) {
                chars[position] = '-';
                position++;
            }
            int nextPosition = position + 1;
            byte value = bytes[index];
            char[] digits = HEX_DIGITS;
            chars[position] = digits[(value & 240) >>> 4];
            position += 2;
            chars[nextPosition] = digits[value & 0xf];
        }
        return new String(chars, 0, position);
    }

    public static String toHexString(ByteBuffer byteBuffer) {
        // Reads a duplicate so the caller's buffer position is left unchanged.
        ByteBuffer duplicate = byteBuffer.duplicate();
        StringBuilder builder = new StringBuilder();
        while (duplicate.remaining() > 0) {
            byte value = duplicate.get();
            char[] digits = HEX_DIGITS;
            builder.append(digits[(value & 240) >>> 4]);
            builder.append(digits[value & 0xf]);
        }
        return builder.toString();
    }
}
