package com.sun.jpro.tif;

import java.io.IOException;
import java.io.InputStream;

/**
 * The input of the static <code>TConfigurationParserTokenManager</code>:
 * the bytes of a stream read as characters, Java <code>\\uXXXX</code>
 * escapes decoded, each character kept with its line and column so that a
 * token can be backed up, read again and located.
 */
public final class ASCII_UCodeESC_CharStream {

  static InputStream inputStream;

  /** The characters read so far, with their lines and columns. */
  static char[] buffer;
  static int[] bufline;
  static int[] bufcolumn;
  static int count;

  /** Where the last character handed out is, and where the token began. */
  static int bufpos;
  static int tokenBegin;

  /** Line and column of the last character read from the stream. */
  static int line;
  static int column;
  static boolean prevCharIsCR;
  static boolean prevCharIsLF;

  /** Backslashes read in a row, and a byte read ahead after one of them. */
  static int backslashes;
  static int pending;

  public ASCII_UCodeESC_CharStream(InputStream dstream, int startline,
          int startcolumn) {
    ReInit(dstream, startline, startcolumn);
  }

  public static void ReInit(InputStream dstream, int startline,
          int startcolumn) {
    inputStream = dstream;
    buffer = new char[4096];
    bufline = new int[4096];
    bufcolumn = new int[4096];
    count = 0;
    bufpos = tokenBegin = -1;
    line = startline;
    column = startcolumn - 1;
    prevCharIsCR = prevCharIsLF = false;
    backslashes = 0;
    pending = -1;
  }

  /** Starts a token with the next character. */
  public static final char BeginToken() throws IOException {
    tokenBegin = -1;
    char c = readChar();
    tokenBegin = bufpos;
    return c;
  }

  /**
   * Returns the next character.
   *
   * @exception IOException at the end of the input
   */
  public static final char readChar() throws IOException {
    if (bufpos + 1 < count) {
      return buffer[++bufpos];
    }
    char c = readEscaped();
    if (count == buffer.length) {
      char[] chars = new char[count * 2];
      int[] lines = new int[count * 2];
      int[] columns = new int[count * 2];
      System.arraycopy(buffer, 0, chars, 0, count);
      System.arraycopy(bufline, 0, lines, 0, count);
      System.arraycopy(bufcolumn, 0, columns, 0, count);
      buffer = chars;
      bufline = lines;
      bufcolumn = columns;
    }
    updateLineColumn(c);
    buffer[count] = c;
    bufline[count] = line;
    bufcolumn[count] = column;
    bufpos = count++;
    return c;
  }

  private static char readByte() throws IOException {
    int b = pending;
    pending = -1;
    if (b == -1) {
      b = inputStream.read();
    }
    if (b == -1) {
      throw new IOException();
    }
    return (char) (b & 0xff);
  }

  /** Reads a character, turning <code>\\uXXXX</code> into the one it names. */
  private static char readEscaped() throws IOException {
    char c = readByte();
    if (c != '\\') {
      backslashes = 0;
      return c;
    }
    if ((backslashes++ & 1) == 1) {
      // escaped by the backslash before it
      return c;
    }
    try {
      c = readByte();
    } catch (IOException e) {
      return '\\';
    }
    if (c != 'u') {
      pending = c;
      return '\\';
    }
    while ((c = readByte()) == 'u') {
    }
    backslashes = 0;
    return (char) (hexval(c) << 12 | hexval(readByte()) << 8
            | hexval(readByte()) << 4 | hexval(readByte()));
  }

  private static int hexval(char c) {
    int value = Character.digit(c, 16);
    if (value < 0) {
      throw new Error("Invalid escape character at line " + line
              + " column " + column + ".");
    }
    return value;
  }

  private static void updateLineColumn(char c) {
    column++;
    if (prevCharIsLF) {
      prevCharIsLF = false;
      line += (column = 1);
    } else if (prevCharIsCR) {
      prevCharIsCR = false;
      if (c == '\n') {
        prevCharIsLF = true;
      } else {
        line += (column = 1);
      }
    }
    switch (c) {
    case '\r':
      prevCharIsCR = true;
      break;
    case '\n':
      prevCharIsLF = true;
      break;
    case '\t':
      column--;
      column += (8 - (column & 07));
      break;
    }
  }

  /** Gives back the last <code>amount</code> characters, to be read again. */
  public static final void backup(int amount) {
    bufpos -= amount;
  }

  /** The text of the current token. */
  public static final String GetImage() {
    return new String(buffer, tokenBegin, bufpos - tokenBegin + 1);
  }

  /** The last <code>len</code> characters of the current token. */
  public static final char[] GetSuffix(int len) {
    char[] ret = new char[len];
    System.arraycopy(buffer, bufpos - len + 1, ret, 0, len);
    return ret;
  }

  public static final int getBeginLine() {
    return tokenBegin < 0 ? getEndLine() : bufline[tokenBegin];
  }

  public static final int getBeginColumn() {
    return tokenBegin < 0 ? getEndColumn() : bufcolumn[tokenBegin];
  }

  public static final int getEndLine() {
    return bufpos < 0 ? line : bufline[bufpos];
  }

  public static final int getEndColumn() {
    return bufpos < 0 ? column : bufcolumn[bufpos];
  }

}
