/*
 * Stand-in for Sun's JavaHelp: only what EWS calls.
 */
package javax.help;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;

/**
 * Shows the page of the model's current id in an editor pane, and follows its links:
 * a link to a page of the map makes that page's id current.
 */
public class JHelpContentViewer extends JPanel {

    private final TextHelpModel model;
    private final JEditorPane editor = new JEditorPane();

    public JHelpContentViewer(TextHelpModel model) {
        super(new BorderLayout());
        this.model = model;
        editor.setEditable(false);
        editor.addHyperlinkListener(this::follow);
        add(new JScrollPane(editor), BorderLayout.CENTER);
        model.addHelpModelListener(e -> show(e.getID().getURL()));
        if (model.getCurrentID() != null)
            show(model.getCurrentID().getURL());
    }

    /** Makes id the model's current id, so shows its page */
    public void setCurrentID(Map.ID id) throws InvalidHelpSetContextException {
        model.setCurrentID(id);
    }

    private void follow(HyperlinkEvent e) {
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED)
            return;
        Map.ID id = model.getCurrentID().hs.getID(e.getURL());
        if (id == null) {
            show(e.getURL());
            return;
        }
        try {
            model.setCurrentID(id);
        } catch (InvalidHelpSetContextException ex) {
            // cannot happen: the id comes from the map
        }
    }

    private void show(URL page) {
        try {
            editor.setPage(page);
        } catch (IOException e) {
            editor.setText("Cannot read " + page + ": " + e.getMessage());
        }
    }
}
