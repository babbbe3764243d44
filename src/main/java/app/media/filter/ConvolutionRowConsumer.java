/*
 * Computes one output row of an integer filter per call. For each start position it multiplies
 * taps consecutive samples, read as unsigned, by the matching kernel weights, adds rounding,
 * divides by scale and narrows the result into the output array. All inputs are final fields set
 * once in the constructor, so one instance can serve any number of row numbers. The two branches
 * of accept run the same loop and differ only in array type, mask and narrowing cast.
 */
package app.media.filter;

import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageGray;

import java.util.function.IntConsumer;

/** Applies an integer convolution to one row; mode 0 works on byte data, any other mode on short data. */
public final class ConvolutionRowConsumer implements IntConsumer
{
	/**
	 * Chooses the branch in accept: 0 means byte[] arrays, any other value means short[] arrays.
	 */
	public final int mode;
	
	public final GrayI inputPlane;
	/**
	 * Added to the write position, so the first result lands this many elements into the output
	 * row.
	 */
	public final int inputOffset;
	public final GrayI kernelPlane;
	public final int length;
	/**
	 * Number of weights used per result; only kernel[0] to kernel[taps - 1] are read.
	 */
	public final int taps;
	public final Object inputData;
	public final int[] kernel;
	public final Object outputData;
	public final int rounding; public final int scale;
	
	public ConvolutionRowConsumer(GrayI inputPlane_, int inputOffset_, GrayI kernelPlane_, int length_,
			int taps_, Object inputData_, int[] kernel_, Object outputData_, int rounding_, int scale_,
			int mode_)
	{
		mode = mode_;
		inputPlane = inputPlane_;
		inputOffset = inputOffset_;
		kernelPlane = kernelPlane_;
		length = length_;
		taps = taps_;
		inputData = inputData_;
		kernel = kernel_;
		outputData = outputData_;
		rounding = rounding_;
		scale = scale_;
	}

	@Override
	public void accept(int row) {
		// Mode 0 needs inputPlane as GrayI8 and kernelPlane as GrayU8; other modes need GrayI16 and
		// GrayU16, else ClassCastException.
		if (mode == 0)
		{
			ImageGray inputValues = (GrayI8) inputPlane;
			int portFilter = inputOffset;
			ImageGray planarStacking = (GrayU8) kernelPlane;
			int interactionDistance = length;
			int numberOfInputs = taps;
			byte[] obs = (byte[]) inputData;
			int[] portWeights = kernel;
			byte[] file = (byte[]) outputData;
			int pass_1 = rounding;
			int pass_2 = scale;
			
	        // Write position comes from inputPlane's fields, while reading from inputData starts
	        // at kernelPlane.startIndex + row * kernelPlane.stride.
	        int outputIndex = inputValues.startIndex + row * inputValues.stride + portFilter;
	        int kernelIndex = planarStacking.startIndex + (row * planarStacking.stride);
	        int inputIndex = kernelIndex;
	        // Results are produced for length - taps + 1 start positions. With length 10 and taps
	        // 3 that gives 8 results, and the last one reads offsets 7 to 9. When taps exceeds
	        // length the loop does not run.
	        int streamEnd = kernelIndex + interactionDistance - (numberOfInputs - 1);
	        while (inputIndex < streamEnd) {
	            int k = 0;
	            int sum = 0;
	            int j = inputIndex;
	            while (k < numberOfInputs) {
	                // Masking with 255 reads each byte as 0 to 255; without it, values above 127
	                // would count as negative.
	                sum += (obs[j] & 255)
	                		* portWeights[k];
	                k++;
	                j++;
	            }
	            // Integer division truncates toward zero, so sum 1003, rounding 5 and scale 10
	            // give 100. The byte cast keeps the low 8 bits, so a result of 300 is stored as 44
	            // when read back unsigned. A scale of 0 throws ArithmeticException.
	            file[outputIndex] = (byte) ((sum + pass_1) / pass_2);
	            inputIndex++;
	            outputIndex++;
	        }
	        
		}
		else
		{
		    ImageGray inputValues = (GrayI16) inputPlane;
		    int portFilter = inputOffset;
		    ImageGray planarStacking = (GrayU16) kernelPlane;
		    int interactionDistance = length;
		    int numberOfInputs = taps;
		    short[] obs = (short[]) inputData;
		    int[] portWeights = kernel;
		    short[] file = (short[]) outputData;
		    int pass_1 = rounding;
		    int pass_2 = scale;

		    int outputIndex = inputValues.startIndex + row * inputValues.stride + portFilter;
		    int kernelIndex = planarStacking.startIndex + (row * planarStacking.stride);
		    int inputIndex = kernelIndex;
		    int streamEnd = kernelIndex + interactionDistance - (numberOfInputs - 1);
		    while (inputIndex < streamEnd) {
		        int k = 0;
		        int sum = 0;
		        int j = inputIndex;
		        while (k < numberOfInputs) {
		            // Masking with 0xFFFF reads each short as 0 to 65535.
		            sum += ((obs[j] & 0xFFFF)
				    		* portWeights[k]);
		            k++;
		            j++;
		        }
		        // Works as in the byte branch, but the cast keeps the low 16 bits.
		        file[outputIndex] = (short) ((sum + pass_1) / pass_2);
		        inputIndex++;
		        outputIndex++;
		    }
		    
		}

	}

}
