/*
 * Bilinearly interpolates an image at a floating-point position for one of six element layouts
 * chosen by kind. interpolate decides whether the full 2x2 neighbourhood is in bounds. If it is,
 * sampleArray reads the backing array directly. Otherwise sampleHeights reads all four corners
 * through the border object. Both paths weight the four neighbours by the fractional offsets dx
 * and dy, and those weights always sum to 1.
 */
package layout.sample;

import boofcv.struct.border.ImageBorder_F32;
import boofcv.struct.border.ImageBorder_F64;
import boofcv.struct.border.ImageBorder_S32;

import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;

public final class BilinearSampler extends L2.Product {
    /**
     * Selects the image and border types: 0 float, 1 double, 2 signed short, 3 int, 4 unsigned
     * short, and any other value unsigned byte for the array path.
     */
    public final int kind;

    public BilinearSampler(int kind) {
        super(0);
        this.kind = kind;
    }

    // Points whose 2x2 neighbourhood lies inside the image read the array directly; all others go through the border.
    @Override
    public final float interpolate(float x, float y) {
        // Bilinear sampling also reads x0 + 1 and y0 + 1, so the direct path is limited to x <=
        // width - 2. For a width of 10, x = 8 reads columns 8 and 9 directly, while x = 8.5 goes
        // through the border.
        switch (this.kind) {
            case 0:
                if (x < 0.0f || y < 0.0f || x > this.width - 2 || y > this.height - 2) {
                    return sampleHeights(x, y);
                }
                return sampleArray(x, y);
            case 1:
                if (x < 0.0f || y < 0.0f || x > this.width - 2 || y > this.height - 2) {
                    return sampleHeights(x, y);
                }
                return sampleArray(x, y);
            case 2:
                if (x < 0.0f || y < 0.0f || x > this.width - 2 || y > this.height - 2) {
                    return sampleHeights(x, y);
                }
                return sampleArray(x, y);
            case 3:
                if (x < 0.0f || y < 0.0f || x > this.width - 2 || y > this.height - 2) {
                    return sampleHeights(x, y);
                }
                return sampleArray(x, y);
            case 4:
                if (x < 0.0f || y < 0.0f || x > this.width - 2 || y > this.height - 2) {
                    return sampleHeights(x, y);
                }
                return sampleArray(x, y);
            default:
                if (x < 0.0f || y < 0.0f || x > this.width - 2 || y > this.height - 2) {
                    return sampleHeights(x, y);
                }
                return sampleArray(x, y);
        }
    }

