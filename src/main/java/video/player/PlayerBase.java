/*
 * Declares an empty public class that adds no members to Object.
 */
package video.player;

public class PlayerBase {
}
