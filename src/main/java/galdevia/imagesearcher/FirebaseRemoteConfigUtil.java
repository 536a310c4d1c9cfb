/*
 * Holds the remote-config key for the minimum version code that forces an update.
 */
package galdevia.imagesearcher;

public class FirebaseRemoteConfigUtil {
    public static String forceUpdateVersionKey = "minimum_version_code_of_force_update";
}
