package com.sun.ce.ews.ui;

import com.sun.ce.debug.Debug;
import com.sun.ce.util.ResourcesLoader;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public final
class AboutBox extends JDialog {

    /**
     * Shared by all instances; it stays null until a read gets past creating the string, so a
     * failed read is retried on the next open.
     */
    private static String copyrightText = null;

    public AboutBox(JFrame frame) {
	super(frame, "About ChorusOS Configuration Tool", true);
	init();
    }

    private String getCopyrightText() {
	if (copyrightText == null) {
	    try {
		DataInputStream diStream = 
		new DataInputStream(AboutBox.class.getResourceAsStream
		    ("/com/sun/ce/ews/ui/copyright.txt"));
		copyrightText  = new String();

		// Each byte read becomes one char, so the text is taken as a single-byte encoding.
		while (diStream.available() != 0)
		    copyrightText += (char) diStream.read();

		diStream.close();
	    } catch (FileNotFoundException e) {
		Debug.println("Cannot find the copyright file");
	    } catch (IOException e) {
		Debug.println("Cannot read the copyright file");
	    }
	}
	return copyrightText;
    }

    private void init() {
	setSize(400, 400);
	setResizable(false);

	GridBagLayout gb = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();

	JPanel panel = new JPanel(gb);
	
// Icon
	gbc.weightx = 1.0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTH;
	// REMAINDER makes the icon the only component in its row.
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	panel.add(new JLabel(ResourcesLoader.getIcon("about.png")), gbc);

// Copyright text 
	JTextArea copyright = new JTextArea();
        copyright.setLineWrap(true);
        copyright.setWrapStyleWord(true);
        copyright.setEditable(false);
	copyright.setBackground(Color.white);
	copyright.setBorder(new EmptyBorder(4, 4, 4, 4));
	copyright.append(getCopyrightText());

	gbc.anchor = GridBagConstraints.CENTER;
	gbc.insets = new Insets(0, 0, 4, 0);
	gbc.fill = GridBagConstraints.BOTH;
	// RELATIVE height makes the text area the next-to-last row, and its weighty of 1 gives it all
	// the extra vertical space.
	gbc.gridheight = GridBagConstraints.RELATIVE;
	gbc.weighty = 1.0;
	panel.add(new JScrollPane(copyright) , gbc);

// Sun logo 
	gbc.weighty = 0;
	// The logo ends the column and, being RELATIVE in width, leaves the rest of the bottom row to
	// the OK button.
	gbc.gridheight = GridBagConstraints.REMAINDER;
	gbc.anchor = GridBagConstraints.SOUTH ;
	gbc.gridwidth = GridBagConstraints.RELATIVE;
	panel.add(new JLabel(ResourcesLoader.getIcon("sunlogo.png")), gbc);

	JButton okButton = new JButton ("OK") {
	    // Overriding fireActionPerformed without calling super closes the dialog on a click and
	    // notifies no action listeners.
	    protected void fireActionPerformed(ActionEvent e) {
		dispose();
	    }

	    public boolean isDefaultButton() {
		return true;
	    }
	};
	okButton.setMnemonic('o');
	okButton.setSize(okButton.getMinimumSize());

	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.weightx = 0;
	panel.add(okButton, gbc);

	panel.setForeground( Color.white);
	panel.setBackground( Color.white);
	getContentPane().add( panel);
	okButton.requestFocus();

	// Centered over the owner after the size is fixed above.
	setLocationRelativeTo(getOwner());
    }

    /**
     * A hide request disposes the dialog instead of just hiding it.
     */
    public void setVisible(boolean visible) {
	if (!visible)
	    dispose();
	else
	    super.setVisible(visible);
    }
}
