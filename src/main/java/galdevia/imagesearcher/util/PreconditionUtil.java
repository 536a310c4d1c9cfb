/*
 * Returns the argument unchanged so the check fits inside an expression, and throws
 * NullPointerException for null.
 */
package galdevia.imagesearcher.util;

public class PreconditionUtil {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
