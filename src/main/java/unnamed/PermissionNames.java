/*
 * Constant holder for custom permission name strings, grouped in the nested Permissions class so
 * callers write PermissionNames.Permissions plus the constant name.
 */
package unnamed;

/**
 * Holds Custom Permission Names.
 *
 */
public final class PermissionNames {

    /**
     * A static nested class, so its constants can be read without any instance.
     */
    public static final class Permissions {
        /**
         * Permission "android.permission.BAIDU_LOCATION_SERVICE"
         * Needed for user LOCATION
         */
        public static final String LOCATION_PERMISSION =
                "android.permission.BAIDU_LOCATION_SERVICE";

        /**
         * Permission for JPush messages
         */
        public static final String JPUSH_PERMISSION =
                "com.example.shop.permission.JPUSH_MESSAGE";
    }
}
