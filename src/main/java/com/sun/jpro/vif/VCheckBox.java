/*
 * A check-box menu item that turns each selection change into an ActionEvent for its VAction, with
 * nested key-stroke actions that press and release a button's model.
 */
package com.sun.jpro.vif;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.JCheckBoxMenuItem;

class VCheckBox extends JCheckBoxMenuItem implements ItemListener {
    private VAction action;

    public VCheckBox(VAction action, boolean sel) {
        super((String) action.getValue(Action.NAME));
        this.action = action;
        // The listener is added after setSelected, so setting the initial state never invokes the
        // action.
        setSelected(sel);
        addItemListener(this);
    }

    // from the ItemListener
    public void itemStateChanged(ItemEvent e) {
        // The ItemEvent state change, SELECTED or DESELECTED, is passed in the modifiers slot so
        // the action can tell which way the box went.
        action.actionPerformed(new ActionEvent(this, 
                                               ActionEvent.ACTION_PERFORMED,
                                               getName(),
                                               e.getStateChange()));
    }

    // from AbstractButton
    public void setMnemonic(char mnemonic) {
        super.setMnemonic(mnemonic);
    }

    // Key stroke handler to simulate the button pressed
    static class PressedAction extends AbstractAction {
        AbstractButton owner;
        PressedAction(AbstractButton owner) {
            super("pressedAction");
            this.owner = owner;
        }
        public void actionPerformed(ActionEvent e) {
            ButtonModel model = owner.getModel();
            // Arming before pressing makes the model fire its action once ReleasedAction clears
            // pressed while armed stays set.
            model.setArmed(true);
            model.setPressed(true);
            if(!owner.hasFocus())
                owner.requestFocus();
        }
    }

    // Key stroke handler to simulate the button released
    static class ReleasedAction extends AbstractAction {
        AbstractButton owner;
        ReleasedAction(AbstractButton owner) {
            super("releasedAction");
            this.owner = owner;
        }
        public void actionPerformed(ActionEvent e) {
            // Armed is left set, so releasing completes the click begun by PressedAction.
            owner.getModel().setPressed(false);
        }
    }
}
