/*
 * Holds the app's package-scoped C2D_MESSAGE permission name as a string constant.
 */
package com.tallato.hindi;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "com.tallato.hindi.permission.C2D_MESSAGE";
    }
}
