package multispace.multiapp.clone.util;

/**
 * The device check of the start: start2() runs it when the app opens, and hasEnoughPeers() answers true when
 * this device can't run cloned apps (the main screen then shows the "not supported" notice instead of the picker).
 */
public class PeerDiscovery {
    private static boolean unsupported;

    public static void start2() {
        unsupported = !ProcessArch.isAlwaysSupported();
    }

    public static boolean hasEnoughPeers() {
        return unsupported;
    }
}
