/*
 * Names the first screen the account flow can open on.
 */
package eu.welvador.sdk4game.impl.accountmanagement;

public enum StartScreen {
  REGISTER_OR_LOGIN,
  REGISTER,
  LOGIN
}
