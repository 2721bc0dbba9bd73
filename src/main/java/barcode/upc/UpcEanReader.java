/*
 * Shared UPC/EAN pattern tables and the standard UPC/EAN check-digit arithmetic. A static
 * initializer builds the reversed digit patterns from the forward ones, and the validation method
 * recomputes the check digit from all but the last character and compares it. Non-digit characters
 * in the body raise FormatException instead of producing a result.
 */
package barcode.upc;

import data.EntityAdapter;

import com.google.zxing.FormatException;

public abstract class UpcEanReader extends EntityAdapter {
   public static final int[] GUARD_PATTERN_3 = new int[]{1, 1, 1};
   public static final int[] GUARD_PATTERN_5 = new int[]{1, 1, 1, 1, 1};
   public static final int[] GUARD_PATTERN_6 = new int[]{1, 1, 1, 1, 1, 1};
   public static final int[][] DIGIT_PATTERNS = new int[][]{
      {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2}, {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
   };
   // The ten digit patterns followed by their mirrored copies.
   public static final int[][] DIGIT_PATTERNS_WITH_REVERSED = new int[20][];

   static {
      // Entries 0–9 share the same inner arrays as DIGIT_PATTERNS, because arraycopy copies
      // references. Entries 10–19 are new arrays.
      System.arraycopy(DIGIT_PATTERNS, 0, DIGIT_PATTERNS_WITH_REVERSED, 0, 10);
      for (int i = 10; i < 20; i++) {
         int[] pattern = DIGIT_PATTERNS[i - 10];
         int[] reversed = new int[pattern.length];
         for (int j = 0; j < pattern.length; j++) {
            // Reverses element order, so pattern 0 {3, 2, 1, 1} becomes entry 10 {1, 1, 2, 3}.
            reversed[j] = pattern[pattern.length - j - 1];
         }
         DIGIT_PATTERNS_WITH_REVERSED[i] = reversed;
      }
   }

   protected UpcEanReader() {
      super(0);
   }

   public static boolean hasValidCheckDigit(String digits) throws FormatException {
      int length = digits.length();
      // An empty string has no check character and is reported invalid instead of throwing.
      if (length == 0) {
         return false;
      }
      // Character.digit gives -1 for a non-digit check character.
      int checkDigit = Character.digit(digits.charAt(length - 1), 10);
      // Only the characters before the check character are passed, so any non-digit among them
      // throws FormatException.
      if (UpcEanReader.computeCheckDigit(digits.subSequence(0, length - 1)) == checkDigit) {
         return true;
      }
      return false;
   }

   public static int computeCheckDigit(CharSequence sequence) throws FormatException {
      int length = sequence.length();
      int sum = 0;
      // Digits at odd positions counted from the right are weighted by three.
      for (int i = length - 1; i >= 0; i -= 2) {
         // Subtracting 48, the code of '0', maps '0'–'9' to 0–9. Any other character falls outside
         // that range and is rejected.
         int digit = sequence.charAt(i) - 48;
         if (digit < 0 || digit > 9) {
            throw FormatException.getFormatInstance();
         }
         sum += digit;
      }
      // Only the rightmost-aligned odd positions are tripled. The second loop then adds the
      // remaining positions at weight one.
      int total = sum * 3;
      for (int i = length - 2; i >= 0; i -= 2) {
         int digit = sequence.charAt(i) - 48;
         if (digit < 0 || digit > 9) {
            throw FormatException.getFormatInstance();
         }
         total += digit;
      }
      // For "03600029145", the tripled digits 5, 1, 2, 0, 6 and 0 sum to 14, giving 42. Adding 4,
      // 9, 0, 0 and 3 makes 58, and (1000 - 58) % 10 = 2.
      return (1000 - total) % 10;
   }
}
