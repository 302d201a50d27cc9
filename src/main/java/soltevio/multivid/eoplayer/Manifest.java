/*
 * Holds the app's cloud-to-device message permission name as a constant.
 */
package soltevio.multivid.eoplayer;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "soltevio.multivid.eoplayer.permission.C2D_MESSAGE";
    }
}
