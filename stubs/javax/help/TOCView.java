/*
 * Stand-in for Sun's JavaHelp: only what EWS calls.
 */
package javax.help;

import java.awt.Component;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A table of contents: nested tocitem elements, each with a text and a target map id */
public class TOCView {

    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();

    TOCView(HelpSet hs, Element toc) {
        addItems(hs, toc, root);
    }

    private static void addItems(HelpSet hs, Element element, DefaultMutableTreeNode node) {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && child.getNodeName().equals("tocitem")) {
                Element item = (Element) child;
                String target = item.getAttribute("target");
                DefaultMutableTreeNode itemNode = new DefaultMutableTreeNode(
                    new Item(item.getAttribute("text"),
                             target.isEmpty() ? null : Map.ID.create(target, hs)));
                node.add(itemNode);
                addItems(hs, item, itemNode);
            }
        }
    }

    /** @return a JHelpNavigator of this table of contents on model */
    public Component createNavigator(HelpModel model) {
        return new JHelpNavigator(root, model);
    }

    /** The user object of a table of contents node */
    static final class Item {

        final String text;
        /** null for an item without a target */
        final Map.ID id;

        Item(String text, Map.ID id) {
            this.text = text;
            this.id = id;
        }

        /** The tree shows the text */
        public String toString() {
            return text;
        }
    }
}
