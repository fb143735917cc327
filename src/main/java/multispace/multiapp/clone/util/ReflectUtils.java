/*
 * Helpers for handling reflective call arguments. They gather a class's interfaces across its
 * superclass chain, locate arguments in an Object array by type, and overwrite a string argument
 * in place with the host app's package name. The replace methods mutate the caller's array and
 * return the value they overwrote, or null when nothing matched and the array is untouched.
 */
package multispace.multiapp.clone.util;

import java.util.Arrays;
import java.util.HashSet;

import app.runtime.HiddenAppStore;
import multispace.multiapp.clone.app.App;

public class ReflectUtils {
    public static Class<?>[] getAllInterfaces(Class cls) {
        HashSet hashSet = new HashSet();
        collectInterfaces(cls, hashSet);
        // The array order follows HashSet iteration, so it is unspecified. An interface declared
        // at several levels of the hierarchy appears only once.
        Class[] clsArr = new Class[hashSet.size()];
        hashSet.toArray(clsArr);
        return clsArr;
    }

    public static void collectInterfaces(Class cls, HashSet<Class<?>> hashSet) {
        // Only interfaces declared directly on each class are added. Super-interfaces of those
        // interfaces are not followed.
        Class<?>[] interfaces = cls.getInterfaces();
        if (interfaces.length != 0) {
            hashSet.addAll(Arrays.asList(interfaces));
        }
        Class superclass = cls.getSuperclass();
        // Recursion stops at Object, and also when getSuperclass returns null, as it does for an
        // interface passed in.
        if (superclass != null && superclass != Object.class) {
            collectInterfaces(superclass, hashSet);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T findOfClass(Object[] objArr, Class<T> cls) {
        if (objArr == null) {
            return null;
        }
        int indexOfClass = ArrayUtils.indexOfClass(objArr, cls);
        // The cast is unchecked and trusts the index from ArrayUtils.indexOfClass. A result of -1
        // maps to null.
        return indexOfClass != -1 ? (T) objArr[indexOfClass] : null;
    }

    public static int indexOfExactClass(Class[] clsArr, Class<?> cls) {
        for (int i = 0; i < clsArr.length; i++) {
            // Matching uses equals on Class, so a subclass or implementing type does not match,
            // unlike indexOfInstance.
            if (clsArr[i].equals(cls)) {
                return i;
            }
        }
        return -1;
    }

    // Replaces the first string naming a known package with the host package name.
    public static String replaceFirstResolvable(Object[] objArr) {
        if (objArr == null) {
            return null;
        }
        for (int i = 0; i < objArr.length; i++) {
            Object obj = objArr[i];
            // The lookup uses user 0 and flags 0, so only strings that resolve to a package there
            // are replaced. The loop stops after the first replacement.
            if ((obj instanceof String) && HiddenAppStore.findPackage((String) obj, 0, 0) != null) {
                objArr[i] = App.getContext().getPackageName();
                return (String) obj;
            }
        }
        return null;
    }

    public static String replaceNthString(Object[] objArr, int nth) {
        int indexOfNthOfClass = ArrayUtils.indexOfNthOfClass(objArr, String.class, nth);
        if (indexOfNthOfClass != -1) {
            String str = (String) objArr[indexOfNthOfClass];
            // The old string is returned so the caller keeps the name that was swapped out.
            objArr[indexOfNthOfClass] = App.getContext().getPackageName();
            return str;
        }
        return null;
    }

    public static String replaceFirstString(Object[] objArr) {
        int indexOfClass = ArrayUtils.indexOfClass(objArr, String.class);
        if (indexOfClass != -1) {
            String str = (String) objArr[indexOfClass];
            objArr[indexOfClass] = App.getContext().getPackageName();
            return str;
        }
        return null;
    }

    public static int indexOfInstance(Object[] objArr, Class<?> cls) {
        for (int i = 0; i < objArr.length; i++) {
            Object obj = objArr[i];
            // An exact class match is checked first, then any subtype instance. Null elements
            // never match, because isInstance(null) is false.
            if (obj != null && obj.getClass() == cls) {
                return i;
            }
            if (cls.isInstance(obj)) {
                return i;
            }
        }
        return -1;
    }
}
