/*
 * Declares a member-less marker that Java allows on types and Kotlin on classes and properties,
 * dropped after compiling, and Kotlin's Repeatable lets Kotlin code apply it more than once to one
 * element.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import kotlin.annotation.Repeatable;

@Retention(value = RetentionPolicy.SOURCE)
@Target(value = ElementType.TYPE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.PROPERTY})
@Repeatable
public @interface ClassSourceMarker {
}
