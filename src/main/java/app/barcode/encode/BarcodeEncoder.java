/*
 * Contract for turning text into an M9.b_2 for one barcode format, with an options map.
 */
package app.barcode.encode;

import java.util.EnumMap;

public interface BarcodeEncoder {
    M9.b_2 encode(String str, BarcodeFormat barcodeFormat, EnumMap enumMap);
}
