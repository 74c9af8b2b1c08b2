/*
 * Decodes a Data Matrix symbol from a binarized image and returns its text, raw bytes, corner
 * points and optional metadata. With the PURE_BARCODE hint, the module size is measured from the
 * first dark run at the top-left set bit, and the grid is read straight off the bitmap at module
 * centres. Without the hint, a Detector finds four corners. A series of distance comparisons
 * orders them and adds a computed fourth corner, then nudges them outward and sizes the grid. The
 * image is then resampled through a perspective mapping. Both paths pass the sampled BitGrid to
 * the same decoder instance and build the result the same way.
 */
package app.decode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.List;
import java.util.Map;

import scan.BitmapSource;
import scan.CodeReader;
import scan.Point;
import scan.ScanResult;

import common.BitGrid;
import common.DecodedData;
import common.GridSampler;
import common.PerspectiveMapper;

import detection.Detector;

public final class DataMatrixReader implements CodeReader {
    /**
     * Shared zero-length array reported as the result points on the pure path, so no corner
     * positions are returned there.
     */
    public static final Point[] EMPTY_POINTS = new Point[0];
    /**
     * One decoder instance created with the reader and reused by every decode call on both paths.
     */
    public final com.google.zxing.datamatrix.decoder.a_2 decoder = new com.google.zxing.datamatrix.decoder.a_2();

