/*
 * Parses a decimal string into a Long or an Integer without throwing on bad input. It returns null
 * for an empty string, a lone sign, any non-digit character or an out-of-range value. Both methods
 * use one scheme: digits are accumulated as a negative number so that the most negative value
 * fits, and the sign is flipped at the end.
 */
package app.route.handlers;

import util.ToastUtils;

import runtime.Intrinsics;

public class NumberParser extends ParserBase {
    /**
     * @return the {@link Long} value represented by this string, or null
     * if no such valid representation exists.
     */
    public static final Long parseLong(String s) {
        int radix = 10;
        ToastUtils.checkRadix2(radix);

        int len = s.length();
        int i = 0;
        if (0 >= len) return null;

        char firstChar = s.charAt(0);
        boolean negative = false;
        // Positive input may reach only -Long.MAX_VALUE in this negated form; a leading minus
        // widens the bound to Long.MIN_VALUE, whose magnitude has no positive counterpart.
        long limit = -Long.MAX_VALUE;

        // Only characters below '0' are checked as a sign; letters and other characters above '9'
        // fall through and fail as digits in the loop.
        if (Intrinsics.compare(firstChar, '0') < 0) {
            if (firstChar == '-') {
                negative = true;
                limit = Long.MIN_VALUE;
                i++;
            } else if (firstChar == '+') {
                i++;
            } else {
                return null;
            }
            if (len == 1) {
                return null;
            }
        }
        long result = 0;

        // multmin is the smallest value that can still be multiplied by 10 without passing limit.
        long multmin = limit / radix;
        Long consume = null;
        while (true) {
            if (i >= len) {
                if (negative) {
                    consume = result;
                } else {
                    // Example: "12" accumulates -1, then -12, and is returned as 12.
                    consume = -result;

                }
                break;
            }

            int digit = Character.digit((int) s.charAt(i), radix);
            if (digit < 0) {
                break;
            }
            // A result below multmin would overflow on the next multiplication, so parsing stops
            // and null is returned.
            if (result < multmin) {
                if (multmin == limit / radix) {
                    multmin = limit / radix;
                    if (result < multmin)
                        break;
                } else
                    break;
            }
            result *= radix;
            // Tests result - digit against limit without overflowing. For "9223372036854775808",
            // result is -9223372036854775800 and limit + digit is -9223372036854775799, so null is
            // returned. With a leading minus, limit + digit is -9223372036854775800 and the result
            // becomes Long.MIN_VALUE.
            if (result < limit + digit)
                break;

            result -= digit;
            i++;
        }
        return consume;
    }

    /**
     * @return the {@link Integer} value represented by this string, or null
     * if no such valid representation exists.
     */
    public static final Integer parseInt(String s) {
        int radix = 10;
        ToastUtils.checkRadix2(radix);
        int len0 = s.length();
        int i = 0;
        if (0 >= len0) return null;
        String str = s.toString();
        char firstChar = str.charAt(0);
        boolean negative = false;
        int limit = -Integer.MAX_VALUE;

        if (Intrinsics.compare(firstChar, '0') < 0) {
            if (firstChar == '-') {
                negative = true;
                limit = Integer.MIN_VALUE;
                i++;
            } else if (firstChar == '+') {
                i++;
            } else {
                return null;
            }
            if (len0 == 1) {
                return null;
            }
        }
        int result = 0;

        int multmin = limit / radix;
        Integer consume = null;
        while (true) {
            if (i >= len0) {
                if (negative) {
                    consume = result;
                } else {
                    consume = -result;

                }
                break;
            }

            int digit = Character.digit((int) str.charAt(i), radix);
            if (digit < 0) {
                break;
            }
            if (result < multmin) {
                if (multmin == limit / radix) {
                    multmin = limit / radix;
                    if (result < multmin)
                        break;
                } else
                    break;
            }
            result *= radix;
            // For "2147483648", -2147483640 is compared with -2147483639 and null is returned,
            // while "-2147483648" yields Integer.MIN_VALUE.
            if (result < limit + digit)
                break;

            result -= digit;
            i++;
        }
        return consume;
    }
}
