/*
 * Stand-in for Sun's JavaHelp: only what EWS calls.
 */
package javax.help;

/** Thrown when a help model is given an id its help set's map does not hold */
public class InvalidHelpSetContextException extends Exception {

    public InvalidHelpSetContextException(String message) {
        super(message);
    }
}
