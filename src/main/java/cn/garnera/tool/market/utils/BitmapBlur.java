/*
 * Blurs a bitmap with a two-pass sliding-window filter. Each colour channel is first averaged
 * along every row into three per-channel arrays. Those arrays are then averaged down every column
 * and written back into the pixel buffer, which is finally copied into the bitmap. A window of
 * 2r+1 pixels weights each member by r+1 minus its distance from the centre, so the weights form a
 * triangle that sums to (r+1)^2. A lookup table turns each weighted sum into an average, pixels at
 * the image edges are repeated where the window runs past them, and alpha is kept from the source.
 */
package cn.garnera.tool.market.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

/**
 * Fast Blur Algorithm (Box Blur, Gaussian like)
 */
public final class BitmapBlur {
    /**
     * Private so the class is used only through its static method.
     */
    private BitmapBlur() {
    }

    /**
     *
     * @param blurRadius
     *            of Box Blur , must be greater than 0
     * @param canReuseInBitmap
     *            is it acceptable to reuse the input bitmap and draw over its
     *            pixels
     * @return bitmap with blurred pixels, or null if blurRadius is not greater than 0
     */
    @SuppressLint("NewApi")
    static Bitmap blur(Bitmap bitmapSrc,
                               int blurRadius,
                               boolean canReuseInBitmap) {
        Bitmap bitmap;
        int blurPixel;
        // A radius of zero or below returns null without reading the source, so callers must
        // handle a null result.
        if (blurRadius <= 0) {
            bitmap = null;
        } else {
            // The source is copied to a mutable bitmap first unless reuse is allowed.
            bitmap = canReuseInBitmap ? bitmapSrc
                    : bitmapSrc.copy(bitmapSrc.getConfig(), true);
            // blurPixel holds the image width from here on.
            blurPixel = bitmap.getWidth();
            int h = bitmap.getHeight();
            // The whole image is read into one packed ARGB int array in row-major order, with
            // index y*width+x.
            int[] aiPixels = new int[blurPixel * h];
            bitmap.getPixels(aiPixels, 0, blurPixel, 0, 0, blurPixel, h);
            // These are the last column and last row indices, used to clamp the window at the
            // edges.
            int iXSize = blurPixel - 1;
            int iYSize = h - 1;
            int pixelsNum = blurPixel * h;
            // The window length is 2r+1, which is also the number of slots in the ring buffer
            // aiMt.
            int blurRadiusPlus = blurRadius + 1
                    + blurRadius;
            int[] iRedSum = new int[pixelsNum];
            int[] iGreenSum = new int[pixelsNum];
            int[] iBlueSum = new int[pixelsNum];
            // iVMIN is sized for the longer side because it first caches per-column offsets for
            // the horizontal pass and then per-row offsets for the vertical pass.
            int[] iVMIN = new int[Math.max(blurPixel, h)];

            // (2r+2)>>1 is r+1, so build_multiply1 is (r+1)^2, the sum of the triangle weights;
            // for r=1 the weights 1,2,1 sum to 4.
            int blurRadiusPlus_I = (blurRadiusPlus + 1) >> 1, build_multiply1 = blurRadiusPlus_I
                    * blurRadiusPlus_I;
            int build_multiply2 = build_multiply1 * 256;
            // The table has 256*(r+1)^2 entries, which covers the largest weighted sum
            // 255*(r+1)^2, and aiDiv[n] is n/(r+1)^2. For example, with r=1 and red values
            // 10,20,30, the sum 10+40+30=80 gives aiDiv[80]=20. The size grows with the square of
            // the radius: r=50 gives 665,856 ints.
            int[] aiDiv = new int[build_multiply2];
            // build division lookup table
            for (int nTemp = 0; nTemp < build_multiply2; nTemp++) {
                aiDiv[nTemp] = (nTemp / build_multiply1);
            }
            // aiMt is a ring buffer holding the R, G and B values of the 2r+1 pixels currently
            // inside the window.
            int[][] aiMt = new int[blurRadiusPlus][3];
            // horizontal pass
            int iStick_I;
            int iRadiusPlus1;
            // This is the horizontal pass; yi walks the per-channel output arrays in the same
            // row-major order as aiPixels.
            for (int n0 = 0, yi = 0, iStickPixel, iStackPointer; n0 < h; n0++) {
                // iSum is the weighted total, iOutSum is the plain sum of the left half plus the
                // centre (weights that fall as the window moves), and iInSum is the plain sum of
                // the right half.
                int iInSum_R = 0, iOutSum_R = 0, iSum_R = 0;
                int iInSum_G = 0, iOutSum_G = 0, iSum_G = 0;
                int iInSum_B = 0, iOutSum_B = 0, iSum_B = 0;
                for (int i = -blurRadius; i <= blurRadius; i++) {
                    // Math.max(i,0) repeats column 0 for positions left of the image, and Math.min
                    // keeps the index inside images narrower than r+1.
                    iStickPixel = aiPixels[Math.min(iXSize,
                            Math.max(i, 0))
                            + n0 * blurPixel];
                    iStick_I = i + blurRadius;
                    aiMt[iStick_I][0] = (iStickPixel & 0xff0000) >> 16;
                    aiMt[iStick_I][1] = (iStickPixel & 0x00ff00) >> 8;
                    aiMt[iStick_I][2] = (iStickPixel & 0x0000ff) >> 0;

                    // The weight is r+1-|i|; for r=2 the five positions get 1,2,3,2,1.
                    iRadiusPlus1 = blurRadius + 1 - Math.abs(i);

                    iSum_R += aiMt[iStick_I][0] * iRadiusPlus1;
                    iSum_G += aiMt[iStick_I][1] * iRadiusPlus1;
                    iSum_B += aiMt[iStick_I][2] * iRadiusPlus1;

                    // Pixels right of the centre go to the in-sum, and the centre and left pixels
                    // go to the out-sum.
                    if (i > 0) {
                        iInSum_R += aiMt[iStick_I][0];
                        iInSum_G += aiMt[iStick_I][1];
                        iInSum_B += aiMt[iStick_I][2];
                    } else {
                        iOutSum_R += aiMt[iStick_I][0];
                        iOutSum_G += aiMt[iStick_I][1];
                        iOutSum_B += aiMt[iStick_I][2];
                    }
                }
                // The ring pointer starts at slot r, the centre of the initial window.
                iStackPointer = blurRadius;
                for (int n1 = 0; n1 < blurPixel; n1++) {
                    // The stored values are averages in 0..255 and feed the vertical pass.
                    iRedSum[yi] = aiDiv[iSum_R];
                    iGreenSum[yi] = aiDiv[iSum_G];
                    iBlueSum[yi] = aiDiv[iSum_B];

                    // Subtracting the out-sum lowers the weight of every left-half and centre
                    // pixel by one, which brings the leftmost pixel to zero.
                    iSum_R -= iOutSum_R;
                    iSum_G -= iOutSum_G;
                    iSum_B -= iOutSum_B;
                    // Remove pixel outside of the radius
                    iStick_I = (iStackPointer - blurRadius + blurRadiusPlus)
                            % blurRadiusPlus;
                    iOutSum_R -= aiMt[iStick_I][0];
                    iOutSum_G -= aiMt[iStick_I][1];
                    iOutSum_B -= aiMt[iStick_I][2];
                    // Add next Pixel
                    if (n0 == 0) {
                        iVMIN[n1] = Math.min(n1 + blurRadius + 1, iXSize);
                    }
                    iStickPixel = aiPixels[n0 * blurPixel + iVMIN[n1]];

                    aiMt[iStick_I][0] = (iStickPixel & 0xff0000) >> 16;
                    aiMt[iStick_I][1] = (iStickPixel & 0x00ff00) >> 8;
                    aiMt[iStick_I][2] = (iStickPixel & 0x0000ff) >> 0;

                    iInSum_R += aiMt[iStick_I][0];
                    iInSum_G += aiMt[iStick_I][1];
                    iInSum_B += aiMt[iStick_I][2];

                    // Adding the updated in-sum raises the weight of every right-half pixel by
                    // one, so the newcomer enters with weight 1.
                    iSum_R += iInSum_R;
                    iSum_G += iInSum_G;
                    iSum_B += iInSum_B;

                    // The pointer moves to the new centre, and that pixel shifts from the in-sum
                    // to the out-sum because its weight will fall from now on.
                    iStackPointer = (iStackPointer + 1) % blurRadiusPlus;
                    iStick_I = iStackPointer % blurRadiusPlus;

                    iOutSum_R += aiMt[iStick_I][0];
                    iOutSum_G += aiMt[iStick_I][1];
                    iOutSum_B += aiMt[iStick_I][2];

                    iInSum_R -= aiMt[iStick_I][0];
                    iInSum_G -= aiMt[iStick_I][1];
                    iInSum_B -= aiMt[iStick_I][2];
                    yi++;
                }
            }
            // vertical pass
            for (int valueX = 0, x, yi, p, stickI, iStackPointer; valueX < blurPixel; valueX++) {
                int iInSum_R = 0, iOutSum_R = 0, iSum_R = 0;
                int iInSum_G = 0, iOutSum_G = 0, iSum_G = 0;
                int iInSum_B = 0, iOutSum_B = 0, iSum_B = 0;
                // x is the row offset of the window's top entry, starting r rows above row 0;
                // Math.max(0,x) makes those positions repeat row 0.
                x = -blurRadius * blurPixel;
                for (int i = -blurRadius; i <= blurRadius; i++) {
                    yi = Math.max(0, x) + valueX;
                    stickI = i + blurRadius;
                    aiMt[stickI][0] = iRedSum[yi];
                    aiMt[stickI][1] = iGreenSum[yi];
                    aiMt[stickI][2] = iBlueSum[yi];

                    iRadiusPlus1 = blurRadius + 1 - Math.abs(i);

                    iSum_R += iRedSum[yi] * iRadiusPlus1;
                    iSum_G += iGreenSum[yi] * iRadiusPlus1;
                    iSum_B += iBlueSum[yi] * iRadiusPlus1;

                    if (i > 0) {
                        iInSum_R += aiMt[stickI][0];
                        iInSum_G += aiMt[stickI][1];
                        iInSum_B += aiMt[stickI][2];
                    } else {
                        iOutSum_R += aiMt[stickI][0];
                        iOutSum_G += aiMt[stickI][1];
                        iOutSum_B += aiMt[stickI][2];
                    }

                    // Once i reaches the last row index, x stops advancing, so window positions
                    // below the image reuse the last row.
                    if (i < iYSize) {
                        x += blurPixel;
                    }
                }
                iStackPointer = blurRadius;
                yi = valueX;
                for (int kACC = 0; kACC < h; kACC++) {
                    // Alpha comes from the original pixel, which the horizontal pass never
                    // changed, and is combined with the averaged R, G and B.
                    aiPixels[yi] = (0xff000000 & aiPixels[yi]) | (aiDiv[iSum_R] << 16)
                            | (aiDiv[iSum_G] << 8) | aiDiv[iSum_B];
                    iSum_R -= iOutSum_R;
                    iSum_G -= iOutSum_G;
                    iSum_B -= iOutSum_B;

                    iStick_I = (iStackPointer - blurRadius + blurRadiusPlus)
                            % blurRadiusPlus;

                    iOutSum_R -= aiMt[iStick_I][0];
                    iOutSum_G -= aiMt[iStick_I][1];
                    iOutSum_B -= aiMt[iStick_I][2];
                    // iVMIN is overwritten with row offsets (row times width) while processing
                    // column 0. This reuse works only because the horizontal pass has already
                    // finished with the column values.
                    if (valueX == 0) {
                        iVMIN[kACC] = Math.min(kACC + blurRadius + 1, iYSize) * blurPixel;
                    }
                    p = valueX + iVMIN[kACC];
                    aiMt[iStick_I][0] = iRedSum[p];
                    aiMt[iStick_I][1] = iGreenSum[p];
                    aiMt[iStick_I][2] = iBlueSum[p];

                    iInSum_R += aiMt[iStick_I][0];
                    iInSum_G += aiMt[iStick_I][1];
                    iInSum_B += aiMt[iStick_I][2];
                    iSum_R += iInSum_R;
                    iSum_G += iInSum_G;
                    iSum_B += iInSum_B;
                    iStackPointer = (iStackPointer + 1) % blurRadiusPlus;
                    // The pointer is already below the window length, so it indexes the ring
                    // directly.
                    iStick_I = iStackPointer;
                    iOutSum_R += aiMt[iStick_I][0];
                    iOutSum_G += aiMt[iStick_I][1];
                    iOutSum_B += aiMt[iStick_I][2];

                    iInSum_R -= aiMt[iStick_I][0];
                    iInSum_G -= aiMt[iStick_I][1];
                    iInSum_B -= aiMt[iStick_I][2];
                    yi += blurPixel;
                }
            }
            // When canReuseInBitmap is true, this overwrites the caller's bitmap, which must be
            // mutable for setPixels.
            bitmap.setPixels(aiPixels, 0, blurPixel, 0, 0, blurPixel, h);
        }
        return bitmap;
    }
}
