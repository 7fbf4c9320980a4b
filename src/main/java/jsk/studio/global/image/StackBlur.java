/*
 * Blurs a bitmap with a stack blur, where each pixel becomes a weighted average of its neighbours
 * within blurRadius and the weights rise linearly toward the centre. A horizontal pass writes into
 * separate red, green and blue arrays, then a vertical pass writes back into the pixel array. Both
 * passes slide a window along a row or column, keeping a ring buffer of the pixels inside it plus
 * running sums. Each output pixel therefore costs a fixed number of steps whatever the radius. The
 * running sums are static fields shared by every call.
 */
package jsk.studio.global.image;

import android.graphics.Bitmap;
import android.util.Log;

public class StackBlur {

    /**
     * The static fields below hold blurBitmap's running sums and scratch values. Each pass resets
     * the sums at the start of every row or column.
     */
    private static int weight;

    private static int radius;

    private static int redSum;

    private static int greenSum;

    private static int blueSum;

    private static int rightRed;

    private static int leftRed;

    private static int rightGreen;

    private static int leftGreen;

    private static int rightBlue;

    private static int leftBlue;

    private static int pixel;

    private static int[] kernelRow;


    /**
     * Downscales by scale first, then blurs with blurRadius. The result keeps the
     * scaled size: for example, 400x300 at scale 0.5 gives a 200x150 bitmap. A radius below 1
     * returns null.
     */
    public static Bitmap blurBitmap(Bitmap compressedIcon, float scale, int blurRadius) {

        Bitmap sentBitmap = Bitmap.createScaledBitmap(compressedIcon, Math.round(compressedIcon.getWidth() * scale), Math.round(compressedIcon.getHeight() * scale), false);
        // Copying with true gives a mutable bitmap, which setPixels at the end needs. The caller's
        // bitmap is never written to.
        sentBitmap = sentBitmap.copy(sentBitmap.getConfig(), true);

        // The check runs after scaling and copying, so a radius below 1 still pays for both.
        if (blurRadius < 1) {
            return null;
        }

        // Get the image's width and height
        final int width = sentBitmap.getWidth();
        final int height = sentBitmap.getHeight();
        final int[] pix = new int[width * height];
        Log.e("pix", width + " " + height + " " + pix.length);
        sentBitmap.getPixels(pix, 0, width, 0, 0, width, height);

        final int widthMinus1 = width - 1;
        final int heightMinus1 = height - 1;
        final int size = width * height;
        // The window holds 2r+1 pixels; for r = 2 that is 5.
        final int kernelWidth = blurRadius + blurRadius + 1;

        final int[] red = new int[size];
        final int[] green = new int[size];
        final int[] blue = new int[size];
        // Caches source indices: column indices during the horizontal pass and row offsets during
        // the vertical pass. That is why its length is the larger dimension.
        final int[] verticalMinimumArray = new int[Math.max(width, height)];

        // With r = 2 the window weights are 1,2,3,2,1, which sum to 9 = (r+1)^2. That is what
        // these two lines compute, since (2r+2)>>1 equals r+1. dv turns a weighted sum into its
        // average by integer division. Its size keeps the largest possible sum, 255 times the
        // divisor, in range.
        int divisor = (kernelWidth + 1) >> 1;
        divisor = divisor * divisor;
        final int[] dv = new int[256 * divisor];
        for (int i = 0; i < 256 * divisor; i++) {
            dv[i] = (i / divisor);
        }

        int stackIndex;
        int stackPointer;

        // Ring buffer of the RGB values currently inside the window, one slot per window position.
        final int[][] stack = new int[kernelWidth][3];

        int sir[];
        int rbs;
        final int radiusPlus1 = blurRadius + 1;
        int yi = 0;
        // index of the first pixel of the current row
        int rowStart = 0;

        int currentPixel;
        // horizontal pass
        for (int y = 0; y < height; y++) {

            redSum = 0;
            greenSum = 0;
            blueSum = 0;
            rightRed = 0;
            rightGreen = 0;
            rightBlue = 0;
            leftRed = 0;
            leftGreen = 0;
            leftBlue = 0;

            // Primes the window for this row. Positions left of the image clamp to column 0, so
            // the first pixel counts r+1 times. The left sums take the centre and everything
            // before it; the right sums take the pixels after it.
            for (int i = -blurRadius; i <= blurRadius; i++) {
                pixel = pix[yi + (Math.min(widthMinus1, Math.max(i, 0)))];
                sir = stack[i + blurRadius];
                // Only RGB is kept here. The vertical pass takes alpha back from pix when it
                // writes each pixel.
                sir[0] = (pixel & 0xff0000) >> 16;
                sir[1] = (pixel & 0x00ff00) >> 8;
                sir[2] = (pixel & 0x0000ff);
                rbs = radiusPlus1 - Math.abs(i);
                redSum += sir[0] * rbs;
                greenSum += sir[1] * rbs;
                blueSum += sir[2] * rbs;
                if (i > 0) {
                    rightRed += sir[0];
                    rightGreen += sir[1];
                    rightBlue += sir[2];
                } else {
                    leftRed += sir[0];
                    leftGreen += sir[1];
                    leftBlue += sir[2];
                }
            }
            stackPointer = blurRadius;

            for (int x = 0; x < width; x++) {
                red[yi] = dv[redSum];
                green[yi] = dv[greenSum];
                blue[yi] = dv[blueSum];

                // Stepping one pixel right lowers the weight of every pixel up to the centre by
                // one, so the whole left sum comes off the total.
                redSum -= leftRed;
                greenSum -= leftGreen;
                blueSum -= leftBlue;

                // This slot holds the pixel leaving the window, r positions behind the centre. It
                // is removed from the left sum and then reused for the pixel entering on the
                // right.
                stackIndex = stackPointer - blurRadius + kernelWidth;
                kernelRow = stack[stackIndex % kernelWidth];

                leftRed -= kernelRow[0];
                leftGreen -= kernelRow[1];
                leftBlue -= kernelRow[2];

                // The entering column, x+r+1 clamped to the last column, is the same for every
                // row. It is computed on the first row and reused; with width 10 and r = 2, x = 8
                // reads column 9.
                if (y == 0) {
                    verticalMinimumArray[x] = Math.min(x + blurRadius + 1, widthMinus1);
                }
                currentPixel = pix[rowStart + verticalMinimumArray[x]];

                kernelRow[0] = (currentPixel & 0xff0000) >> 16;
                kernelRow[1] = (currentPixel & 0x00ff00) >> 8;
                kernelRow[2] = (currentPixel & 0x0000ff);

                rightRed += kernelRow[0];
                rightGreen += kernelRow[1];
                rightBlue += kernelRow[2];

                // Every pixel now right of centre gains one weight, so the whole right sum goes
                // onto the total.
                redSum += rightRed;
                greenSum += rightGreen;
                blueSum += rightBlue;

                // The pixel that becomes the new centre moves from the right sums to the left
                // sums, keeping the split the priming loop set up.
                stackPointer = (stackPointer + 1) % kernelWidth;
                sir = stack[stackPointer % kernelWidth];

                leftRed += sir[0];
                leftGreen += sir[1];
                leftBlue += sir[2];

                rightRed -= sir[0];
                rightGreen -= sir[1];
                rightBlue -= sir[2];

                ++yi;
            }
            rowStart += width;
        }

        // vertical pass
        int verticalMin = 0;
        int currentRow = -blurRadius * width;
        radius = blurRadius;
        for (int x = 0; x < width; x++) {
            redSum = 0;
            greenSum = 0;
            blueSum = 0;
            rightRed = 0;
            rightGreen = 0;
            rightBlue = 0;
            leftRed = 0;
            leftGreen = 0;
            leftBlue = 0;

            // Starts r rows above the top; the Math.max below clamps those rows to row 0.
            currentRow = -blurRadius * width;
            for (int i = -blurRadius; i <= blurRadius; i++) {
                verticalMin = Math.max(0, currentRow) + x;

                sir = stack[i + blurRadius];

                sir[0] = red[verticalMin];
                sir[1] = green[verticalMin];
                sir[2] = blue[verticalMin];

                weight = radiusPlus1 - Math.abs(i);

                redSum += red[verticalMin] * weight;
                greenSum += green[verticalMin] * weight;
                blueSum += blue[verticalMin] * weight;

                if (i > 0) {
                    rightRed += sir[0];
                    rightGreen += sir[1];
                    rightBlue += sir[2];
                } else {
                    leftRed += sir[0];
                    leftGreen += sir[1];
                    leftBlue += sir[2];
                }

                // Comparing i with the last row index stops the offset once it reaches the bottom
                // row, so short images repeat their last row. With height 3 and r = 5, the window
                // reads row 0 six times, row 1 once and row 2 four times.
                if (i < heightMinus1) {
                    currentRow += width;
                }
            }

            verticalMin = x;
            stackIndex = radius;
            for (int y = 0; y < height; y++) {
                // Keeps the alpha of the pixel at this index and packs in the averaged channels.
                // pix still holds the source pixel here, because the horizontal pass wrote only to
                // the channel arrays.
                pix[verticalMin] = (0xff000000 & pix[verticalMin]) | (dv[redSum] << 16) | (dv[greenSum] << 8) | dv[blueSum];


                redSum -= leftRed;
                greenSum -= leftGreen;
                blueSum -= leftBlue;

                stackPointer = stackIndex - radius + kernelWidth;
                kernelRow = stack[stackPointer % kernelWidth];

                leftRed -= kernelRow[0];
                leftGreen -= kernelRow[1];
                leftBlue -= kernelRow[2];

                if (x == 0) {
                    // Stores the offset of the entering row, y+r+1 clamped to the last row. It is
                    // computed on the first column and reused for every later column, overwriting
                    // the column indices cached by the horizontal pass.
                    verticalMinimumArray[y] = Math.min(y + radiusPlus1, heightMinus1) * width;
                }

                currentPixel = verticalMinimumArray[y] + x;

                kernelRow[0] = red[currentPixel];
                kernelRow[1] = green[currentPixel];
                kernelRow[2] = blue[currentPixel];

                rightRed += kernelRow[0];
                rightGreen += kernelRow[1];
                rightBlue += kernelRow[2];

                redSum += rightRed;
                greenSum += rightGreen;
                blueSum += rightBlue;

                stackIndex = (stackIndex + 1) % kernelWidth;
                kernelRow = stack[(stackIndex) % kernelWidth];

                leftRed += kernelRow[0];
                leftGreen += kernelRow[1];
                leftBlue += kernelRow[2];

                rightRed -= kernelRow[0];
                rightGreen -= kernelRow[1];
                rightBlue -= kernelRow[2];

                verticalMin += width;
            }
        }

        Log.e("pix", width + " " + height + " " + pix.length);
        // Writes the blurred pixels into the mutable copy, which keeps the scaled size.
        sentBitmap.setPixels(pix, 0, width, 0, 0, width, height);
        return (sentBitmap);
    }
}
