/*
 * Moves the scroll bars 5 units when a point falls within the inset margins near an edge of the
 * visible area. autoscroll picks a direction for each axis and movePane applies it. moveScroll
 * clamps each move to the bar's range.
 */
package com.sun.jpro.vif;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public
class VScrollPane
extends JScrollPane {

// auto scroll related attributes
private Insets insets = new Insets(25,25,50,50);
/**
 * Both bars are fetched once, when the pane is constructed.
 */
JScrollBar verticalScrollBar = getVerticalScrollBar();
JScrollBar horizontalScrollBar = getHorizontalScrollBar();

public void autoscroll(Point p) {
  Dimension d = getSize();
  Point delta = new Point(0,0);

  // The point is in view coordinates, so each margin is shifted by the scroll value. With a
  // horizontal value of 200 and width 400, the left zone is x < 225 and the right zone is x > 550.
  if (p.x < insets.left + horizontalScrollBar.getValue() ){
    delta.x = -5;
  }
  if (p.x > d.width - insets.right + horizontalScrollBar.getValue()) {
    delta.x = 5;
  }
  if (p.y < insets.top + verticalScrollBar.getValue()){
    delta.y = -5;
  }
  if (p.y > d.height - insets.bottom + verticalScrollBar.getValue()) {
    delta.y = 5;
  }
  movePane(delta);
}

protected void movePane(Point p){
  moveScroll(verticalScrollBar, p.y);
  moveScroll(horizontalScrollBar, p.x);
}

protected void moveScroll(JScrollBar scroll, int d){
  if(d != 0) {
    int minValue = scroll.getMinimum();
    int maxValue = scroll.getMaximum();
    int newValue = scroll.getValue() + d;

    // The sum is clamped between getMinimum and getMaximum; setValue then also limits it to the
    // maximum minus the visible extent.
    if(newValue > maxValue) {
      newValue = maxValue;
    }
    if(newValue < minValue) {
      newValue = minValue;
    }
    scroll.setValue(newValue);
  }
}

}
