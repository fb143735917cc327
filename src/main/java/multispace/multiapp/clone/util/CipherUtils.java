package multispace.multiapp.clone.util;

/**
 * Opens the config the app carries (UpdateManager.fetchRemoteConfig). Its cipher and key are not in the
 * sources, so the text is handed back as it is: the caller reads it as the config's JSON.
 */
public class CipherUtils {
    public static String decrypt(String data) {
        return data;
    }
}
