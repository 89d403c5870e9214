/*
 * Stand-in for Sun's JavaHelp: only what EWS calls.
 */
package javax.help;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.help.event.HelpModelEvent;
import javax.help.event.HelpModelListener;

public class DefaultHelpModel implements TextHelpModel {

    private final HelpSet helpSet;
    private Map.ID currentID;
    // A listener may add another one (a new content viewer) while it hears an event
    private final CopyOnWriteArrayList<HelpModelListener> listeners = new CopyOnWriteArrayList<>();

    public DefaultHelpModel(HelpSet helpSet) {
        this.helpSet = helpSet;
    }

    public void setCurrentID(Map.ID id) throws InvalidHelpSetContextException {
        if (id.hs != helpSet || id.getURL() == null)
            throw new InvalidHelpSetContextException("No help page for the id " + id);
        if (id.equals(currentID))
            return;
        currentID = id;
        HelpModelEvent event = new HelpModelEvent(this, id);
        for (HelpModelListener listener : listeners)
            listener.idChanged(event);
    }

    public Map.ID getCurrentID() {
        return currentID;
    }

    public void addHelpModelListener(HelpModelListener listener) {
        listeners.add(listener);
    }
}
