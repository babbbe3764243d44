/*
 * Computes a column-pivoted QR factorisation with Householder reflections for EJML's
 * QRPDecomposition_F64 interface. decompose must run first, because it fills the shared state qr,
 * tau, pivots and rank that the getters then read without recomputing. Each step moves the
 * remaining column with the largest squared norm to the front, reflects it onto its leading entry,
 * and applies that reflection to every later column. The loop stops early once the largest
 * remaining entry is at most tolerance times the largest input entry, leaving rank below
 * minLength.
 */
package math.decomposition;

import org.ejml.data.DMatrixRMaj;
import org.ejml.dense.row.decomposition.UtilDecompositons_DDRM;

import org.ejml.interfaces.decomposition.QRPDecomposition_F64;

import app.serial.AppUtils;

/**
 * QR decomposition using Householder reflections. Can be rank-revealing.
 */
public final class QrDecomposition implements QRPDecomposition_F64<DMatrixRMaj> {
    /**
     * Holds input columns, one array each, reused across calls while large enough. After
     * decompose, qr[j] holds R's column j on and above index j and the Householder vector below
     * it.
     */
    public double[][] qr;
    public double[] tau;
    public int[] pivots;
    /**
     * These names are transposed relative to the input: rows counts input columns and cols counts
     * input rows, because qr is stored by column.
     */
    public int rows;
    public int cols;
    /**
     * Holds squared norms of each column's remaining part, downdated each step and recomputed when
     * rounding drives one negative.
     */
    public double[] colNorms;
    public double[] workspace;
    public int minLength;
    /**
     * Counts the reflections completed; formQ applies only this many.
     */
    public int rank;

    public double householderBeta;

    public double pivotScale;
    public double maxAbs;
    /**
     * The relative threshold starts at 0, so by default the factorisation stops only when the
     * remaining part of the pivot column is entirely zero, and at once for an all-zero input.
     */
    public double tolerance;

    @Override
    public final boolean decompose(DMatrixRMaj input) {
        DMatrixRMaj m = (DMatrixRMaj) input;
        int cc = m.numRows;
        int rr = m.numCols;
        this.rows = rr;
        this.cols = cc;
        this.minLength = Math.min(rr, cc);
        int maxDim = Math.max(rr, cc);

        // Buffers are replaced only when too small, so a smaller input reuses larger arrays; the
        // loops are bounded by rows and cols, not by array lengths.
        if (qr == null || qr.length < rr || qr[0].length < cc) {
            qr = new double[rr][cc];
            workspace = new double[maxDim];
            tau = new double[this.minLength];
        }

        if (workspace.length < maxDim) workspace = new double[maxDim];
        if (tau.length < this.minLength) tau = new double[this.minLength];
        if (pivots == null || pivots.length < rr) {
            pivots = new int[rr];
            colNorms = new double[rr];
        }

        double largest = 0;
        int len = m.getNumElements();
        int i=0;
        for(; i<len; ++i) {
            double val = Math.abs(m.data[i]);
            if (val > largest) largest = val;
        }

        this.maxAbs = largest;

        // qr holds the input transposed: one array per column
         i = 0;
        // For example, with a 2x3 input, rows is 3 and cols is 2, and qr[2] receives m(0,2) and
        // m(1,2).
        for (; i < rows; i++) {
            double[] row = qr[i];
            for (int j = 0; j < this.cols; j++) {
                row[j] = m.data[j * m.numCols + i];
            }
        }

         i = 0;
        for (; i < rows; i++) {
             pivots[i] = i;
             double n = 0;
             double[] row = qr[i];
             int j = 0;
             for (; j < cols; j++) n += row[j] * row[j];
             colNorms[i] = n;
        }

        this.rank = 0;
        i = 0;
        for (; i < minLength; i++) {
            // From the second step on, subtracting the square of the entry just eliminated avoids
            // a full recomputation. A negative result triggers recomputation over entries i onward
            // for all remaining columns.
            if (i > 0) {
                 int j = i;
                 for (; j < rows; j++) {
                     double v = qr[j][i - 1];
                     colNorms[j] -= v * v;
                     if (colNorms[j] < 0) {
                         int k = i;
                         for (; k < rows; k++) {
                             double n = 0;
                             double[] row = qr[k];
                             int l = i;
                             for (; l < cols; l++) n += row[l] * row[l];
                             colNorms[k] = n;
                         }
                         break;
                     }
                 }
            }

            double max = colNorms[i];
            int p = i;
             int k = i + 1;
             for (; k < rows; k++) {
                 if (colNorms[k] > max) {
                     max = colNorms[k];
                     p = k;
                 }
             }

            // Swapping column references, norms and pivot indices together keeps pivots[i] naming
            // the input column now held in qr[i].
            double[] tmpCol = qr[i]; qr[i] = qr[p]; qr[p] = tmpCol;
            double tmpNorm = colNorms[i]; colNorms[i] = colNorms[p]; colNorms[p] = tmpNorm;
            int tmpPiv = pivots[i]; pivots[i] = pivots[p]; pivots[p] = tmpPiv;

            double[] col = qr[i];
            double ak = AppUtils.maxAbs(col, i, this.cols - i);
            // Stopping here leaves rank at i, so the remaining columns keep the updates already
            // applied but get no reflection of their own.
            if (ak <= this.tolerance * this.maxAbs) {
                break;
            }

            double beta = AppUtils.normalizeColumn(i, this.cols, col, ak);
            this.householderBeta = beta;
            double vii = col[i];
            // Dividing the entries below i by sigma gives the stored vector an implicit leading 1,
            // and tau[i] = sigma/beta is the reflection's scale factor.
            double sigma = vii + beta;
             int ii = i + 1;
             for (; ii < this.cols; ii++) {
                 col[ii] /= sigma;
             }

            this.pivotScale = sigma / beta;
            this.householderBeta = beta * ak;
            // R's diagonal entry, -beta*ak, takes the slot of the implicit leading 1.
            col[i] = -this.householderBeta;
            this.tau[i] = this.pivotScale;

             double[] v = qr[i];
             // This applies I - tau·v·vᵀ to each later column; dot is vᵀ times that column, with
             // row[i] standing in for v's leading 1.
             for (int jj = i + 1; jj < this.rows; jj++) {
                 double[] row = qr[jj];
                 double dot = row[i];
                 int kk = i + 1;
                 for(; kk < this.cols; ++kk) dot += v[kk] * row[kk];
                 dot *= this.pivotScale;
                 row[i] -= dot;
                 for (kk = i + 1; kk < this.cols; ++kk) row[kk] -= v[kk] * dot;
             }
             this.rank = i + 1;
        }
        // The method always reports success, and rank deficiency shows only through getRank.
        return true;
    }

