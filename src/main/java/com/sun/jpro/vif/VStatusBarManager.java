/*
 * Shows each component's help text in the shell's status bar while the pointer rests over a
 * registered component, much like Swing tooltips. Registered components send their mouse events
 * here. Entering one that has help text starts the enter timer, and when it fires the text is
 * shown and the dismiss timer starts. Leaving clears the text and starts the exit timer; until
 * that timer fires, entering another component shows its text at once. All of this state lives in
 * the single static instance.
 */
package com.sun.jpro.vif;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.Timer;

class VStatusBarManager extends MouseAdapter implements MouseMotionListener {
	private Timer enterTimer, exitTimer, insideTimer;
	private String toolTipText;
	private Point preferredLocation;
	private JComponent insideComponent;
	private MouseEvent mouseEvent;
	private boolean showImmediately;
	private boolean enabled = true;
	private VStatusBar statusBar;
	/**
	 * Maps each component to its help text and is shared by every instance. Hashtable rejects null
	 * values, so passing null text to setHelpText throws NullPointerException.
	 */
	private static Hashtable helpTable = new Hashtable();
	/**
	 * Created during class initialization, so the status bar is fetched from VShell at that moment
	 * and kept from then on.
	 */
	static final VStatusBarManager theInstance = new VStatusBarManager();

	VStatusBarManager() {
		// With the default delays, text appears 750 ms after the pointer enters and clears 4000 ms
		// later. If the pointer leaves and enters another component within 500 ms, that
		// component's text shows without waiting.
		enterTimer = new Timer(750, new insideTimerAction());
		enterTimer.setRepeats(false);
		exitTimer = new Timer(500, new outsideTimerAction());
		exitTimer.setRepeats(false);
		insideTimer = new Timer(4000, new stillInsideTimerAction());
		insideTimer.setRepeats(false);
		statusBar = VShell.getInstance().getStatusBar();
	}

	public int getDismissDelay() {
		return insideTimer.getDelay();
	}

	public String getHelpText(JComponent component) {
		return (String) helpTable.get(component);
	}

	public int getInitialDelay() {
		return enterTimer.getInitialDelay();
	}

	public int getReshowDelay() {
		return exitTimer.getDelay();
	}

	private void hideTip() {
		statusBar.setMessage("");
		insideTimer.stop();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void mouseDragged(MouseEvent mouseEvent) {
	}

	public void mouseEntered(MouseEvent mouseEvent) {
		JComponent component = (JComponent) mouseEvent.getSource();
		toolTipText = getHelpText(component);

		exitTimer.stop();			// turn off the exit timer
		// Motion tracking is attached only while the pointer is inside a component and is removed
		// again on exit.
		component.addMouseMotionListener(this);
		insideComponent = component;
		if (toolTipText != null) {
			this.mouseEvent = mouseEvent;

			// showImmediately stays true after a display until the exit timer, the dismiss timer
			// or a mouse press resets it.
			if (showImmediately) {
				showTip();
			} else {
				enterTimer.start();
			}
		}
	}

	public void mouseExited(MouseEvent mouseEvent) {
		boolean exit = true;
		if (mouseEvent.getSource() == insideComponent) {
			exit = true;
		}
		if (exit) {
			enterTimer.stop();
			if (insideComponent != null) {
				insideComponent.removeMouseMotionListener(this);
			}
			insideComponent = null;
			toolTipText = null;
			this.mouseEvent = null;
			hideTip();

			exitTimer.start();
		}
	}

	public void mouseMoved(MouseEvent mouseEvent) {
		JComponent component = (JComponent) mouseEvent.getSource();
		String toolTipText = getHelpText(component);
		Point preferredLocation = component.getToolTipLocation(mouseEvent);

		// JComponent returns no tooltip location by default, so this branch usually means the
		// component has no help text.
		if (toolTipText == null && preferredLocation == null) {
			// No tip for this component, get out of here
			this.toolTipText = null;
			this.preferredLocation = null;
			this.mouseEvent = null;
			hideTip();
			enterTimer.stop();
			exitTimer.start();
			return;
		}

		this.mouseEvent = mouseEvent;
		// When neither the text nor the location has changed, only the countdown restarts, so the
		// text shows once the pointer has stayed still for the initial delay.
		if ((toolTipText != null && toolTipText.equals(this.toolTipText)) ||
			(toolTipText == null)) {
			// tip hasn't changed
			if ((preferredLocation != null && preferredLocation.equals(this.preferredLocation)) ||
				(preferredLocation == null)) {
				enterTimer.restart();
				return;
			}
		}
		this.toolTipText = toolTipText;
		this.preferredLocation = preferredLocation;

		if (showImmediately) {
			hideTip();
			showTip();
		} else {
			enterTimer.restart();
		}
	}

	/**
	 * A press clears the text and resets showImmediately, so the next display waits for the full
	 * initial delay.
	 */
	public void mousePressed(MouseEvent mouseEvent) {
		hideTip();
		enterTimer.stop();
		showImmediately = false;
	}

	public void registerComponent(JComponent component) {
		// Removing the listener first keeps it from being attached twice when a component is
		// registered again.
		component.removeMouseListener(this);
		component.addMouseListener(this);
	}

	public void setDismissDelay(int milliseconds) {
		insideTimer.setDelay(milliseconds);
	}

	public void setEnabled(boolean flag) {
		enabled = flag;
		if (!flag) {
			hideTip();
		}
	}

	public void setHelpText(JComponent component, String toolTip) {
		helpTable.put(component, toolTip);
	}

	public void setInitialDelay(int milliseconds) {
		enterTimer.setInitialDelay(milliseconds);
	}

	public void setReshowDelay(int milliseconds) {
		exitTimer.setDelay(milliseconds);
	}

	private void showTip() {
		// Nothing is shown once the pointer has left, while the component is hidden, or while the
		// manager is disabled. Each display starts the dismiss countdown.
		if ((insideComponent != null) && insideComponent.isShowing()) {
			if (enabled) {
				statusBar.setMessage(toolTipText);
				insideTimer.start();
			}
		}
	}

	public static VStatusBarManager theInstance() {
		return theInstance;
	}

	public void unregisterComponent(JComponent component) {
		component.removeMouseListener(this);
	}

	protected class insideTimerAction implements ActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			// This check runs again because the component may have been hidden or left during the
			// delay.
			if ((insideComponent != null) && insideComponent.isShowing()) {
				showImmediately = true;
				showTip();
			}
		}
	}

	protected class outsideTimerAction implements ActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			showImmediately = false;
		}
	}

	/**
	 * Fires after the dismiss delay: it clears the text and returns to delayed showing.
	 */
	protected class stillInsideTimerAction implements ActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			hideTip();
			enterTimer.stop();
			showImmediately = false;
		}
	}
}