    /**
     * Floors both coordinates so that points left of or above the image pick the correct lower
     * corner. For x = -0.25, floorX is -1 and dx is 0.75, giving weight 0.25 to column -1 and 0.75
     * to column 0. The border supplies every corner value, including those outside the image.
     */
    public final float sampleHeights(float x, float y) {
        switch (this.kind) {
            case 0: {
                float floorX = (float) Math.floor((double) x);
                float floorY = (float) Math.floor((double) y);
                int x0 = (int) floorX;
                int y0 = (int) floorY;
                float dx = x - floorX;
                float dy = y - floorY;
                ImageBorder_F32 compressCallback = (ImageBorder_F32) this.border;
                // The weights run clockwise from the top-left corner. With dx = 0.25 and dy = 0.5
                // they are 0.375, 0.125, 0.125 and 0.375, which sum to 1.
                return ((1.0f - dx) * (1.0f - dy) * compressCallback.get(x0, y0)) + ((dx * (1.0f - dy)) * compressCallback.get(x0 + 1, y0)) + ((dy * dx) * compressCallback.get(x0 + 1, y0 + 1)) + ((dy * (1.0f - dx)) * compressCallback.get(x0, y0 + 1));
            }
            // The double border is interpolated entirely in double precision, and only the final
            // sum is narrowed to float.
            case 1: {
                double xd = x;
                double floorX = Math.floor(xd);
                double yd = y;
                double floorY = Math.floor(yd);
                int x0 = (int) floorX;
                int y0 = (int) floorY;
                double dx = xd - floorX;
                double dy = yd - floorY;
                ImageBorder_F64 doubleGrid = (ImageBorder_F64) this.border;
                return (float) (((1.0d - dx) * (1.0d - dy) * doubleGrid.get(x0, y0)) + ((1.0d - dy) * dx * doubleGrid.get(x0 + 1, y0)) + (dx * dy * doubleGrid.get(x0 + 1, y0 + 1)) + ((1.0d - dx) * dy * doubleGrid.get(x0, y0 + 1)));
            }
            // Kinds 2, 3, 4 and the default all read the border as ImageBorder_S32, so corner
            // values arrive as ints and are widened to float inside the products.
            case 2: {
                float floorX = (float) Math.floor((double) x);
                float floorY = (float) Math.floor((double) y);
                int x0 = (int) floorX;
                int y0 = (int) floorY;
                float dx = x - floorX;
                float dy = y - floorY;
                ImageBorder_S32 floatGrid = (ImageBorder_S32) this.border;
                return ((1.0f - dx) * (1.0f - dy) * floatGrid.get(x0, y0)) + ((dx * (1.0f - dy)) * floatGrid.get(x0 + 1, y0)) + ((dy * dx) * floatGrid.get(x0 + 1, y0 + 1)) + ((dy * (1.0f - dx)) * floatGrid.get(x0, y0 + 1));
            }
            case 3: {
                float floorX = (float) Math.floor((double) x);
                float floorY = (float) Math.floor((double) y);
                int x0 = (int) floorX;
                int y0 = (int) floorY;
                float dx = x - floorX;
                float dy = y - floorY;
                ImageBorder_S32 floatGrid2 = (ImageBorder_S32) this.border;
                return ((1.0f - dx) * (1.0f - dy) * floatGrid2.get(x0, y0)) + ((dx * (1.0f - dy)) * floatGrid2.get(x0 + 1, y0)) + ((dy * dx) * floatGrid2.get(x0 + 1, y0 + 1)) + ((dy * (1.0f - dx)) * floatGrid2.get(x0, y0 + 1));
            }
            case 4: {
                float floorX = (float) Math.floor((double) x);
                float floorY = (float) Math.floor((double) y);
                int x0 = (int) floorX;
                int y0 = (int) floorY;
                float dx = x - floorX;
                float dy = y - floorY;
                ImageBorder_S32 floatGrid3 = (ImageBorder_S32) this.border;
                return ((1.0f - dx) * (1.0f - dy) * floatGrid3.get(x0, y0)) + ((dx * (1.0f - dy)) * floatGrid3.get(x0 + 1, y0)) + ((dy * dx) * floatGrid3.get(x0 + 1, y0 + 1)) + ((dy * (1.0f - dx)) * floatGrid3.get(x0, y0 + 1));
            }
            default: {
                float floorX = (float) Math.floor((double) x);
                float floorY = (float) Math.floor((double) y);
                int x0 = (int) floorX;
                int y0 = (int) floorY;
                float dx = x - floorX;
                float dy = y - floorY;
                ImageBorder_S32 floatGrid4 = (ImageBorder_S32) this.border;
                return ((1.0f - dx) * (1.0f - dy) * floatGrid4.get(x0, y0)) + ((dx * (1.0f - dy)) * floatGrid4.get(x0 + 1, y0)) + ((dy * dx) * floatGrid4.get(x0 + 1, y0 + 1)) + ((dy * (1.0f - dx)) * floatGrid4.get(x0, y0 + 1));
            }
        }
    }

