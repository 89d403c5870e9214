package com.sun.jpro.vif;

import java.util.StringTokenizer;

import javax.swing.KeyStroke;

/** Reads the key strokes of the configuration file.
 */
class KeyUtil {

    /**
     * @param shortcut a comma-separated list of key strokes,
     *        each as <code>KeyStroke.getKeyStroke(String)</code> reads it
     *        (for instance "ctrl S, F2")
     * @return the key strokes, or null if shortcut is null
     */
    static KeyStroke[] getShortcut(String shortcut) {
        if (shortcut == null) {
            return null;
        }
        StringTokenizer strTok = new StringTokenizer(shortcut, ",");
        KeyStroke[] keyStrokes = new KeyStroke[strTok.countTokens()];
        for (int i = 0; i < keyStrokes.length; i++) {
            keyStrokes[i] = KeyStroke.getKeyStroke(strTok.nextToken().trim());
        }
        return keyStrokes;
    }
}
