/*
 * Declares an empty final class with no members or behavior.
 */
package app.rocker;

public final class ReservedMarker {
}
