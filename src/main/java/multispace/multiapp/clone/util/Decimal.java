/*
 * Wraps a mutable BigDecimal for chained decimal arithmetic: each add, subtract, multiply and
 * divide replaces value and returns the same object, so a.add(1).multiply(2) changes a itself.
 * Double operands are converted through their decimal string form, and divisions round half up.
 */
package multispace.multiapp.clone.util;

import java.math.BigDecimal;

public class Decimal {
    public BigDecimal value;

    public Decimal(BigDecimal value) {
        this.value = value;
    }

    public static Decimal fromString(String str) {
        return new Decimal(new BigDecimal(str));
    }

    public static Decimal fromDouble(double val) {
        // Double.toString gives the shortest decimal that round-trips, so 0.1 becomes exactly 0.1
        // rather than the long binary expansion new BigDecimal(0.1) would hold.
        return new Decimal(new BigDecimal(Double.toString(val)));
    }

    public Decimal add(double val) {
        value = value.add(new BigDecimal(Double.toString(val)));
        return this;
    }

    public Decimal subtract(double val) {
        value = value.subtract(new BigDecimal(Double.toString(val)));
        return this;
    }

    public Decimal multiply(double val) {
        value = value.multiply(new BigDecimal(Double.toString(val)));
        return this;
    }

    public Decimal divide(double val) {
        // With the default scale of 4, 1 divided by 3 yields 0.3333.
        return divideScaled(val, 4);
    }

    public Decimal divideScaled(double val, int scale) {
        BigDecimal divisor = new BigDecimal(Double.toString(val));
        // Half-up rounding turns 2 / 3 into 0.6667 at scale 4; a zero divisor throws
        // ArithmeticException.
        value = value.divide(divisor, scale, BigDecimal.ROUND_HALF_UP);
        return this;
    }

    public Decimal addString(String str) {
        value = value.add(new BigDecimal(str));
        return this;
    }

    public Decimal subtractString(String str) {
        value = value.subtract(new BigDecimal(str));
        return this;
    }

    public Decimal multiplyString(String str) {
        value = value.multiply(new BigDecimal(str));
        return this;
    }

    public Decimal divideString(String str) {
        value = value.divide(new BigDecimal(str), 4, BigDecimal.ROUND_HALF_UP);
        return this;
    }

    public double doubleValue() {
        return value.doubleValue();
    }



    public String toFixedString(int digits) {
        // Rounds only the returned text and leaves value untouched: 2.345 with digits 2 gives
        // "2.35".
        return value.setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public String toPlainString() {
        return value.toPlainString();
    }
}