    @Override
    public final ScanResult decode(BitmapSource image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        DecodedData decoderResult;
        Point[] points;
        // Only the presence of the key is checked; its value is ignored, and a null map takes the
        // detector path.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitGrid bits = image.blackMatrix();
            int[] topLeftOnBit = bits.topLeft();
            int[] bottomRightOnBit = bits.bottomRight();
            // Without both extreme set-bit corners there is nothing to measure, so the decode ends
            // with NotFoundException.c.
            if (topLeftOnBit == null || bottomRightOnBit == null) {
                throw NotFoundException.c;
            }
            int width = bits.width;
            int minDim = topLeftOnBit[0];
            int maxDim = topLeftOnBit[1];

            int x = minDim;

            // Walk the first dark run to measure the module size.
            while (x < width && bits.get(x, maxDim)) {
                x++;
            }
            if (x == width) {
                throw NotFoundException.c;
            }

            // Continuing the example, 14 - 10 gives a module size of 4 pixels; zero means the
            // top-left pixel itself tested unset on that row.
            int moduleSize = x - topLeftOnBit[0];
            if (moduleSize == 0) {
                throw NotFoundException.c;
            }

            int topRightY = topLeftOnBit[1];
            int bottomRightY = bottomRightOnBit[1];
            int leftX = topLeftOnBit[0];
            int rightX = bottomRightOnBit[0];
            // Module counts come from the bounding box span divided by module size, with integer
            // truncation. Example: leftX 10 and rightX 89 give 80 / 4 = 20 columns.
            int matrixWidth = (rightX - leftX + 1) / moduleSize;
            int matrixHeight = (bottomRightY - topRightY + 1) / moduleSize;
            if (matrixWidth <= 0 || matrixHeight <= 0) {
                throw NotFoundException.c;
            }

            // Sample at module centres.
            int nudge = moduleSize / 2;
            topRightY += nudge;
            leftX += nudge;
            BitGrid bits2 = new BitGrid(matrixWidth, matrixHeight);
            for (int y = 0; y < matrixHeight; y++) {
                int iOffset = topRightY + y * moduleSize;
                for (int x1 = 0; x1 < matrixWidth; x1++) {
                    if (bits.get(leftX + x1 * moduleSize, iOffset)) {
                        bits2.set(x1, y);
                    }
                }
            }
            // The freshly built grid holds one bit per module and is the only input the decoder
            // sees on this path.
            decoderResult = decoder.a(bits2);
            points = EMPTY_POINTS;
        } else {
            BitGrid bits3 = image.blackMatrix();
            Detector detector = new Detector(bits3);
            // Index 2 is taken as bottomRight0 and index 3 as bottomLeft, so the cycle measured
            // below runs topLeft, topRight, bottomLeft, bottomRight0, topLeft.
            Point[] finderCorners = detector.finder.findCorners();
            Point topLeft = finderCorners[0];
            Point topRight = finderCorners[1];
            Point bottomLeft = finderCorners[3];
            Point bottomRight0 = finderCorners[2];
            // detector.distance returns an int, and the four values are the lengths of the cycle's
            // edges used to pick a rotation.
            int steps = detector.distance(topLeft, topRight);
            int stepsB = detector.distance(topRight, bottomLeft);
            int stepsC = detector.distance(bottomLeft, bottomRight0);
            int stepsD = detector.distance(bottomRight0, topLeft);
            // Each branch writes a rotation of the same cycle. After all three tests, the
            // endpoints of the shortest edge sit at order[1] and order[2], and the earlier edge
            // wins on ties because every comparison is strict.
            Point[] order = new Point[4];
            order[0] = bottomRight0;
            order[1] = topLeft;
            order[2] = topRight;
            order[3] = bottomLeft;

            if (steps > stepsB) {
                order[0] = topLeft;
                order[1] = topRight;
                order[2] = bottomLeft;
                order[3] = bottomRight0;
                steps = stepsB;
            }
            if (steps > stepsC) {
                order[0] = topRight;
                order[1] = bottomLeft;
                order[2] = bottomRight0;
                order[3] = topLeft;
            } else {
                // Here stepsC takes the running minimum, so the test against stepsD compares it
                // with the smallest of the first three edges.
                stepsC = steps;
            }
            if (stepsC > stepsD) {
                order[0] = bottomLeft;
                order[1] = bottomRight0;
                order[2] = topLeft;
                order[3] = topRight;
            }
            Point topLeftFin = order[0];
            Point bottomLeftFin = order[1];
            Point topRightFin = order[2];
            Point bottomRightFin = order[3];
            // Addition binds tighter than the shift, so this is (distance + 1) * 4. A distance of
            // 9 gives 40.
            int shift = detector.distance(topLeftFin, bottomRightFin) + 1 << 2;
            Point probe = Detector.scaleAroundByShortDistance(bottomLeftFin, topRightFin, shift);
            Point probeReverse = Detector.scaleAroundByShortDistance(topRightFin, bottomLeftFin, shift);
            int probeDistance = detector.distance(probe, topLeftFin);
            int reverseDistance = detector.distance(probeReverse, bottomRightFin);
            // The two probes are compared against opposite corners to decide orientation; the else
            // branch rotates the four points by one place.
            if (probeDistance < reverseDistance) {
                order[0] = topLeftFin;
                order[1] = bottomLeftFin;
                order[2] = topRightFin;
                order[3] = bottomRightFin;
            } else {
                order[0] = bottomLeftFin;
                order[1] = topRightFin;
                order[2] = bottomRightFin;
                order[3] = topLeftFin;
            }
            Point bottomLeftGood = order[0];
            Point topLeftGood = order[1];
            Point topRightGood = order[2];
            Point bottomRightGood = order[3];
            int dim0n = detector.distance(bottomLeftGood, bottomRightGood);
            // Both probes are recomputed from the reoriented corners before the fourth corner is
            // estimated.
            topLeftFin = Detector.scaleAroundByShortDistance(bottomLeftGood, topLeftGood, detector.distance(topLeftGood, bottomRightGood) + 1 << 2);
            bottomLeftFin = Detector.scaleAroundByShortDistance(topRightGood, topLeftGood, dim0n + 1 << 2);
            dim0n = detector.distance(topLeftFin, bottomRightGood);
            int dim1n = detector.distance(bottomLeftFin, bottomRightGood);

            // Two candidates for the missing fourth corner.
            float x = bottomRightGood.x + (topRightGood.x - topLeftGood.x) / (dim0n + 1);
            float y = bottomRightGood.y + (topRightGood.y - topLeftGood.y) / (dim0n + 1);
            Point p0NewFinie = new Point(x, y);
            float x1 = bottomRightGood.x + (bottomLeftGood.x - topLeftGood.x) / (dim1n + 1);
            float y1 = bottomRightGood.y + (bottomLeftGood.y - topLeftGood.y) / (dim1n + 1);
            Point p1NewFinie = new Point(x1, y1);
            // If both candidates are inside the image, p1 is used unless p0's summed distance is
            // strictly larger. If only one is inside, that one is used; if neither is, the result
            // is null.
            if (detector.isInImage(p0NewFinie)) {
                if (detector.isInImage(p1NewFinie)) {
                    steps = detector.distance(topLeftFin, p0NewFinie) + detector.distance(bottomLeftFin, p0NewFinie);
                    stepsB = detector.distance(topLeftFin, p1NewFinie) + detector.distance(bottomLeftFin, p1NewFinie);
                    if (steps <= stepsB) {
                        p0NewFinie = p1NewFinie;
                    }
                }
            } else if (!detector.isInImage(p1NewFinie)) {
                p0NewFinie = null;
            } else {
                p0NewFinie = p1NewFinie;
            }
            order[3] = p0NewFinie;
            // A null fourth corner means no candidate lay inside the image, so detection fails
            // here.
            if (order[3] == null) {
                throw NotFoundException.c;
            }

            Point cA = order[0];
            Point cB = order[1];
            Point cC = order[2];
            Point cD = order[3];
            int delta0 = detector.distance(cA, cD) + 1;
            Point shiftedTop = Detector.scaleAroundByShortDistance(cA, cB, detector.distance(cC, cD) + 1 << 2);
            Point shiftedRight = Detector.scaleAroundByShortDistance(cC, cB, delta0 << 2);
            int delta1 = detector.distance(shiftedTop, cD) + 1;
            int delta2 = detector.distance(shiftedRight, cD) + 1;
            // Odd counts are rounded up to the next even value, so 15 becomes 16 and 16 stays 16.
            int dimensionTop = (delta1 & 1) == 1 ? delta1 + 1 : delta1;
            int dimensionRight = (delta2 & 1) == 1 ? delta2 + 1 : delta2;
            // The centroid of the four corners is the reference point each corner is passed
            // through Detector.moveAway with.
            float cX = (cA.x + cB.x + cC.x + cD.x) / 4;
            float cY = (cA.y + cB.y + cC.y + cD.y) / 4;
            cA = Detector.moveAway(cA, cX, cY);
            cB = Detector.moveAway(cB, cX, cY);
            cC = Detector.moveAway(cC, cX, cY);
            cD = Detector.moveAway(cD, cX, cY);
            // As above, the shift is four times the even dimension. A dimension of 16 gives 64.
            int shiftRight = dimensionRight << 2;
            Point movedShifted = Detector.scaleAroundByShortDistance(cA, cB, shiftRight);
            int shiftTop = dimensionTop << 2;

            // Each corrected corner comes from two chained scaleAroundByShortDistance calls, first
            // toward one neighbour and then toward the other.
            Point[] corrected = new Point[4];
            corrected[0] = Detector.scaleAroundByShortDistance(movedShifted, cD, shiftTop);
            corrected[1] = Detector.scaleAroundByShortDistance(Detector.scaleAroundByShortDistance(cB, cA, shiftRight), cC, shiftTop);
            corrected[2] = Detector.scaleAroundByShortDistance(Detector.scaleAroundByShortDistance(cC, cD, shiftRight), cB, shiftTop);
            corrected[3] = Detector.scaleAroundByShortDistance(Detector.scaleAroundByShortDistance(cD, cC, shiftRight), cA, shiftTop);
            Point topLeftConv = corrected[0];
            Point bottomLeftConv = corrected[1];
            Point topRightConv = corrected[2];
            Point bottomRightConv = corrected[3];
            int dimT = detector.distance(topLeftConv, bottomRightConv) + 1;
            int dimR = detector.distance(topRightConv, bottomRightConv) + 1;
            // The grid dimensions are forced even, as above, before the aspect test.
            if ((dimT & 1) == 1) {
                dimT += 1;
            }
            if ((dimR & 1) == 1) {
                dimR += 1;
            }

            // Nearly square symbols are sampled as squares.
            if (4 * dimT < 7 * dimR && 4 * dimR < 7 * dimT) {
                dimT = Math.max(dimT, dimR);
                // dimT already holds the maximum, so this copies it into dimR.
                dimR = Math.max(dimT, dimR);
            }

            // The source square spans module centres from (0.5, 0.5) to (dimT - 0.5, dimR - 0.5).
            // It is mapped onto the corrected corners in the order listed, so each grid cell is
            // read at its centre.
            BitGrid sampled = GridSampler.sampleGrid(
                    bits3, dimT, dimR, PerspectiveMapper.quadrilateralToQuadrilateral(
                            0.5f,
                            0.5f,
                            dimT - 0.5f,
                            0.5f,
                            dimT - 0.5f,
                            dimR - 0.5f,
                            0.5f,
                            dimR - 0.5f,
                            topLeftConv.x,
                            topLeftConv.y,
                            bottomRightConv.x,
                            bottomRightConv.y,
                            topRightConv.x,
                            topRightConv.y,
                            bottomLeftConv.x,
                            bottomLeftConv.y
                    )
            );
            // The reported points are the corrected corners, not the raw detector corners.
            points = new Point[]{topLeftConv, bottomLeftConv, topRightConv, bottomRightConv};
            decoderResult = decoder.a(sampled);
        }
        ScanResult result = new ScanResult(
                decoderResult.text,
                decoderResult.bytes,
                points,
                BarcodeFormat.DATA_MATRIX
        );
        // Metadata is attached only when the decoder supplied it, so a missing entry means the
        // decoder returned null.
        List byteSegments = decoderResult.byteSegments;
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.ecLevel;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * Does nothing; neither of the reader's final fields is touched between decodes.
     */
    @Override
    public final void reset() {
    }
}
