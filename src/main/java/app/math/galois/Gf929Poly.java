package app.math.galois;

/**
 * A polynomial over GF(929), coefficients from the highest degree down (the PDF417 modulus
 * polynomial; ZXing's own ModulusPoly is package-private).
 */
public final class Gf929Poly {
    public final Gf929Field field;
    public final int[] coefficients;

    public Gf929Poly(Gf929Field field, int[] coefficients) {
        this.field = field;
        this.coefficients = coefficients;
    }
}
