/*
 * Holds the permission string that this app's broadcasts require receivers to hold.
 */
package com.jalrinor.wildChery;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.jalrinor.wildChery.permission.C2D_MESSAGE";
    }
}
