/*
 * Turns text into an Aztec barcode bitmap. The string is converted to bytes in a chosen charset
 * and passed to Encoder.encode with an error-correction percentage and a layer count. The
 * resulting module matrix is then scaled by a whole-number factor and centred in an output matrix
 * at least as large as the requested size. encode passes no hints, encodeWithHints turns optional
 * hints into plain values, and encodeWithOptions rejects any format other than AZTEC before
 * encoding.
 */
package aztec;

import barcode.BarcodeFormat;
import barcode.EncodeHintType;
import common.BitMatrix;
import encoder.AztecCode;
import encoder.Encoder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class AztecWriter {

    public static BitMatrix toBitMatrix(AztecCode code, int width, int height) {

        BitMatrix input = code.getMatrix();
        // The code must already hold its matrix, otherwise there is nothing to scale.
        if (input == null) {
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // The output is never smaller than the code itself, so a requested size of 0, or any size
        // below the matrix size, gives the matrix at its own size with a factor of 1.
        int outputWidth = Math.max(width, inputWidth);
        int outputHeight = Math.max(height, inputHeight);

        // One integer factor is used for both axes so modules stay square. For example, a 23x23
        // code in a 100x80 area gives min(4, 3) = 3, so the code spans 69x69.
        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        // Leftover space is split evenly, and an odd pixel goes to the right or bottom. In the
        // 100x80 example leftPadding is (100-69)/2 = 15 and topPadding is (80-69)/2 = 5.
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                // Each dark module fills a multiple-by-multiple block, and light modules leave the
                // new output unset.
                if (input.get(inputX, inputY)) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encodeWithHints(contents, format, width, height, null);
    }

    public BitMatrix encodeWithHints(String contents,
                                     BarcodeFormat format,
                                     int width,
                                     int height,
                                     Map<EncodeHintType,?> hints) {

        // Default to ISO-8859-1 if not set
        Charset charset = StandardCharsets.ISO_8859_1;
        // These defaults apply when no hints are given: 33 percent error correction, and layers 0
        // passed to Encoder.encode as is.
        int eccPercent = 33;
        int layers = 0;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // Hint values are read through toString, so the character set may be a Charset or
                // its name, and the numbers may be an Integer or a String. A value that is not
                // numeric throws NumberFormatException.
                charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
            }
        }
        return encodeWithOptions(contents, format, width, height, charset, eccPercent, layers);
    }

    public static BitMatrix encodeWithOptions(String contents,
                                              BarcodeFormat format,
                                              int width,
                                              int height,
                                              Charset charset,
                                              int eccPercent,
                                              int layers) {
        if (format != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
        }
        AztecCode aztec = Encoder.encode(contents.getBytes(charset), eccPercent, layers);
        return toBitMatrix(aztec, width, height);
    }
}
