/*
 * Callback without arguments, called when an operation succeeds.
 */
package eu.welvador.sdk4game.impl;

interface OnSuccessListener {
    void onSuccess();
}
