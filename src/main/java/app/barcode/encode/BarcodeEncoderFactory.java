/*
 * Sends an encode request to a format-specific encoder. The switch builds one implementation for
 * the requested format on each call, then passes the same three arguments to it unchanged and
 * returns its result.
 */
package app.barcode.encode;

import C.s_2;

import D7.g0_2;
import D7.j0_2;

import N0.p0_2;

import Q9.f_2;
import Q9.h_2;
import Q9.j_2;
import Q9.k_2;
import Q9.l;
import Q9.p_2;

import java.util.EnumMap;

public final class BarcodeEncoderFactory implements BarcodeEncoder {
    @Override
    public final M9.b_2 encode(String str, BarcodeFormat barcodeFormat, EnumMap enumMap) {
        BarcodeEncoder encoder;
        // Thirteen formats have a case. Any other constant reaches the default and throws
        // IllegalArgumentException. A null format fails with NullPointerException at the switch
        // itself, as Java enum switches do.
        switch (barcodeFormat) {
            case AZTEC:
                encoder = new j0_2();
                break;
            case CODABAR:
                encoder = new Q9.b_2(10);
                break;
            case CODE_39:
                encoder = new f_2(10);
                break;
            case CODE_93:
                encoder = new h_2(10);
                break;
            case CODE_128:
                encoder = new Q9.d_2(10);
                break;
            case DATA_MATRIX:
                encoder = new p0_2();
                break;
            case EAN_8:
                encoder = new k_2(10);
                break;
            case EAN_13:
                encoder = new j_2(10);
                break;
            case PDF_417:
                encoder = new g0_2();
                break;
            case QR_CODE:
                encoder = new T9.a_2(0);
                break;
            case UPC_A:
                encoder = new s_2();
                break;
            case UPC_E:
                encoder = new p_2(10);
                break;
            case ITF:
                encoder = new l(10);
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format " + barcodeFormat);
        }
        // A new encoder instance is built on every call, so nothing is cached or shared between
        // requests. The options map is passed through as given, null included.
        return encoder.encode(str, barcodeFormat, enumMap);
    }
}
