package com.sun.jpro.tif;

/**
 * A token read by <code>TConfigurationParserTokenManager</code>.
 */
public class Token {

  /** The kind of this token, one of <code>TConfigurationParserConstants</code>. */
  public int kind;

  /** Where the token begins and ends in the input. */
  public int beginLine, beginColumn, endLine, endColumn;

  /** The text of the token. */
  public String image;

  /** The next regular token, once the parser has read it. */
  public Token next;

  /** The special token (comment) just before this token, or null. */
  public Token specialToken;

  public String toString() {
    return image;
  }

  /** Returns a new token for the given kind. */
  public static final Token newToken(int ofKind) {
    return new Token();
  }

}
