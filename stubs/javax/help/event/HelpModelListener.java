/*
 * Stand-in for Sun's JavaHelp: only what EWS calls.
 */
package javax.help.event;

import java.util.EventListener;

public interface HelpModelListener extends EventListener {

    /** The current id of the help model changed */
    void idChanged(HelpModelEvent event);
}
