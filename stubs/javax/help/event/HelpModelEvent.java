/*
 * Stand-in for Sun's JavaHelp: only what EWS calls.
 */
package javax.help.event;

import java.util.EventObject;

import javax.help.Map;

public class HelpModelEvent extends EventObject {

    private final Map.ID id;

    public HelpModelEvent(Object source, Map.ID id) {
        super(source);
        this.id = id;
    }

    /** @return the new current id */
    public Map.ID getID() {
        return id;
    }
}
