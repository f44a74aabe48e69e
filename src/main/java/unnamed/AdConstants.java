/*
 * Holds an enable flag and the numeric status codes an ad may take.
 */
package unnamed;

public class AdConstants {
    public static final boolean ENABLED = true;

    public interface AdStatus {
        int IDLE = 0;
        int PENDING = 5;
        int INSTALLED = 6;
        int EXPIRED = 7;
    }
}
