package unnamed;

/*
 * Holds compile Configuration.
 *
 */
public final class DebugConfig {

    /*
     *  Debug Mode
     */
    public static final boolean DEBUG = false;

}
