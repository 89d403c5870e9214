/*
 * Parses configuration text from a stream into a TConfigurationTree, where each identifier becomes
 * a child node holding either a single value child or, for a braced block, its own nested entries.
 * All parser state is static and shared: one token chain starting at token, a cached next-token
 * kind, and a generation counter. processTree loops over entries, makeTree handles one braced
 * block and then requires the closing brace, and input parses the whole stream and then requires
 * end of input. Only one parser may be constructed; later inputs must go through ReInit.
 */
package com.sun.jpro.tif;

import java.io.InputStream;
import java.util.Vector;

public
class TConfigurationParser implements TConfigurationParserConstants {
  /**
   * When true, each added token is printed with its kind name, and processTree prints its entry
   * and exit markers.
   */
  private static boolean verbose = false; // Enable to debug parser
  /**
   * Set by either constructor; a second construction throws an Error.
   */
  private static boolean jj_initialized_once = false;
  public static TConfigurationParserTokenManager token_source;
  static ASCII_UCodeESC_CharStream jj_input_stream;
  public static Token token, jj_nt;
  /**
   * Cached kind of the token after token, or -1 when it must be fetched again by jj_ntk().
   */
  private static int jj_ntk;
  /**
   * Counts consumed tokens, so a failed choice point can be matched to the token at which it
   * failed.
   */
  private static int jj_gen;
  /**
   * For each of the two choice points, the generation at which its expected set was last needed;
   * the two mask arrays below give that set, one bit per token kind.
   */
  private static final int[] jj_la1 = new int[2];
  private static final int[] jj_la1_0 = {0x80000000, 0x81122000,};
  private static final int[] jj_la1_1 = {0, 0,};
  private static Vector jj_expentries = new Vector();
  private static int[] jj_expentry;
  private static int jj_kind = -1;

  public TConfigurationParser(TConfigurationParserTokenManager tm) {
    if (jj_initialized_once) {
      System.out.println(
          "ERROR: Second call to constructor of static parser.  You must");
      System.out.println(
          "       either use ReInit() or set the JavaCC option STATIC to false");
      System.out.println("       during parser generation.");
      throw new Error();
    }
    jj_initialized_once = true;
    token_source = tm;
    // An empty token heads the chain, and each real token is linked through next.
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    // Starting at -1 means no choice point matches generation 0 until processTree records one.
    for (int i = 0; i < 2; i++) {
      jj_la1[i] = -1;
    }
  }

  public TConfigurationParser(InputStream stream) {
    if (jj_initialized_once) {
      System.out.println(
          "ERROR: Second call to constructor of static parser.  You must");
      System.out.println(
          "       either use ReInit() or set the JavaCC option STATIC to false");
      System.out.println("       during parser generation.");
      throw new Error();
    }
    jj_initialized_once = true;
    jj_input_stream = new ASCII_UCodeESC_CharStream(stream, 1, 1);
    token_source = new TConfigurationParserTokenManager(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 2; i++) {
      jj_la1[i] = -1;
    }
  }

