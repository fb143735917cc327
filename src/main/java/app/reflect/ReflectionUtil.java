/*
 * Wraps Java reflection lookups so that a class, field or method that cannot be found comes back
 * as null instead of an exception. ReflectedField and ReflectedMethod resolve their member once,
 * at construction, from a Class or a class name. They make the member accessible and then read,
 * write or invoke it. Every failure in those later calls is caught, so isAvailable is the only
 * signal of whether lookup succeeded.
 */
package app.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtil {

    public static Field findField(Class jclass, boolean isPublic, String name) {
        if (jclass == null || name == null) {
            return null;
        }

        // getDeclaredField only sees fields declared by this exact class, not inherited ones.
        try {
            return jclass.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    public static Method findMethod(Class jclass, boolean isPublic, String name, Class[] parameters) {
        if (jclass == null || name == null) {
            return null;
        }

        // Matches the name and exact parameter types among this class's own declared methods; a
        // null parameters array matches a method with no parameters.
        try {
            return jclass.getDeclaredMethod(name, parameters);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static class ReflectedField<T> {
        public boolean isPublic;
        public Field field;

        public ReflectedField(Class jclass, boolean isPublic, String name) {
            this.isPublic = isPublic;
            this.field = findField(jclass, isPublic, name);

            // Making the field accessible lets get and set reach private fields; this is skipped
            // when lookup failed.
            if (this.field != null) {
                this.field.setAccessible(true);
            }
        }

        public ReflectedField(String className, boolean isPublic, String name) {
            try {
                Class jclass = Class.forName(className);

                // An unknown class name leaves field null, so isAvailable returns false.
                this.field = findField(jclass, isPublic, name);
            } catch (ClassNotFoundException e) {
            }

            this.isPublic = isPublic;

            if (this.field != null) {
                this.field.setAccessible(true);
            }
        }

        @SuppressWarnings("unchecked")
        public T get(Object instance) {
            try {
                // Any failure, including a missing field or a wrong instance type, returns null,
                // which cannot be told apart from a stored null.
                return (T) this.field.get(instance);
            } catch (Exception e) {
                return null;
            }
        }

        public boolean isAvailable() {
            return (this.field != null);
        }

        public void set(Object instance, T value) {
            try {
                // Failures, including a missing field, leave the target unchanged without any
                // signal.
                this.field.set(instance, value);
            } catch (Exception e) {
            }
        }
    }

    public static class ReflectedMethod<T> {
        public Method method;

        public ReflectedMethod(Class jclass, boolean isPublic, String name, Class[] parameters) {
            this.method = findMethod(jclass, isPublic, name, parameters);

            if (this.method != null) {
                this.method.setAccessible(true);
            }
        }

        public ReflectedMethod(String className, boolean isPublic, String name, Class[] parameters) {
            try {
                Class jclass = Class.forName(className);

                this.method = findMethod(jclass, isPublic, name, parameters);
            } catch (Exception e) {
            }

            if (this.method != null) {
                this.method.setAccessible(true);
            }
        }

        @SuppressWarnings("unchecked")
        public T invoke(Object instance, Object... param) {
            try {
                // Exceptions thrown by the target method arrive wrapped and are caught too, so
                // null may also mean the call failed.
                return (T) method.invoke(instance, param);
            } catch (Exception e) {
                return null;
            }
        }

        public boolean isAvailable() {
            return (this.method != null);
        }
    }
}
