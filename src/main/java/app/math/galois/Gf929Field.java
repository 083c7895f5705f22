/*
 * Precomputes the powers of 3 modulo 929 and their logarithms, so that multiply and inverse become
 * two table lookups plus exponent arithmetic mod 928, while add works on the residues directly.
 * The shared instance also holds the constant zero and one polynomials built over it.
 */
package app.math.galois;

// Arithmetic in the prime field GF(929), with 3 as generator
public final class Gf929Field {
    public static final Gf929Field instance = new Gf929Field();
    public final int[] expTable;
    public final Gf929Poly onePoly;
    public final int[] logTable;
    public final Gf929Poly zeroPoly;

    public Gf929Field() {
        this.expTable = new int[929];
        this.logTable = new int[929];
        int x = 1;
        for (int i = 0; i < 929; i++) {
            this.expTable[i] = x;
            x = (x * 3) % 929;
        }
        // Only exponents 0..927 are logged, because expTable[928] wraps back to 1 and would
        // overwrite logTable[1]; logTable[0] stays 0, since no power of 3 is 0.
        for (int i2 = 0; i2 < 928; i2++) {
            this.logTable[this.expTable[i2]] = i2;
        }
        int[] coeff = {0};
        this.zeroPoly = new Gf929Poly(this, coeff);
        int[] coeff2 = {1};
        this.onePoly = new Gf929Poly(this, coeff2);
    }

    /**
     * Inputs must already lie in 0..928; the sum is reduced once, which is enough for that range.
     */
    public final int add(int a, int b) {
        return (a + b) % 929;
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] iArr = this.logTable;
        // Example: multiply(3, 9) adds logs 1 and 2 to get 3, and expTable[3] is 27.
        int logSum = (iArr[a] + iArr[b]) % 928;
        return this.expTable[logSum];
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // For a = 1 the log is 0, so the exponent is 928; this is why expTable has 929 entries,
        // and expTable[928] is 1.
        int exponent = 928 - this.logTable[a];
        int i = this.expTable[exponent];
        return i;
    }
}