  public void ReInit(TConfigurationParserTokenManager tm) {
    token_source = tm;
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 2; i++) {
      jj_la1[i] = -1;
    }
  }

  /**
   * Reuses the stream and the static token manager, so the InputStream constructor must have run
   * first.
   */
  public static void ReInit(InputStream stream) {
    jj_input_stream.ReInit(stream, 1, 1);
    TConfigurationParserTokenManager.ReInit(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 2; i++) {
      jj_la1[i] = -1;
    }
  }

  /**
   * Returns the new node so that the caller can attach the entry's value or nested block beneath
   * it.
   */
  public final static TConfigurationTree add(
          Token element,
          TConfigurationTree cstack) throws ParseException {
    debug(element);

    TConfigurationTree newCtree = new TConfigurationTree();
    newCtree.setValue(element.image);
    cstack.appendChild(newCtree);
    return newCtree;
  }

  private static void debug(Token element) {
    if (verbose) {
      System.out.println(tokenImage[element.kind] + ": " + element.image);
    }
  }

  private static void debug(String theDebug) {
    if (verbose) {
      System.out.println(theDebug);
    }
  }

  /**
   *  Does nothing; tracing is not supported by this parser.
   */
  public final static void enable_tracing() {
  }

  /**
   *  Does nothing; tracing is not supported by this parser.
   */
  public final static void disable_tracing() {
  }

  public final static ParseException generateParseException() {
    jj_expentries.removeAllElements();
    boolean[] la1tokens = new boolean[34];
    for (int i = 0; i < 34; i++) {
      la1tokens[i] = false;
    }
    // A kind that jj_consume_token failed to match counts once as expected, then is cleared.
    if (jj_kind >= 0) {
      la1tokens[jj_kind] = true;
      jj_kind = -1;
    }
    // Only choice points recorded at the current generation failed at this token. Bit j of the
    // first word marks kind j, and bit j of the second word marks kind 32 + j.
    for (int i = 0; i < 2; i++) {
      if (jj_la1[i] == jj_gen) {
        for (int j = 0; j < 32; j++) {
          if ((jj_la1_0[i] & (1 << j)) != 0) {
            la1tokens[j] = true;
          }
          if ((jj_la1_1[i] & (1 << j)) != 0) {
            la1tokens[32 + j] = true;
          }
        }
      }
    }
    for (int i = 0; i < 34; i++) {
      if (la1tokens[i]) {
        jj_expentry = new int[1];
        jj_expentry[0] = i;
        jj_expentries.addElement(jj_expentry);
      }
    }
    int[][] exptokseq = new int[jj_expentries.size()][];
    for (int i = 0; i < jj_expentries.size(); i++) {
      exptokseq[i] = (int[]) jj_expentries.elementAt(i);
    }
    return new ParseException(token, exptokseq, tokenImage);
  }

  /**
   * Advances past the current token, reusing a token already fetched by lookahead, and clears the
   * cached kind.
   */
  public final static Token getNextToken() {
    if (token.next != null) {
      token = token.next;
    } else {
      token = token.next = TConfigurationParserTokenManager.getNextToken();
    }
    jj_ntk = -1;
    jj_gen++;
    return token;
  }

  /**
   * Index 0 gives the current token; higher indexes look ahead without moving token, fetching and
   * linking tokens as needed.
   */
  public final static Token getToken(int index) {
    Token t = token;
    for (int i = 0; i < index; i++) {
      if (t.next != null) {
        t = t.next;
      } else {
        t = t.next = TConfigurationParserTokenManager.getNextToken();
      }
    }
    return t;
  }

  /**
   * Kind 0 is the JavaCC end-of-input token, so trailing text that does not start an entry causes
   * a ParseException.
   */
  public final static TConfigurationTree input(
          TConfigurationTree cstack) throws ParseException {
    processTree(cstack);
    debug(jj_consume_token(0));
    return cstack;
  }

  /**
   * On a mismatch, token is restored and jj_gen is left unchanged, so the exception reports the
   * position before the bad token.
   */
  private final static Token jj_consume_token(int kind) throws ParseException {
    Token oldToken;
    if ((oldToken = token).next != null) {
      token = token.next;
    } else {
      token = token.next = TConfigurationParserTokenManager.getNextToken();
    }
    jj_ntk = -1;
    if (token.kind == kind) {
      jj_gen++;
      return token;
    }
    token = oldToken;
    jj_kind = kind;
    throw generateParseException();
  }

  /**
   * Peeks at the next token's kind and caches it, without advancing token.
   */
  private final static int jj_ntk() {
    if ((jj_nt = token.next) == null) {
      return (jj_ntk =
                      (token.next =
                              TConfigurationParserTokenManager.getNextToken()).kind);
    } else {
      return (jj_ntk = jj_nt.kind);
    }
  }

  /**
   * Parses standard input under a root named "Configuration" and prints the tree, indented four
   * spaces per level.
   */
  public static void main(String args[]) throws ParseException {
    new TConfigurationParser(System.in);
    TConfigurationTree mainTree = new TConfigurationTree("Configuration");
    input(mainTree).display();
  }

  /**
   * For input "a { b 1" followed by end of input, processTree stops at end of input and records
   * choice point 0. The RBRACE match then fails at that same generation, so the error lists RBRACE
   * plus the kinds of choice point 0.
   */
  public final static TConfigurationTree makeTree(
          TConfigurationTree cstack) throws ParseException {
    debug("-------Entered makeTree-----");
    processTree(cstack);
    debug(jj_consume_token(RBRACE));
    debug("-------Exited makeTree at brace-----");
    return cstack;
  }

  public final static TConfigurationTree processTree(
          TConfigurationTree cstack) throws ParseException {
    debug("-------Entered processTree-----");
    while (true) {
      Token
              storeToken,
              storeToken2,
              storeToken3;
      TConfigurationTree newCTree = null;

      // A value of -1 means no lookahead is cached since the last consumed token.
      switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
      case IDENTIFIER:
        // an entry name, followed by a single value or a nested block
        storeToken = jj_consume_token(IDENTIFIER);
        newCTree = add(storeToken, cstack);
        switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
        case INTEGER_LITERAL:
          storeToken2 = jj_consume_token(INTEGER_LITERAL);
          add(storeToken2, newCTree);
          break;
        case FLOATING_POINT_LITERAL:
          storeToken2 = jj_consume_token(FLOATING_POINT_LITERAL);
          add(storeToken2, newCTree);
          break;
        case STRING_LITERAL:
          storeToken2 = jj_consume_token(STRING_LITERAL);
          add(storeToken2, newCTree);
          break;
        // The block's entries become children of the identifier's node, and makeTree consumes the
        // closing brace.
        case LBRACE:
          storeToken3 = jj_consume_token(LBRACE);
          debug(storeToken3);
          makeTree(newCTree);
          break;
        case IDENTIFIER:
          storeToken2 = jj_consume_token(IDENTIFIER);
          add(storeToken2, newCTree);
          break;
        default:
          // No token has kind -1, so this call always throws, listing the value kinds expected
          // after an identifier.
          jj_la1[1] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
        break;
      default:
        // Any token other than an identifier ends this level. The caller then decides whether it
        // is valid, either RBRACE or end of input.
        jj_la1[0] = jj_gen;
        debug("-----Exited processTree-----");
        {
          return cstack;
        }
      }
    }

  }

}
