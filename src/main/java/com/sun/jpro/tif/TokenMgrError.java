package com.sun.jpro.tif;

/**
 * Thrown by <code>TConfigurationParserTokenManager</code> when it cannot go on.
 */
public class TokenMgrError extends Error {

  /** The input holds no token here. */
  static final int LEXICAL_ERROR = 0;

  /** A second instance of the static token manager was made. */
  static final int STATIC_LEXER_ERROR = 1;

  /** A lexical state that does not exist was asked for. */
  static final int INVALID_LEXICAL_STATE = 2;

  /** The token manager matched an empty token and would loop. */
  static final int LOOP_DETECTED = 3;

  /** One of the reasons above. */
  int errorCode;

  public TokenMgrError(String message, int reason) {
    super(message);
    errorCode = reason;
  }

  public TokenMgrError(boolean EOFSeen, int lexState, int errorLine,
          int errorColumn, String errorAfter, char curChar, int reason) {
    this("Lexical error at line " + errorLine + ", column " + errorColumn
            + ".  Encountered: "
            + (EOFSeen ? "<EOF> " : "\"" + curChar + "\" (" + (int) curChar + "), ")
            + "after : \"" + errorAfter + "\"", reason);
  }

}
