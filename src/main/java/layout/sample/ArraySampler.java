package layout.sample;

import d3.CompressCallback;
import d3.FloatGrid;

import g3.ByteGrid;
import g3.IntGrid;

public final class ArraySampler extends L2.Product {
    public Object data;
    public final int kind;

    public ArraySampler(int kind) {
        super(1);
        this.kind = kind;
    }

    /**
     * Must run before interpolate, which casts data to the array type for this kind.
     */
    @Override
    public final void prepare(ByteGrid image) {
        switch (this.kind) {
            case 0:
                setImage(image);
                this.data = ((g3.Product) this.image).data;
                return;
            case 1:
                setImage(image);
                this.data = ((IntGrid) this.image).data;
                return;
            default:
                setImage(image);
                this.data = ((ByteGrid) this.image).data;
                return;
        }
    }

    // Reads the pixel directly inside the image and asks the border for any point outside it.
    @Override
    public final float interpolate(float x, float y) {
        switch (this.kind) {
            case 0:
                // Only one pixel is read, so the limit is size - 1, and x = 3.7 reads column 3.
                // Negative input goes to the border because (int) -0.5 is 0.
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
                return ints[((IntGrid) this.image).offset + (int) y * this.stride + (int) x];
            default:
                if (x < 0.0f || y < 0.0f || x > this.width - 1 || y > this.height - 1) {
                    return sampleFallback(x, y);
                }
                byte[] bytes = (byte[]) this.data;
                return bytes[((ByteGrid) this.image).offset + (int) y * this.stride + (int) x] & 255;
        }
    }

    /**
     * Floor agrees with the truncation in the array path for non-negative input, and maps -0.5 to
     * -1 rather than 0.
     */
    public final float sampleFallback(float x, float y) {
        switch (this.kind) {
            case 0:
                return ((CompressCallback) this.border).get((int) Math.floor((double) x), (int) Math.floor((double) y));
            case 1:
                return ((FloatGrid) this.border).get((int) Math.floor((double) x), (int) Math.floor((double) y));
            default:
                return ((FloatGrid) this.border).get((int) Math.floor((double) x), (int) Math.floor((double) y));
        }
    }
}
