/*
 * Exposes one permission name as a compile-time string constant, nested under a permission holder
 * class.
 */
package com.fennovo.game.wof;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.unity3d.player.permission.C2D_MESSAGE";
    }
}
