/*
 * Stand-in for Sun's JavaHelp: only what EWS calls.
 */
package javax.help;

import javax.help.event.HelpModelListener;

/** The current id of a help set, shared by its navigators and content viewers */
public interface HelpModel {

    /**
     * Makes id current; the listeners hear of it when it differs from the current id.
     * @throws InvalidHelpSetContextException id is not in the model's help set
     */
    void setCurrentID(Map.ID id) throws InvalidHelpSetContextException;

    /** @return the current id, null before the first one is set */
    Map.ID getCurrentID();

    void addHelpModelListener(HelpModelListener listener);
}
