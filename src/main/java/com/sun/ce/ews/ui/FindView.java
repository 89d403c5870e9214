/*
 * Builds a search panel that walks the subtree of the object selected when the panel is built, or
 * of that object's document configuration, and lists in a FindTable each visible described element
 * that passes the optional name and type filters. The Find button and the Enter key in the name
 * field share one FindListener, which refreshes the table, picks the start node from the combo box
 * and feeds its subtree iterator to filter. The panel registers with ObjectManager on construction
 * and unregisters in dispose. Object events in between update rows, remove them, or close the
 * hosting view.
 */
package com.sun.ce.ews.ui;

import com.sun.ce.ecml.DescribedElement;
import com.sun.ce.ecml.PConstraint;
import com.sun.ce.ecml.PDocument;
import com.sun.ce.ecml.PElement;
import com.sun.ce.ecml.PElementBase;
import com.sun.ce.ecml.PFeature;
import com.sun.ce.ecml.PFolder;
import com.sun.ce.ecml.PTunable;
import com.sun.ce.ecml.PType;
import com.sun.ce.ecml.TypedNode;
import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.capabilities.InspectCapability;
import com.sun.ce.ews.event.EWS_ObjectEvent;
import com.sun.ce.ews.event.EWS_ObjectListener;
import com.sun.ce.util.ResourcesLoader;
import com.sun.ce.xml.XElementBase;
import com.sun.jpro.vif.VObjectEditingView;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class FindView extends JPanel 
		implements EWS_ObjectListener, canDispose {
  private static final ImageIcon icon =
	  ResourcesLoader.getIcon("search");
	

  /**
   * Entries shown in the type combo box; each string except "All" is matched in selectByType, and
   * "All" turns the type filter off.
   */
  String[] types = {"All", "Feature", "Tunable", "Structure",
                   "List", "Folder", "Constraint"};

  /**
   * Captured once in createComponent; it is the search start and also decides in objectRemoved
   * whether the whole view closes.
   */
  EWSObject selectedObject;

  JCheckBox checkName;
  JTextField nameField;

  JComboBox fromBox;

  JCheckBox checkType;
  JComboBox typeField;

  JCheckBox checkCaseSensitive;

  FindTable table;
  VObjectEditingView view;

  public FindView() {
    super(new BorderLayout(4,4));
    this.setCursor(Cursor.getDefaultCursor());
    
	createComponent();
    ObjectManager.addListener(this);
  }
  
  /**
   * The panel keeps a reference to its hosting view so objectRemoved can dispose it, which is why
   * setView is called before the view is shown.
   */
  public static VObjectEditingView create(){
    FindView findView = new FindView();
    VObjectEditingView mainView = new EWSObjectEditingView("Find", "Find", findView, false);
	findView.setView(mainView);
	mainView.setFrameIcon(icon);
	mainView.setVisible(true);
	return mainView;
  }
  
  protected void createComponent() {
    
	FindListener findListener = new FindListener();

    nameField = new EWSTextField(20);
    nameField.setMinimumSize(new Dimension(50,20));

    // change enter key to activate find button
    KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    // Bound only while the name field has focus, so Enter there runs the same search as the Find
    // button.
    nameField.registerKeyboardAction(findListener, enter,
                                     JComponent.WHEN_FOCUSED);

    checkName = new EWSEnablingCheckBox("Name", nameField);


    String[] from = null;

    selectedObject = ObjectManager.getSelectedObject();
    if (selectedObject != null) {
        InspectCapability inspect = selectedObject.getInspectCapability();
	    if (inspect != null) {
	      String name = inspect.getName();
	      // Names over 22 characters are cut to their first 20 plus "...", so a 25-character name
	      // is shown as 23 characters.
	      if (name.length() > 22)
	        name = name.substring(0,20)+"...";

	      // With a parent, index 0 is "from root" and index 1 the selected object; a parentless
	      // object gets a single entry, which is also index 0.
	      if (selectedObject.getParent() != null)
	        from = new String[] {"from root", "from "+name};
          else
	        from = new String[] {"from "+name};
		}
    }

    if (from != null) {
      fromBox = new JComboBox(from);
    } else {
      // No selected object, or one without an inspect capability, leaves the box empty and
      // disabled; its selected index is then -1.
      fromBox = new JComboBox();
      fromBox.setEnabled(false);
    }

    typeField = new JComboBox(types);
    checkType = new EWSEnablingCheckBox("Type", typeField);

    checkCaseSensitive = new JCheckBox("Case Sensitive", false);

    JButton b = new JButton("Find");
    b.addActionListener(findListener);
    
	// Build the Find box
	
	Container findBox = new JPanel(new FindLayout());
    // Name controls go top left, type and case options bottom left, the start choice top right and
    // the button bottom right.
    findBox.add(checkName, FindLayout.TOP_LEFT);
    findBox.add(nameField, FindLayout.TOP_LEFT);

    findBox.add(checkType, FindLayout.BOTTOM_LEFT);
    findBox.add(typeField, FindLayout.BOTTOM_LEFT);
    findBox.add(Box.createHorizontalStrut(10), FindLayout.BOTTOM_LEFT);
    findBox.add(checkCaseSensitive, FindLayout.BOTTOM_LEFT);

    findBox.add(fromBox, FindLayout.TOP_RIGHT);

    findBox.add(b, FindLayout.BOTTOM_RIGHT);

    add(findBox, BorderLayout.NORTH);
	
	// Build the table
    table = new FindTable();
    add(new JScrollPane(table), BorderLayout.CENTER);
  }

  public void dispose() {
    ObjectManager.removeListener(this);
  }

  /**
   * Only DescribedElement items are considered; each must be visible and pass both filters,
   * checked in that order, before it is added to the table.
   */
  protected void filter(Iterator it) {
    while (it.hasNext()) {
      Object next = it.next();

      if (next instanceof DescribedElement) {
        PElement node = (PElement)next;
        if (
            node.isVisible() &&
            selectByName(node) &&
            selectByType(node)
           ) {
          table.addElement(node);
        }
      }
    }
  }

  public void objectAdded(EWS_ObjectEvent ev) {
  }

  public void objectModified(EWS_ObjectEvent ev) {
    Object obj = ev.getObject();
    table.objectChanged(obj);
  }

  public void objectRemoved(EWS_ObjectEvent ev) {
    Object obj = ev.getObject();
    // With no start object, any removal closes the view; otherwise only removing the start object
    // does, and other removals just drop that row.
    if ((selectedObject == null) || (selectedObject.equals(obj))) {
      view.dispose();
    } else {
      FindModel model = (FindModel)table.getModel();
      model.remove(obj);
    }
  }

  public void objectSelected(EWS_ObjectEvent ev) {
  }

  /**
   * An unchecked name box passes everything; otherwise the filter is a substring test, and an
   * empty filter matches every name. For example, "Port" against "maxPorts" matches
   * case-insensitively because "maxports" contains "port" at 3, but fails case-sensitively.
   */
  protected boolean selectByName(PElement node) {
    if (!checkName.isSelected())
      return true;

    if (node instanceof DescribedElement) {
      String name = ((DescribedElement)node).getName();
      String filter = nameField.getText();

      if (!checkCaseSensitive.isSelected())
        return name.toLowerCase().indexOf(filter.toLowerCase()) > -1;
      else
        return name.indexOf(filter)>-1;
    } else
      return false;
  }

  /**
   * Feature, Tunable, Folder and Constraint are class tests; Structure and List compare the kind
   * of the node's real type, so a node that is not a TypedNode fails those two.
   */
  protected boolean selectByType(PElement node) {
    if (!checkType.isSelected() || ((String)typeField.getSelectedItem())=="All")
      return true;
    String type = (String)typeField.getSelectedItem();
    if (type=="Feature") {
		return (node instanceof PFeature);
	} else if (type=="Tunable") {
      return (node instanceof PTunable);
    } else if (type=="Folder") {
      return (node instanceof PFolder);
    } else if (type=="Constraint") {
      return (node instanceof PConstraint);
    } else if (node instanceof TypedNode) {
      int node_type = (((TypedNode)node).getRealType()).getKind();

      if (type=="Structure")
        return (node instanceof TypedNode) && (node_type == PType.KIND_STRUCT);
      if (type=="List")
        return (node instanceof TypedNode) && (node_type == PType.KIND_LIST);
    }

    return false;
  }
  
  public void setView(VObjectEditingView view) {
    this.view = view;
  }

  class FindListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      // rebuild the table
      table.refresh();

      if (selectedObject != null) {
        // With the combo box at index 0 the search starts from the document's configuration; for a
        // parentless object that single entry also leads there, and at index -1 the search starts
        // from the selected object itself.
        XElementBase r = (PElementBase)selectedObject.getWrappedObject();
        if (fromBox.getSelectedIndex()==0) {
          r = ((PDocument)r.getDocument()).getConfig();
        }

        // Nothing is searched when no object was selected at build time, leaving the table as
        // refresh left it.
        Iterator iter = r.subtreeIterator(true);
        filter(iter);
      }
    }
  }
}
