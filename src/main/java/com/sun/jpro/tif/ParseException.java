package com.sun.jpro.tif;

/**
 * Thrown by <code>TConfigurationParser</code> when the input does not follow
 * the configuration syntax.
 */
public class ParseException extends Exception {

  /** The last token read successfully; the offending one is its next. */
  public Token currentToken;

  /** The kinds of the tokens that could have come instead. */
  public int[][] expectedTokenSequences;

  /** The images of all the token kinds, from the parser. */
  public String[] tokenImage;

  public ParseException(Token currentTokenVal,
          int[][] expectedTokenSequencesVal, String[] tokenImageVal) {
    super("");
    currentToken = currentTokenVal;
    expectedTokenSequences = expectedTokenSequencesVal;
    tokenImage = tokenImageVal;
  }

  public ParseException() {
    super();
  }

  /**
   * Says which token was found where, and which were expected, e.g.
   * <code>Encountered "}" at line 3, column 1. Was expecting one of: ...</code>
   */
  public String getMessage() {
    if (currentToken == null) {
      return super.getMessage();
    }
    Token tok = currentToken.next;
    StringBuffer retval = new StringBuffer("Encountered \"");
    retval.append(tok.kind == 0 ? tokenImage[0] : tok.image);
    retval.append("\" at line " + tok.beginLine + ", column "
            + tok.beginColumn + ".");
    retval.append(expectedTokenSequences.length == 1
            ? "\nWas expecting:" : "\nWas expecting one of:");
    for (int i = 0; i < expectedTokenSequences.length; i++) {
      retval.append("\n   ");
      for (int j = 0; j < expectedTokenSequences[i].length; j++) {
        retval.append(" " + tokenImage[expectedTokenSequences[i][j]]);
      }
    }
    return retval.toString();
  }

}
