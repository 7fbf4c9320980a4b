/*
 * Builds the colour looks that effect thumbnails preview, one public method for each of nineteen
 * looks, each working on a single ImageView. Four private helpers turn a few numbers into an
 * Android ColorMatrix and set it on the view, and the public methods pick a helper or give a full
 * matrix of their own. Each call replaces whatever filter the view had, and the first look clears
 * it, so a reused view never keeps the look of the row it showed before.
 */
package jsk.studio.global;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The looks that the effect list previews on its thumbnails. Each call replaces the view's earlier
 * filter, so a recycled row shows only the look of its new position.
 */
public class EffectFilters {

    /**
     * Takes a 4x5 matrix in row order: each row computes one of red, green, blue and alpha from
     * the four inputs, and the fifth column adds a constant on the 0..255 scale.
     */
    private static void apply(ImageView imageView, float[] matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(matrix)));
    }

    /**
     * At 0 the colour becomes its grey, at 1 it stays as it is, and above 1 the colours get
     * stronger than the source.
     */
    private static void saturate(ImageView imageView, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * Alpha keeps a factor of 1, so only the three colour channels are scaled.
     */
    private static void scale(ImageView imageView, float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(red, green, blue, 1);
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * The offset keeps mid-grey fixed while contrast stretches values away from it, and brightness
     * then moves everything. For contrast 1.6 and brightness 0 the offset is -76.8, so 128 maps to
     * 128 but 200 maps to 243.2. For contrast 1 it is simply the brightness.
     */
    private static void contrast(ImageView imageView, float contrast, float brightness) {
        float offset = (1 - contrast) * 128 + brightness;
        apply(imageView, new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0});
    }

    /** Original. */
    public static void applyEffect0(ImageView imageView) {
        // No filter at all, so code that reads the view's filter gets null for this look.
        imageView.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView imageView) {
        saturate(imageView, 0);
    }

    /** Sepia. */
    public static void applyEffect2(ImageView imageView) {
        apply(imageView, new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Negative. */
    public static void applyEffect3(ImageView imageView) {
        // Each channel becomes 255 minus itself, so black and white swap places and alpha is left
        // alone.
        apply(imageView, new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }

    /** Warm. */
    public static void applyEffect4(ImageView imageView) {
        scale(imageView, 1.2f, 1.05f, 0.8f);
    }

    /** Cool. */
    public static void applyEffect5(ImageView imageView) {
        scale(imageView, 0.8f, 1.0f, 1.25f);
    }

    /** High contrast. */
    public static void applyEffect6(ImageView imageView) {
        contrast(imageView, 1.6f, 0);
    }

    /** Bright. */
    public static void applyEffect7(ImageView imageView) {
        // Contrast 1 makes the offset equal to the brightness, so 40 is added to every channel,
        // and the results are clamped at 255.
        contrast(imageView, 1, 40);
    }

    /** Dark. */
    public static void applyEffect8(ImageView imageView) {
        contrast(imageView, 1, -40);
    }

    /** Vivid. */
    public static void applyEffect9(ImageView imageView) {
        saturate(imageView, 2);
    }

    /** Faded. */
    public static void applyEffect10(ImageView imageView) {
        saturate(imageView, 0.4f);
    }

    /** Red. */
    public static void applyEffect11(ImageView imageView) {
        scale(imageView, 1.4f, 0.7f, 0.7f);
    }

    /** Green. */
    public static void applyEffect12(ImageView imageView) {
        scale(imageView, 0.7f, 1.4f, 0.7f);
    }

    /** Blue. */
    public static void applyEffect13(ImageView imageView) {
        scale(imageView, 0.7f, 0.7f, 1.4f);
    }

    /** Red and blue swapped. */
    public static void applyEffect14(ImageView imageView) {
        apply(imageView, new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Black and white: grey at high contrast. */
    public static void applyEffect15(ImageView imageView) {
        // First the grey is taken, then postConcat applies the stronger matrix after it: 2g - 128
        // maps grey 64 to 0 and 192 to 255, while 128 stays as it is.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrix strong = new ColorMatrix(new float[]{
                2, 0, 0, 0, -128,
                0, 2, 0, 0, -128,
                0, 0, 2, 0, -128,
                0, 0, 0, 1, 0});
        matrix.postConcat(strong);
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /** Vintage: faded with a yellow cast. */
    public static void applyEffect16(ImageView imageView) {
        // Each channel is scaled down and has a constant added, and blue loses the most, which
        // gives the yellow cast.
        apply(imageView, new float[]{
                0.9f, 0, 0, 0, 30,
                0, 0.85f, 0, 0, 20,
                0, 0, 0.6f, 0, 10,
                0, 0, 0, 1, 0});
    }

    /** Purple. */
    public static void applyEffect17(ImageView imageView) {
        scale(imageView, 1.2f, 0.7f, 1.3f);
    }

    /** Hue turned by 120 degrees. */
    public static void applyEffect18(ImageView imageView) {
        // Red takes green's value, green takes blue's and blue takes red's, which turns every hue
        // by a third of the colour wheel.
        apply(imageView, new float[]{
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0});
    }
}
