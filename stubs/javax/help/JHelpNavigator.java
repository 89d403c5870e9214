/*
 * Stand-in for Sun's JavaHelp: only what EWS calls.
 */
package javax.help;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.help.event.HelpModelListener;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A tree of a table of contents. Selecting an item makes its id the model's current id;
 * the selection follows the model's current id.
 */
public class JHelpNavigator extends JPanel {

    private final HelpModel model;
    private final DefaultMutableTreeNode root;
    private final JTree tree;

    /**
     * Takes the tree root directly and is package-private, unlike JavaHelp, whose public
     * constructors take a NavigatorView.
     */
    JHelpNavigator(DefaultMutableTreeNode root, HelpModel model) {
        super(new BorderLayout());
        this.model = model;
        this.root = root;
        tree = new JTree(root);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        for (int row = 0; row < tree.getRowCount(); row++)
            tree.expandRow(row);
        add(new JScrollPane(tree), BorderLayout.CENTER);

        tree.addTreeSelectionListener(e -> {
            TreePath path = e.getNewLeadSelectionPath();
            if (path == null)
                return;
            TOCView.Item item = (TOCView.Item) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
            if (item.id != null) {
                try {
                    model.setCurrentID(item.id);
                } catch (InvalidHelpSetContextException ex) {
                    // the map has no page for this item: nothing to show
                }
            }
        });
        model.addHelpModelListener(e -> select(e.getID()));
        if (model.getCurrentID() != null)
            select(model.getCurrentID());
    }

    /** Adds listener to the model of this navigator */
    public void addHelpModelListener(HelpModelListener listener) {
        model.addHelpModelListener(listener);
    }

    /** Selects the first item of id, or nothing when no item has it */
    private void select(Map.ID id) {
        for (Enumeration<?> e = root.preorderEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (node != root && id.equals(((TOCView.Item) node.getUserObject()).id)) {
                TreePath path = new TreePath(node.getPath());
                tree.setSelectionPath(path);
                tree.scrollPathToVisible(path);
                return;
            }
        }
        tree.clearSelection();
    }
}