    /**
     * Assumes interpolate's bounds check has passed, so x and y are non-negative and truncation
     * equals floor. The index is offset plus y0 times stride plus x0, where stride, not width,
     * steps between rows. With offset 0, stride 12, x = 3.5 and y = 2.25, the base index is 27 and
     * the other neighbours are 28, 39 and 40.
     */
    public final float sampleArray(float x, float y) {
        switch (this.kind) {
            case 0: {
                int x0 = (int) x;
                int y0 = (int) y;
                float dx = x - x0;
                float dy = y - y0;
                g3.Product product = (g3.Product) this.image;
                int stride = this.stride;
                int index = product.offset + y0 * stride + x0;
                float[] values = product.data;
                return ((1.0f - dx) * (1.0f - dy) * values[index]) + ((dx * (1.0f - dy)) * values[index + 1]) + ((dy * dx) * values[index + 1 + stride]) + ((dy * (1.0f - dx)) * values[index + stride]);
            }
            case 1: {
                int x0 = (int) x;
                int y0 = (int) y;
                // x - x0 is computed in float and only then widened, so dx and dy carry float
                // precision even though the blend runs in double.
                double dx = x - x0;
                double dy = y - y0;
                g3.AboutCompanion doubleGrid = (g3.AboutCompanion) this.image;
                int stride = this.stride;
                int index = doubleGrid.offset + y0 * stride + x0;
                double[] values = doubleGrid.data;
                // The blend is done in double and narrowed to float once, at the end.
                return (float) (((1.0d - dx) * (1.0d - dy) * values[index]) + ((1.0d - dy) * dx * values[index + 1]) + (dx * dy * values[index + 1 + stride]) + ((1.0d - dx) * dy * values[index + stride]));
            }
            case 2: {
                int x0 = (int) x;
                int y0 = (int) y;
                float dx = x - x0;
                float dy = y - y0;
                g3.ShortGrid shortGrid = (g3.ShortGrid) this.image;
                int stride = this.stride;
                int index = shortGrid.offset + y0 * stride + x0;
                short[] values = shortGrid.data;
                // Short samples are used as signed values here, with no mask, unlike kind 4.
                return ((1.0f - dx) * (1.0f - dy) * values[index]) + ((dx * (1.0f - dy)) * values[index + 1]) + ((dy * dx) * values[index + 1 + stride]) + ((dy * (1.0f - dx)) * values[index + stride]);
            }
            case 3: {
                int x0 = (int) x;
                int y0 = (int) y;
                float dx = x - x0;
                float dy = y - y0;
                boofcv.struct.image.GrayS32 intGrid = (boofcv.struct.image.GrayS32) this.image;
                int stride = this.stride;
                int index = intGrid.startIndex + y0 * stride + x0;
                // The second-row base index is computed once and reused for both lower neighbours.
                int nextRow = index + stride;
                int[] values = intGrid.data;
                return ((1.0f - dx) * (1.0f - dy) * values[index]) + ((dx * (1.0f - dy)) * values[index + 1]) + ((dy * dx) * values[nextRow + 1]) + ((dy * (1.0f - dx)) * values[nextRow]);
            }
            case 4: {
                int x0 = (int) x;
                int y0 = (int) y;
                float dx = x - x0;
                float dy = y - y0;
                // Without the 0xffff mask, a stored value of 65535 would read as -1.
                GrayU16 activitiesFragment = (GrayU16) this.image;
                int stride = this.stride;
                int index = activitiesFragment.startIndex + y0 * stride + x0;
                short[] values = activitiesFragment.data;
                // Samples are unsigned 16-bit values
                return ((1.0f - dx) * (1.0f - dy) * (values[index] & 0xffff)) + ((dx * (1.0f - dy)) * (values[index + 1] & 0xffff)) + ((dy * dx) * (values[index + 1 + stride] & 0xffff)) + ((dy * (1.0f - dx)) * (values[index + stride] & 0xffff));
            }
            default: {
                int x0 = (int) x;
                int y0 = (int) y;
                float dx = x - x0;
                float dy = y - y0;
                // Without the 255 mask, a stored pixel of 200 would read as -56.
                GrayU8 byteGrid = (GrayU8) this.image;
                int stride = this.stride;
                int index = byteGrid.startIndex + y0 * stride + x0;
                byte[] values = byteGrid.data;
                // Samples are unsigned 8-bit values
                return ((1.0f - dx) * (1.0f - dy) * (values[index] & 255)) + ((dx * (1.0f - dy)) * (values[index + 1] & 255)) + ((dy * dx) * (values[index + 1 + stride] & 255)) + ((dy * (1.0f - dx)) * (values[index + stride] & 255));
            }
        }
    }
}
