/*
 * Samples an image at a floating-point position by reading the single pixel the point falls in,
 * for one of three element types chosen by kind: 0 float, 1 int, any other value unsigned byte.
 * prepare must run before interpolate because it caches the image's typed backing array in data.
 * interpolate reads that array for in-bounds points and sends every other point to the border
 * through sampleFallback.
 */
package layout.sample;

import boofcv.struct.border.ImageBorder_F32;
import boofcv.struct.border.ImageBorder_S32;

import boofcv.struct.image.GrayU8;
import boofcv.struct.image.GrayS32;

public final class ArraySampler extends L2.Product {
    public Object data;
    public final int kind;

    public ArraySampler(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final void prepare(GrayU8 image) {
        // The cast for each kind must match the image type passed in, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                setImage(image);
                this.data = ((g3.Product) this.image).data;
                return;
            case 1:
                setImage(image);
                this.data = ((GrayS32) this.image).data;
                return;
            default:
                setImage(image);
                this.data = ((GrayU8) this.image).data;
                return;
        }
    }

    // Reads the pixel directly inside the image and asks the border for any point outside it.
    @Override
    public final float interpolate(float x, float y) {
        switch (this.kind) {
            case 0:
                // The last valid coordinate is width - 1 inclusive, and the cast truncates instead
                // of rounding, so x = 2.7 reads column 2.
                if (x < 0.0f || y < 0.0f || x > this.width - 1 || y > this.height - 1) {
                    return sampleFallback(x, y);
                }
                float[] floats = (float[]) this.data;
                return floats[((g3.Product) this.image).offset + (int) y * this.stride + (int) x];
            case 1:
                if (x < 0.0f || y < 0.0f || x > this.width - 1 || y > this.height - 1) {
                    return sampleFallback(x, y);
                }
                int[] ints = (int[]) this.data;
                return ints[((GrayS32) this.image).startIndex + (int) y * this.stride + (int) x];
            default:
                if (x < 0.0f || y < 0.0f || x > this.width - 1 || y > this.height - 1) {
                    return sampleFallback(x, y);
                }
                byte[] bytes = (byte[]) this.data;
                // Masking with 255 turns a stored byte of -1 into 255.
                return bytes[((GrayU8) this.image).startIndex + (int) y * this.stride + (int) x] & 255;
        }
    }

    /**
     * Uses floor instead of the int cast so that negative coordinates select the correct pixel: x
     * = -0.5 floors to -1, while a cast would give 0.
     */
    public final float sampleFallback(float x, float y) {
        switch (this.kind) {
            case 0:
                return ((ImageBorder_F32) this.border).get((int) Math.floor((double) x), (int) Math.floor((double) y));
            case 1:
                return ((ImageBorder_S32) this.border).get((int) Math.floor((double) x), (int) Math.floor((double) y));
            default:
                return ((ImageBorder_S32) this.border).get((int) Math.floor((double) x), (int) Math.floor((double) y));
        }
    }
}
