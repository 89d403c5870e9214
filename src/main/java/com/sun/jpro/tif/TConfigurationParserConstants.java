/*
 * Gives each token kind and lexical state a number, so tokenImage can be indexed by kind. Each
 * entry is the text ParseException shows for that kind: a quoted literal for fixed tokens and an
 * angle-bracketed name for the others.
 */
package com.sun.jpro.tif;

/**
 * Token kinds and lexical states of <code>TConfigurationParser</code>.
 * The kinds are those of the token manager's tables; 1 to 5 are the
 * white space characters, 6 to 8 and 12 the parts of comments.
 */
public interface TConfigurationParserConstants {

  int EOF = 0;
  int SINGLE_LINE_COMMENT = 9;
  int FORMAL_COMMENT = 10;
  int MULTI_LINE_COMMENT = 11;
  int INTEGER_LITERAL = 13;
  int DECIMAL_LITERAL = 14;
  int HEX_LITERAL = 15;
  int OCTAL_LITERAL = 16;
  int FLOATING_POINT_LITERAL = 17;
  int EXPONENT = 18;
  int CHARACTER_LITERAL = 19;
  int STRING_LITERAL = 20;
  int SIGNED_FLOATING_POINT_LITERAL = 21;
  int LPAREN = 22;
  int RPAREN = 23;
  int LBRACE = 24;
  int RBRACE = 25;
  int LBRACKET = 26;
  int RBRACKET = 27;
  int SEMICOLON = 28;
  int COMMA = 29;
  int DOT = 30;
  int IDENTIFIER = 31;
  int LETTER = 32;
  int DIGIT = 33;

  /**
   * Lexical states are numbered apart from the kinds, so DEFAULT shares the value 0 with EOF.
   */
  int DEFAULT = 0;
  int IN_SINGLE_LINE_COMMENT = 1;
  int IN_FORMAL_COMMENT = 2;
  int IN_MULTI_LINE_COMMENT = 3;

  /**
   * Entries must stay in kind order, because the index is the kind. Kinds 7 and 12 have no name
   * and get a generic image.
   */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "\"\\f\"",
    "\"//\"",
    "<token of kind 7>",
    "\"/*\"",
    "<SINGLE_LINE_COMMENT>",
    "<FORMAL_COMMENT>",
    "<MULTI_LINE_COMMENT>",
    "<token of kind 12>",
    "<INTEGER_LITERAL>",
    "<DECIMAL_LITERAL>",
    "<HEX_LITERAL>",
    "<OCTAL_LITERAL>",
    "<FLOATING_POINT_LITERAL>",
    "<EXPONENT>",
    "<CHARACTER_LITERAL>",
    "<STRING_LITERAL>",
    "<SIGNED_FLOATING_POINT_LITERAL>",
    "\"(\"",
    "\")\"",
    "\"{\"",
    "\"}\"",
    "\"[\"",
    "\"]\"",
    "\";\"",
    "\",\"",
    "\".\"",
    "<IDENTIFIER>",
    "<LETTER>",
    "<DIGIT>",
  };

}
