/*
 * An abstract entity adapter that fixes the symbol length at 9 and passes its row number to the
 * superclass.
 */
package barcode.upc;

import data.EntityAdapter;

public abstract class Ean13Reader extends EntityAdapter {
   public Ean13Reader(int rowNumber) {
      super(rowNumber);
   }

   @Override
   public final int getSymbolLength() {
      return 9;
   }
}
