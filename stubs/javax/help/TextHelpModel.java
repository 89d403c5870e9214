/*
 * Stand-in for Sun's JavaHelp: only what EWS calls.
 */
package javax.help;

/** The model a content viewer shows */
public interface TextHelpModel extends HelpModel {
}
