/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package com.priravik;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.priravik.permission.C2D_MESSAGE";
    }
}
