/*
 * Exposes a single permission name string as a constant inside a nested permission class.
 */
package eu.welvador.sdk4game;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.unity3d.player.permission.C2D_MESSAGE";
  }
}