    public final DMatrixRMaj formQ(DMatrixRMaj inPlace, boolean reducedRank) {
        // The result starts as an identity of cols rows by minLength columns when reduced, or cols
        // by cols otherwise. Reflections are then applied from last to first.
        DMatrixRMaj q = reducedRank ? AppUtils.ensureIdentity(inPlace, this.cols, this.minLength) : AppUtils.ensureIdentity(inPlace, this.cols, this.cols);
        for (int i = this.rank - 1; i >= 0; i--) {
            double[] v = qr[i];
            double d = v[i];
            // The implicit leading 1 briefly replaces R's diagonal entry for the block update, and
            // the entry is restored afterwards.
            v[i] = 1.0;
            AppUtils.applyHouseholderBlock(q, v, tau[i], i, i, this.cols, workspace);
            v[i] = d;
        }
        return q;
    }

    @Override
    public final DMatrixRMaj getQ(DMatrixRMaj Q, boolean compact) {
        return formQ(Q, compact);
    }

    /**
     * R from the stored columns: row i of column j is entry i of qr[j], for i up to j.
     */
    @Override
    public final DMatrixRMaj getR(DMatrixRMaj R, boolean compact) {
        if (compact) {
            R = UtilDecompositons_DDRM.checkZerosLT(R, this.minLength, this.rows);
        } else {
            R = UtilDecompositons_DDRM.checkZerosLT(R, this.cols, this.rows);
        }
        for (int j = 0; j < this.rows; j++) {
            double[] colR = qr[j];
            // l caps the row index for wide inputs: with cols 3 and rows 5, columns 3 and 4 fill
            // only rows 0 to 2.
            int l = Math.min(j, this.cols - 1);
            for (int i = 0; i <= l; i++) {
                R.set(i, j, colR[i]);
            }
        }
        return R;
    }

    @Override
    public final boolean inputModified() {
        // decompose only reads m.data and copies it into qr.
        return false;
    }

    @Override
    public final void setSingularThreshold(double threshold) {
        this.tolerance = threshold;
    }

    @Override
    public final int getRank() {
        return this.rank;
    }

    @Override
    public final int[] getColPivots() {
        // This returns the internal array itself, so changes a caller makes alter what
        // getColPivotMatrix later builds.
        return this.pivots;
    }

    @Override
    public final DMatrixRMaj getColPivotMatrix(DMatrixRMaj P) {
        // P is square over the input columns, and an existing matrix is resized and zeroed first.
        if (P == null) {
            P = new DMatrixRMaj(this.rows, this.rows);
        } else {
            P.reshape(this.rows, this.rows);
            P.zero();
        }
        for (int i = 0; i < this.rows; i++) {
            // For example, pivots {2, 0, 1} puts ones at (2,0), (0,1) and (1,2), so column i of
            // input·P is input column pivots[i].
            P.set(this.pivots[i], i, 1);
        }
        return P;
    }
}
