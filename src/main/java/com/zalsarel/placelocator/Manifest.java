/*
 * Holds one permission name constant, C2D_MESSAGE, scoped under the app's package.
 */
package com.zalsarel.placelocator;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.zalsarel.placelocator.permission.C2D_MESSAGE";
    }
}
