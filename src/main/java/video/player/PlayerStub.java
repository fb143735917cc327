/*
 * Empty class with no members, holding no state and declaring no behavior.
 */
package video.player;

public class PlayerStub {
}
