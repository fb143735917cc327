/*
 * Static helpers for bounds checks, linear searches over arrays and small array copies. Null or
 * empty input gives -1, false or null rather than an exception, except in append and checkRange.
 */
package multispace.multiapp.clone.util;

import java.util.Arrays;

public class ArrayUtils {

    public static void checkRange(int arrayLength, int offset, int count) throws ArrayIndexOutOfBoundsException {
        // ORing offset and count sets the sign bit if either one is negative. Subtracting instead
        // of adding avoids int overflow. Example: length 10, offset 8, count 3 gives 10 - 8 = 2 <
        // 3, so it throws with 8 as the index.
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException(offset);
        }
    }

    public static boolean containsInt(int[] arr, int value) {
        if (arr == null) {
            return false;
        }
        for (int element : arr) {
            if (element == value) {
                return true;
            }
        }
        return false;
    }

    public static <T> boolean containsElement(T[] arr, T element) {
        return indexOfElement(arr, element) != -1;
    }

    /**
     * Matches only the exact runtime class, not subclasses, and skips nulls. nth counts down on
     * each match. Example: nth 2 with matches at 1 and 4 returns 4. An nth of 0 or less returns
     * the first match.
     */
    public static int indexOfNthOfClass(Object[] arr, Class<?> clazz, int nth) {
        if (isNullOrEmpty(arr)) {
            return -1;
        }
        int i = -1;
        for (Object obj : arr) {
            i++;
            if (obj != null && obj.getClass() == clazz && (--nth) <= 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Objects.equals lets a null element find the first null slot.
     */
    public static <T> int indexOfElement(T[] arr, T element) {
        if (arr == null) {
            return -1;
        }
        for (int i = 0; i < arr.length; i++) {
            if (java.util.Objects.equals(arr[i], element)) {
                return i;
            }
        }
        return -1;
    }

    public static int lastIndexOfClass(Object[] arr, Class<?> clazz) {
        if (isNullOrEmpty(arr)) {
            return -1;
        }
        // Scans from the end, so the highest matching index is returned.
        for (int i = arr.length; i > 0; i--) {
            Object obj = arr[i - 1];
            if (obj != null && obj.getClass() == clazz) {
                return i - 1;
            }
        }
        return -1;
    }

    public static int indexOfClass(Object[] arr, Class<?> clazz) {
        if (isNullOrEmpty(arr)) {
            return -1;
        }
        int i = -1;
        for (Object obj : arr) {
            i++;
            if (obj != null && clazz == obj.getClass()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * isInstance accepts subclasses and never matches null. A negative startIndex makes the first
     * array access throw.
     */
    public static int indexOfInstanceFrom(Object[] arr, Class<?> clazz, int startIndex) {
        if (arr == null) {
            return -1;
        }
        for (int i = startIndex; i < arr.length; i++) {
            if (clazz.isInstance(arr[i])) {
                return i;
            }
        }
        return -1;
    }

    public static <T> boolean isNullOrEmpty(T[] array) {
        return array == null || (array.length == 0);
    }

    /**
     * Compares by reference, so a null clazz finds the first null slot.
     */
    public static int indexOfExactClass(Class<?>[] arr, Class<?> clazz) {
        if (arr == null) {
            return -1;
        }
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == clazz) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The cast is unchecked. A caller whose T differs from clazz gets a ClassCastException where
     * the result is used.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getFirstOfClass(Object[] arr, Class<?> clazz) {
        int index = indexOfClass(arr, clazz);
        if (index != -1) {
            return (T) arr[index];
        }
        return null;
    }

    public static int indexOfExactClassFrom(Class<?>[] arr, Class<?> clazz, int startIndex) {
        if (arr == null) {
            return -1;
        }
        for (int i = startIndex; i < arr.length; i++) {
            if (clazz == arr[i]) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] copyOf(T[] original, int newLength) {
        // Returns null for length 0. For an equal length it returns the same array, not a copy, so
        // writes through the result change the original.
        if (original == null || newLength == 0) {
            return null;
        } else if (original.length == newLength) {
            return original;
        } else {
            // Pads with nulls when growing and drops the tail when shrinking.
            return Arrays.copyOf(original, newLength);
        }
    }

    /**
     * array must be non-null. The result is always one slot longer, with value in the last slot.
     */
    public static Object[] append(Object[] array, Object value) {
        final Object[] original = array;
        array = new Object[original.length + 1];
        System.arraycopy(original, 0, array, 0, original.length);
        array[original.length] = value;
        return array;
    }

}
