/*
 * Packs a list of strings into one string and splits it back again. tokensToString escapes each
 * token with escapeSeparators and ends every token with the separator. stringToTokens splits on
 * single separators, keeps doubled ones inside the token, and passes each token through
 * unEscapeSeparators. Escaping doubles the separator and the escape character, and writes the
 * escape character plus a letter for newline, return, tab and NUL. The default separator and
 * escape characters are static state shared by every overload that omits them, and main prints
 * round-trip checks.
 */
package com.sun.jpro.palette;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A series of static utilities to handle generic separator/escape string 
 * manipulations
 */

public class SeparatorUtils {

/**
 * The setters change these for every later call of the default overloads anywhere in the program,
 * not per caller.
 */
private static char defaultSeparatorChar = ':';
private static char defaultEscapeChar = '^';

// use some really uncommon characters and map into alphabetic numerics
final static private char NEWLINE = '\n';
/**
 * Each of these characters is written as the escape character followed by its _MAP letter; with
 * '^', for example, a newline becomes "^n".
 */
final static private char NEWLINE_MAP = 'n';
final static private char NULL = 0x00;
final static private char NULL_MAP = '0';
final static private char RETURN = '\r';
final static private char RETURN_MAP = 'r';
final static private char TAB = '\t';
final static private char TAB_MAP = 't';

/**
 * Escape the supplied string using the defaultSeparatorChar and the
 * defaultEscapeChar.
 */
public static String escapeSeparators(String s) {
    return escapeSeparators(s, defaultSeparatorChar, defaultEscapeChar);
}
/**
 * Escape the supplied string: separator chars are doubled and special
 * characters are replaced by the escapeChar and a mapped char - return result
 */
public static String escapeSeparators(String s, char separatorChar, char escapeChar) {
    // Example with ':' and '^': "a:b<TAB>c^" becomes "a::b^tc^^", because the separator is
    // doubled, the tab becomes ^t and the escape character is doubled.
    int len = s.length();
    char[] ca = new char[len];
    s.getChars(0, len, ca, 0);
    StringBuffer buf = new StringBuffer();
    int i = 0;
    char c;
    while (i < len) {
        c = ca[i];
        if (c == separatorChar) {
            buf.append(separatorChar);
            buf.append(c);
        } else {
            c = mapEscapeChar(c, escapeChar);
            // (char) -1 is the value mapEscapeChar returns for a character that needs no escaping,
            // so the original character is copied.
            if (c == (char) -1)
                buf.append(ca[i]);
            else {
                buf.append(escapeChar);
                buf.append(c);
            }
        }
        i++;
    }
    return buf.toString();
}
public static char getDefaultEscapeChar() {
    return defaultEscapeChar;
}
public static char getDefaultSeparatorChar() {
    return defaultSeparatorChar;
}
/**
 * Returns the first position of ch at or after fromIndex, or -1. A negative fromIndex starts the
 * search at 0, and a fromIndex at or past the end returns -1 at once. min is always 0, so the
 * result is the plain array index.
 */
static public int indexOf(char[] ca, int ch, int fromIndex) {
    int min = 0; // char[] offset
    int max = ca.length;
    int value = ch;
    if (fromIndex < 0) {
        fromIndex = 0;
    } else if (fromIndex >= max) {
        return -1;
    }
    for (int i = min + fromIndex; i < max; i++) {
        if (ca[i] == value) {
            return i - min;
        }
    }
    return -1;
}
/**
 * Main for testing
 */
public static void main(String args[]) {
    // Each escape test round-trips a string through escapeSeparators and unEscapeSeparators. Each
    // split test checks the token count, then checks that joining the tokens gives back the input.
    testEU("foo", ':', '^');
    testEU(":f:o:o", ':', '^');
    testEU("::fo\no::f", ':', '^');
    testEU("line1\nline2", ':', '^');
    testEU("line1\tline2", '*', '^');
    testEU("null\0char", '*', '!');

    String s = "hoot:toot::toot::::boop:"; // expect 2 tokens
    test(s, ':', '^', 2);
    Vector v = SeparatorUtils.stringToTokens(s, ':', '^');
    test(v, ':', '^', s);

    s = ":"; // expect 0 tokens
    test(s, ':', '^', 0);
    v = SeparatorUtils.stringToTokens(s, ':', '^');
    test(v, ':', '^', s);

    s = "a*b*c**d***e*"; // expect 4 tokens
    test(s, '*', '#', 4);
    v = SeparatorUtils.stringToTokens(s, '*', '#');
    test(v, '*', '#', s);

    s = "noEndingSeparatorChar"; // expect 1 token
    test(s, '*', '^', 1);
    v = SeparatorUtils.stringToTokens(s, '*', '^');
    // A string without a trailing separator comes back with one added, since tokensToString ends
    // every token with the separator.
    test(v, '*', '^', (new StringBuffer(s)).append('*').toString());

    s = "Has EndingSeparatorChar*"; // expect 1 token
    test(s, '*', '$', 1);
    v = SeparatorUtils.stringToTokens(s, '*', '$');
    test(v, '*', '$', s);
    
    s = ":foo:"; // expect 2 tokens
    test(s, ':', '^', 2);
    v = SeparatorUtils.stringToTokens(s, ':', '^');
    test(v, ':', '^', s);

    s = "foo:^nnext::Line^tAfter Tab::^0after null:^n^rafter NEWLINE & RETURN"; // expect 3 tokens
    test(s, ':', '^', 3);
    v = SeparatorUtils.stringToTokens(s, ':', '^');
    test(v, ':', '^', s);

    s = "       blah one two three four five   "; // expect 7 tokens
    test(s, ' ', '^', 7);
    v = SeparatorUtils.stringToTokens(s, ' ', '^');
    test(v, ' ', '^', s);

    s = ":::::::blah:one:two:three:four:five:::"; // expected 7 tokens
    test(s, ':', '^', 7);
    v = SeparatorUtils.stringToTokens(s, ':', '^');
    test(v, ':', '^', s);
}
/**
 * Returns the letter to write after the escape character, or the escape character itself so that
 * it gets doubled, or (char) -1 when c is written unchanged.
 */
private static char mapEscapeChar(char c, char escapeChar) {
    if (c == escapeChar)
        return c;
    if (c == NEWLINE)
        return NEWLINE_MAP;
    if (c == NULL)
        return NULL_MAP;
    if (c == RETURN)
        return RETURN_MAP;
    if (c == TAB)
        return TAB_MAP;
    return (char) -1;
}
public static void setDefaultEscapeChar(char escCh) {
    defaultEscapeChar = escCh;
}
public static void setDefaultSeparatorChar(char sepCh) {
    defaultSeparatorChar = sepCh;
}
/**
 * Divide the supplied string into a Vector of tokens - use the default
 * separatorChar and escapeChar
 */
public static Vector stringToTokens(String s) {
    return stringToTokens(s, 
        SeparatorUtils.defaultSeparatorChar, 
        SeparatorUtils.defaultEscapeChar);
}
/**
 * Null or empty input gives an empty Vector; otherwise the characters are copied into an array for
 * the char[] overload, as the StringBuffer overload also does.
 */
public static Vector stringToTokens(String s, char separatorChar, char escapeChar) {
    Vector v = new Vector();
    if (s == null)
        return v;
    int len = s.length();
    if(len<1)
        return v;
    char[] ca = new char[len];
    s.getChars(0, len, ca, 0);
    return stringToTokens(ca, separatorChar, escapeChar);
}
public static Vector stringToTokens(StringBuffer s, char separatorChar, char escapeChar) {
    Vector v = new Vector();
    if (s == null)
        return v;
    int len = s.length();
    if(len<1)
        return v;
    char[] ca = new char[len];
    s.getChars(0, len, ca, 0);
    return stringToTokens(ca, separatorChar, escapeChar);
}
/**
 * Walks the array from separator to separator. A separator followed by another is an escaped one:
 * both are skipped and the token stays open. A single separator closes the token from startIndex
 * up to it. Example with ':': for "a::b:c" the pair at 1 is skipped, "a::b" is closed at 4 and
 * unescaped to "a:b", and the tail "c" is added after the loop.
 */
public static Vector stringToTokens(char[] ca, char separatorChar, char escapeChar) {
    int len = ca.length;
    int index = 0;
    int pos = 0;
    Vector v = new Vector();
    if (ca==null || len < 1)
        return v;
    // A lone separator is how tokensToString writes a null or empty Vector, so it maps back to no
    // tokens.
    if (len == 1 && ca[0] == separatorChar)
        return v;
    index = indexOf(ca, separatorChar, pos);
    int startIndex = pos;
    while (index != -1 && index < len) {
        // The index < len - 1 check keeps a separator in the last position from reading past the
        // array.
        if (index < (len -1) && ca[index+1] == separatorChar) {
            pos = index+2;
        } else {
            // A single separator at position 0 yields an empty first token, so ":foo:" gives ""
            // and "foo".
            v.addElement(unEscapeSeparators(substring(ca, startIndex, index), separatorChar, escapeChar));
            pos = index+1;
            startIndex = pos;
        }
        index = indexOf(ca, separatorChar, pos);
    }
    // Adds any text after the last single separator, so input without a trailing separator still
    // yields its final token.
    if (startIndex < len) {
            v.addElement(unEscapeSeparators(substring(ca, startIndex), separatorChar, escapeChar));
    }
    return v;
}
// There is no String(char[] ca, int begin) constructor, so we roll our own....
public static String substring(char[] ca, int begin) {
    return substring(ca, begin, ca.length);
}
/**
 * Copies ca from begin up to but not including end into a new String. It throws
 * StringIndexOutOfBoundsException for a negative begin, an end past the array, or begin after end.
 * The whole-array case uses the one-argument String constructor.
 */
public static String substring(char[] ca, int begin, int end) {
    int length = ca.length;
    int offset = 0;
    if (begin < 0) {
        throw new StringIndexOutOfBoundsException(begin);
    }
    if (end > length) {
        throw new StringIndexOutOfBoundsException(end);
    }
    if (begin > end) {
        throw new StringIndexOutOfBoundsException(end - begin);
    }
    return ((begin == 0) && (end == length)) ? new String(ca) : new String(ca, offset + begin, end - begin);
}
/**
 * method for testing stringToTokens
 */
public static boolean test(String s, char separatorChar, char escapeChar, int expectedNTokens) {
    Vector foo = stringToTokens(s, separatorChar, escapeChar);
    boolean succeeded = false;
    int i = -1;
    // Only the token count decides success; the token values are printed for inspection.
    if (foo == null) {
        succeeded = false;
        i = -1;
    } else {
        i = foo.size();
        if (expectedNTokens == foo.size())
            succeeded = true;
    }
    System.out.println();
    System.out.println("SeparatorUtils:: test stringToTokens.");
    System.out.println("   separatorChar = <" + separatorChar + ">");
    System.out.println("   string = <" + s + ">");
    System.out.println("   separated into (" + i + ") tokens");
    System.out.println("   expected       (" + expectedNTokens + ") tokens");
    if (foo != null) {
        System.out.println("    Result vector = -------");
        for (int j = 0; j < i; j++)
            System.out.println("    token(" + j + ") = <" + foo.elementAt(j) + ">");
        System.out.println("    -----------------------");
    } else
        System.out.println(" Resulting tokens vector = null.");
    System.out.println();
    return succeeded;
}
/**
 * method for testing tokensToString
 */
public static boolean test(Vector foo, char separatorChar, char escapeChar, String expectedResult) {
    System.out.println();
    System.out.println("SeparatorUtils:: test tokensToString.");
    System.out.println("   separatorChar = <" + separatorChar + ">");
    if (foo == null) {
        System.out.println("   Vector tokens = null");
        return false;
    } else {
        System.out.println("   Vector tokens =  --------");
        for (int i = 0; i < foo.size(); i++)
            System.out.println("        token(" + i + ") = <" + foo.elementAt(i) + ">");
        System.out.println("   ------------------------");
    }
    // Passes only when joining the tokens reproduces expectedResult exactly, including the
    // trailing separator.
    String result = tokensToString(foo, separatorChar, escapeChar);
    System.out.println("   String         result = <" + result + ">");
    System.out.println("   String expectedResult = <" + expectedResult + ">");
    if (result != null && result.equals(expectedResult)) {
        return true;
    } else
        return false;
}
/**
 * Prints whether escaping and then unescaping s gives back s.
 */
private static void testEU(String s, char separatorChar, char escapeChar) {
    System.out.println();
    System.out.println("EscapeUnescape test (" + s + ")");
    String foo = testEscape(s, separatorChar, escapeChar);
    foo = testUnescape(foo, separatorChar, escapeChar);
    if (s.equals(foo))
        System.out.println("EscapeUnescape test (" + s + ") succeeded.");
    else
        System.out.println("EscapeUnescape test (" + s + ") failed.");
}
/**
 * Convenience method for testing escapeSeparators
 */
public static String testEscape(String s, char separatorChar, char escapeChar) {
    System.out.println("test   Escape(" + s + ")");
    s = escapeSeparators(s, separatorChar, escapeChar);
    System.out.println("       result(" + s + ")");
    return s;
}
/**
 * Convenience method for testing unEscapeSeparators
 */
public static String testUnescape(String s, char separatorChar, char escapeChar) {
    System.out.println("test UNescape(" + s + ")");
    s = unEscapeSeparators(s, separatorChar, escapeChar);
    System.out.println("       result(" + s + ")");
    return s;
}
/**
 * Appends to the caller's buffer, and each element is cast to String. A null or empty Vector is
 * written as a single separator, which stringToTokens reads back as no tokens.
 */
public static void tokensToString(StringBuffer sb, Vector v, char separatorChar, char escapeChar) {
    if (v == null || v.size() == 0) {
        sb.append(separatorChar);
        return;
    }
    for (Enumeration e = v.elements(); e.hasMoreElements();) {
        String s = (String) e.nextElement();
        s = escapeSeparators(s, separatorChar, escapeChar);
        sb.append(s);
        sb.append(separatorChar);
    }
}
/**
 * Convert vector of tokens into a single string, with separators
 * Uses default separator char and escape char.
 */
public static String tokensToString(Vector v) {
    return tokensToString(v, defaultSeparatorChar, defaultEscapeChar);
}
/**
 * Convert vector of tokens into a single string, with separators
 */
public static String tokensToString(Vector v, char separatorChar, char escapeChar) {
    // 512 is only the starting capacity; the buffer grows as needed.
    StringBuffer sb = new StringBuffer(512);
    tokensToString(sb, v, separatorChar, escapeChar);
    return sb.toString();
}
/**
 * Unescape the supplied string - consuming all escapeChars
 */
public static String unEscapeSeparators(String s) {
    return unEscapeSeparators(s, defaultSeparatorChar, defaultEscapeChar);
}
/**
 * Unescape the supplied string - consuming all escapeChars
 */
public static String unEscapeSeparators(String s, char separatorChar, char escapeChar) {
    int len = s.length();
    char[] ca = new char[len];
    s.getChars(0, len, ca, 0);
    StringBuffer sb = new StringBuffer();
    int i = 0;
    while (i < len) {
        // A separator is dropped and the character after it kept, so a doubled separator becomes
        // one; a separator in the last position is dropped.
        if (ca[i] == separatorChar) {
            if (++i != len)
                sb.append(ca[i]);
        } else if (ca[i] == escapeChar) {
            // After an escape character, the next character is decoded by unmapEscapedChar, so
            // "^n" gives a newline and "^^" a single '^'. An escape character in the last position
            // is dropped.
            if (++i != len)
                sb.append(unmapEscapedChar(ca[i], escapeChar));
        } else
            sb.append(ca[i]);
        i++;
    }
    return sb.toString();
}
/**
 * Reverses mapEscapeChar for the escape character and the four mapped letters; any other character
 * yields (char) -1.
 */
private static char unmapEscapedChar(char c, char escapeChar) {
    if (c == escapeChar)
        return c;
    if (c == NEWLINE_MAP)
        return NEWLINE;
    if (c == NULL_MAP)
        return NULL;
    if (c == RETURN_MAP)
        return RETURN;
    if (c == TAB_MAP)
        return TAB;
    return (char) -1;
}
}
