/*
 * Holds parity pattern tables and a static routine that expands a compressed UPC-E string into its
 * UPC-A digits.
 */
package barcode.upc;

public final class UpcEReader extends UpcEanReader {
   public static final int[][] PARITY_PATTERNS = new int[][]{{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};

   // Expands a compressed UPC-E string into its twelve-digit UPC-A form.
   public static String expandToUpcA(String upce) {
      char[] digits = new char[6];
      // Requires at least seven characters. The first is the number system and the next six are
      // the compressed digits; a shorter string makes getChars throw
      // StringIndexOutOfBoundsException.
      upce.getChars(1, 7, digits, 0);
      StringBuilder builder = new StringBuilder(12);
      builder.append(upce.charAt(0));
      char lastDigit = digits[5];
      // The last compressed digit decides where the zeros go. For example, "0123453" ends in '3',
      // giving "0" + "123" + "00000" + "45" = "01230000045", and "0123456" takes the default
      // branch to give "01234500006".
      switch (lastDigit) {
         case '0':
         case '1':
         case '2':
            builder.append(digits, 0, 2);
            builder.append(lastDigit);
            builder.append("0000");
            builder.append(digits, 2, 3);
            break;
         case '3':
            builder.append(digits, 0, 3);
            builder.append("00000");
            builder.append(digits, 3, 2);
            break;
         case '4':
            builder.append(digits, 0, 4);
            builder.append("00000");
            builder.append(digits[4]);
            break;
         default:
            builder.append(digits, 0, 5);
            builder.append("0000");
            builder.append(lastDigit);
            break;
      }
      // An eighth character, when present, is copied as the final character, so seven-character
      // input yields eleven characters and eight-character input yields twelve.
      if (upce.length() >= 8) {
         builder.append(upce.charAt(7));
      }
      return builder.toString();
   }
}
