/*
 * Shows a component centred on screen in a new borderless window owned by a new, hidden JFrame. A
 * one-shot Swing Timer hides that window and disposes its owner after the given milliseconds. The
 * singleton itself is never the window shown; each call builds its own window.
 */
package com.sun.jpro.vif;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JWindow;
import javax.swing.Timer;
import javax.swing.border.EtchedBorder;

/**
* Displays a component as a splash screen, hidden by a Timer after the given milliseconds.
*/
public
class VSplashScreen
extends JWindow {

/**
 * Created at class load and returned by getInstance.
 */
private static VSplashScreen theInstance = new VSplashScreen();
private VSplashScreen() { }

public static VSplashScreen getInstance() { return theInstance; }

public void setVisible(final Component component, boolean visible, int milliseconds) {
  // get a frame to use as an owner for a JWindow - our splash screen
  final JWindow window = new JWindow(new JFrame());
  ((JComponent)window.getContentPane()).setBorder(new EtchedBorder());
  // When the component is null or visible is false, a window and frame are still created but
  // nothing is shown and no earlier splash is hidden.
  if (component != null && visible) {
    Container container = window.getContentPane();
    container.setLayout(new java.awt.GridLayout(1, 1));
    container.add(component);
    java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    java.awt.Dimension size = component.getPreferredSize();
    // The window is centred using the component's preferred size; a 400x300 component on a
    // 1920x1080 screen sits at 760, 390.
    window.setBounds( (screenSize.width - size.width) / 2
                    , (screenSize.height - size.height) / 2
                    , size.width
                    , size.height
                    );
    window.setVisible(true);
    // The listener runs on the event dispatch thread after the delay; setRepeats(false) makes it
    // fire once.
    Timer timer = new Timer(milliseconds
                         , new ActionListener() {
                             public void actionPerformed(ActionEvent e) {
                               window.setVisible(false);
                               // Disposing the owner frame also releases the owned splash window.
                               window.getOwner().dispose();
                             }
                           }
                         );
    timer.setRepeats(false);
    timer.start();
  }
}

}
