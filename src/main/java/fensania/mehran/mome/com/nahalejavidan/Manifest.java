/*
 * Holds the app-scoped C2D_MESSAGE permission name as a compile-time constant.
 */
package fensania.mehran.mome.com.nahalejavidan;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "fensania.mehran.mome.com.nahalejavidan.permission.C2D_MESSAGE";
    }
}
