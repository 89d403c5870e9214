/*
 * Shows command output in a read-only, monospaced, scrolling text area. Lines are appended one at
 * a time, and a line count is kept beside the text so the oldest half can be dropped once it
 * reaches the cap.
 */
package com.sun.ce.ews.ui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

final class  CommandOutputViewPanel extends JPanel {
  
  protected EWSTextArea textArea;
  protected int linesCount = 0;
  static final int MAX_LINES = 4000;
  
  protected CommandOutputViewPanel() {
    super(new BorderLayout());
    textArea = new EWSTextArea();
    textArea.setEditable(false);
    textArea.setFont(new Font("Courier", Font.PLAIN, 14));
    add(new JScrollPane(textArea), BorderLayout.CENTER);
  }

  public void clear() {
    if (linesCount != 0) {
      textArea.setText("");
      linesCount = 0;
    }
  }

  public void putLine(String line) {
    String text = textArea.getText();
    // At the cap, keep the later half of the characters. Then cut through the next newline so that
    // no partial line is left. The text ends with a newline, so the line count is one more than
    // the number of full lines.
    if (linesCount >= MAX_LINES) {
      text = text.substring(text.length()/2);
      int index1 = text.indexOf("\n");
      text = text.substring(index1 + 1);
      textArea.setText(text);
      linesCount = textArea.getLineCount() - 1;
    }
    textArea.append(line + "\n");
    textArea.setCaretPosition(text.length());
    linesCount ++;
  }

}
