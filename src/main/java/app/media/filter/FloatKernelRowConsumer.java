/*
 * Computes one row of a 9-tap float filter per call. It reads samples from the kernel array,
 * indexed by outputPlane's layout, and writes into the output array, indexed by inputPlane's
 * layout. Which constructor is called fixes the mode: the one taking both planes first gives mode
 * 0, and the one taking the offset second gives mode 1. Every value is final, so one instance can
 * be called for many rows.
 */
package app.media.filter;

import boofcv.struct.image.GrayF32;
import boofcv.struct.image.ImageGray;

import java.util.function.IntConsumer;

/** Applies a 9-tap float convolution to one row; mode 0 runs down the columns, any other mode along the row. */
public final class FloatKernelRowConsumer implements IntConsumer
{
	/**
	 * Set only by the constructors, never passed in; the argument order of the call decides it.
	 */
	public final int mode;
	
	public final GrayF32 inputPlane;
	public final GrayF32 outputPlane;
	public final int inputOffset;
	public final int count;
	public final float[] kernel;
	/**
	 * weight0 multiplies the first of the nine samples read, and weight8 the last.
	 */
	public final float weight0; public final float weight1; public final float weight2; public final float weight3; public final float weight4; public final float weight5; public final float weight6; public final float weight7; public final float weight8; public final float[] output;
	
	public FloatKernelRowConsumer(GrayF32 inputPlane_, GrayF32 outputPlane_, int inputOffset_, int count_,
			float[] kernel_, float weight0_, float weight1_, float weight2_, float weight3_, float weight4_, float weight5_, float weight6_, float weight7_, float weight8_, float[] output_)
	{
		mode = 0;
		inputPlane = inputPlane_;
		outputPlane = outputPlane_;
		inputOffset = inputOffset_;
		count = count_;
		kernel = kernel_;
		weight0 = weight0_;
		weight1 = weight1_;
		weight2 = weight2_;
		weight3 = weight3_;
		weight4 = weight4_;
		weight5 = weight5_;
		weight6 = weight6_;
		weight7 = weight7_;
		weight8 = weight8_;
		output = output_;
	}
	
	public FloatKernelRowConsumer(GrayF32 inputPlane_, int inputOffset_, GrayF32 outputPlane_, int count_,
			float[] kernel_, float weight0_, float weight1_, float weight2_, float weight3_, float weight4_, float weight5_, float weight6_, float weight7_, float weight8_, float[] output_)
	{
		mode = 1;
		inputPlane = inputPlane_;
		outputPlane = outputPlane_;
		inputOffset = inputOffset_;
		count = count_;
		kernel = kernel_;
		weight0 = weight0_;
		weight1 = weight1_;
		weight2 = weight2_;
		weight3 = weight3_;
		weight4 = weight4_;
		weight5 = weight5_;
		weight6 = weight6_;
		weight7 = weight7_;
		weight8 = weight8_;
		output = output_;
	}

	@Override
	public void accept(int row) {
		if (mode == 0)
		{
			ImageGray targetPlane = inputPlane;
			ImageGray sourcePlane = outputPlane;
			float[] source = kernel;
			float[] target = output;
			int targetIndex = targetPlane.stride * row + targetPlane.startIndex;
			// Reading starts inputOffset rows above the output row, so with inputOffset 4 the nine
			// rows read are row - 4 to row + 4.
			int sourceIndex = (row - inputOffset) * sourcePlane.stride + sourcePlane.startIndex;
			// One result is written per column for count columns, starting at the beginning of the
			// target row with no offset.
			int sourceEnd = count + sourceIndex;
			while (sourceIndex < sourceEnd) {
				// Taps are one plane stride apart
				int stride = sourcePlane.stride;
				int index = sourceIndex;
				// Terms are added in weight order; reordering them can change the float result in
				// its last bits.
				float value = source[index] * weight0;
				index += stride;
				value = source[index] * weight1 + value;
				index += stride;
				value = source[index] * weight2 + value;
				index += stride;
				value = source[index] * weight3 + value;
				index += stride;
				value = source[index] * weight4 + value;
				index += stride;
				value = source[index] * weight5 + value;
				index += stride;
				value = source[index] * weight6 + value;
				index += stride;
				value = source[index] * weight7 + value;
				target[targetIndex] = source[index + stride] * weight8 + value;
				sourceIndex++;
				targetIndex++;
			}
		}
		else
		{
			ImageGray targetPlane = inputPlane;
			ImageGray sourcePlane = outputPlane;
			float[] source = kernel;
			float[] target = output;
			// Results are written inputOffset columns in, which is the centre of each nine-sample
			// window when inputOffset is 4.
			int targetIndex = targetPlane.startIndex + row * targetPlane.stride + inputOffset;
			int rowStart = sourcePlane.startIndex + row * sourcePlane.stride - inputOffset;
			// The loop runs count - 2 * inputOffset times from the row start. With count 20 and
			// inputOffset 4 it writes columns 4 to 15, and the first result reads source columns 0
			// to 8. When count is at most 2 * inputOffset nothing is written.
			int sourceEnd = count + rowStart - inputOffset;
			int sourceIndex = rowStart + inputOffset;
			while (sourceIndex < sourceEnd) {
				float value = source[sourceIndex] * weight0;
				value = source[sourceIndex + 1] * weight1 + value;
				value = source[sourceIndex + 2] * weight2 + value;
				value = source[sourceIndex + 3] * weight3 + value;
				value = source[sourceIndex + 4] * weight4 + value;
				value = source[sourceIndex + 5] * weight5 + value;
				value = source[sourceIndex + 6] * weight6 + value;
				value = source[sourceIndex + 7] * weight7 + value;
				target[targetIndex] = source[sourceIndex + 8] * weight8 + value;
				sourceIndex++;
				targetIndex++;
			}
		}

	}

}
