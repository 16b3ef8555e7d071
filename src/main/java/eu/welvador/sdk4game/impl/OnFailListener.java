/*
 * Failure callback receiving the exception and the web view states at failure.
 */
package eu.welvador.sdk4game.impl;

import java.util.EnumSet;

interface OnFailListener {
    void onFailure(Exception e, EnumSet<WebViewState> webViewContext);
}
