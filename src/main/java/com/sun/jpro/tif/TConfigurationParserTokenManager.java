/*
 * Splits a character stream into Token objects for a configuration parser, keeping all scanner
 * state in static fields so only one scanner exists at a time. getNextToken drives each scan by
 * choosing the matcher for the current lexical state (0 to 3, named in lexStateNames). Fixed one-
 * and two-character images are matched by the jjMoveStringLiteralDfa methods, and everything else
 * by the jjMoveNfa methods, which run a nondeterministic automaton over jjstateSet and leave the
 * longest match in jjmatchedKind and jjmatchedPos. Each matched kind is then sorted by the
 * jjtoToken, jjtoSkip and jjtoSpecial bit sets into one of three outcomes: a returned token, a
 * skipped or special token, or a partial image that keeps growing. jjnewLexState may move the
 * scanner into a comment state and back. Construct it once, or call ReInit, before scanning; every
 * read, backup and position query goes to the static ASCII_UCodeESC_CharStream methods.
 */
package com.sun.jpro.tif;

import java.io.IOException;

public class TConfigurationParserTokenManager implements TConfigurationParserConstants {
    /**
     * Indexed by kind: the lexical state entered after that kind matches, or -1 to stay put. Kinds
     * 6, 7 and 8 lead to states 1, 2 and 3, and kinds 9, 10 and 11 lead back to state 0.
     */
    public static final int[] jjnewLexState;
    /**
     * Bit tables for characters with codes of 128 and above, read by jjCanMove_0 and jjCanMove_1.
     * Each long covers 64 consecutive codes, and the word is selected by either the high byte or
     * the low byte of the character.
     */
    static final long[] jjbitVec0;
    static final long[] jjbitVec2;
    static final long[] jjbitVec3;
    static final long[] jjbitVec4;
    static final long[] jjbitVec5;
    static final long[] jjbitVec6;
    static final long[] jjbitVec7;
    static final long[] jjbitVec8;
    /**
     * Flat list of NFA state numbers. jjAddStates and jjCheckNAddStates take an inclusive start
     * and end index into it, so the range 22 to 24 names states 17, 18 and 20.
     */
    static final int[] jjnextStates;
    /**
     * Fixed image per kind. A null entry means jjFillToken takes the text from the stream instead.
     * Kinds 22 to 30 have one-character images.
     */
    public static final String[] jjstrLiteralImages;
    public static final String[] lexStateNames;
    /**
     * Bit sets over kinds: kind k is bit (k & 63) of word (k >> 6). getNextToken tests jjtoToken
     * first, then jjtoSkip, with jjtoSpecial deciding whether a skipped kind is kept. A kind in
     * neither of the first two sets is treated as the prefix of a longer token.
     */
    static final long[] jjtoToken;
    static final long[] jjtoSkip;
    static final long[] jjtoSpecial;
    static final long[] jjtoMore;
    /**
     * Per NFA state, the round in which it was last queued. jjCheckNAdd compares this with jjround
     * so a state is queued at most once per character.
     */
    private static final int[] jjrounds;
    /**
     * Two halves of 75 slots each. One half holds the states active for the current character
     * while the other collects states for the next character; jjMoveNfa_0 swaps the halves by
     * flipping startsAt between 0 and 75.
     */
    private static final int[] jjstateSet;
    /**
     * Text gathered from prefix kinds by MoreLexicalActions. It is reset to null when each new
     * token starts.
     */
    static StringBuffer image;
    /**
     * Characters matched since image was last filled. MoreLexicalActions adds each prefix match to
     * it and clears it after a flush.
     */
    static int jjimageLen;
    static int lengthOfMatch;
    /**
     * Character under examination, shared by every matcher. Each matcher reads the next character
     * into it before moving on.
     */
    protected static char curChar;
    static int curLexState;
    static int defaultLexState;
    /**
     * Next free slot in jjstateSet while states for the next character are being collected.
     */
    static int jjnewStateCnt;
    /**
     * Round counter, bumped once per character in the NFA so that older jjrounds marks no longer
     * count.
     */
    static int jjround;
    /**
     * Zero-based position, counted from the token's first character, of the last character of the
     * best match found so far.
     */
    static int jjmatchedPos;
    /**
     * Kind of the best match so far. Integer.MAX_VALUE means nothing has matched yet, which is why
     * the matchers only ever lower it.
     */
    static int jjmatchedKind;
    /**
     * Only stored and checked by the constructor; all reading goes through static stream methods
     * instead.
     */
    private static ASCII_UCodeESC_CharStream input_stream;
    
    /**
     * Binds the single static scanner to a stream. A non-null stored stream marks the scanner as
     * already set up, so a second construction throws, and ReInit must be used instead.
     */
    public TConfigurationParserTokenManager(final ASCII_UCodeESC_CharStream stream) {
        if (TConfigurationParserTokenManager.input_stream != null) {
            throw new TokenMgrError("ERROR: Second call to constructor of static lexer. You must use ReInit() to initialize the static variables.", TokenMgrError.STATIC_LEXER_ERROR);
        }
        TConfigurationParserTokenManager.input_stream = stream;
    }
    
    /**
     * Same as the one-argument constructor, then enters the given lexical state through SwitchTo,
     * which throws for values outside 0 to 3.
     */
    public TConfigurationParserTokenManager(final ASCII_UCodeESC_CharStream stream, final int lexState) {
        this(stream);
        SwitchTo(lexState);
    }
    
    /**
     * Handles a kind that is only the prefix of a longer token. It adds this match's length,
     * jjmatchedPos + 1, to jjimageLen; for example, a match ending at position 3 adds 4.
     */
    static final void MoreLexicalActions() {
        TConfigurationParserTokenManager.jjimageLen += (TConfigurationParserTokenManager.lengthOfMatch = TConfigurationParserTokenManager.jjmatchedPos + 1);
        switch (TConfigurationParserTokenManager.jjmatchedKind) {
            // Kind 7 is the only kind with an action here. The pending characters are moved into
            // image and the counter is cleared. One character is then pushed back, because the NFA
            // path that yields kind 7 consumes one character beyond the opening, and that
            // character must be read again in lexical state 2.
            case 7: {
                if (TConfigurationParserTokenManager.image == null) {
                    // The first flush creates the buffer; later flushes append to it.
                    TConfigurationParserTokenManager.image = new StringBuffer(new String(ASCII_UCodeESC_CharStream.GetSuffix(TConfigurationParserTokenManager.jjimageLen)));
                }
                else {
                    TConfigurationParserTokenManager.image.append(ASCII_UCodeESC_CharStream.GetSuffix(TConfigurationParserTokenManager.jjimageLen));
                }
                TConfigurationParserTokenManager.jjimageLen = 0;
                ASCII_UCodeESC_CharStream.backup(1);
                break;
            }
        }
    }
    
    /**
     * Resets the per-scan counters, the lexical state (back to the default, 0) and the
     * visited-state marks. This lets a new stream be scanned without constructing again.
     */
    public static void ReInit(final ASCII_UCodeESC_CharStream stream) {
        TConfigurationParserTokenManager.jjnewStateCnt = 0;
        TConfigurationParserTokenManager.jjmatchedPos = 0;
        TConfigurationParserTokenManager.curLexState = TConfigurationParserTokenManager.defaultLexState;
        TConfigurationParserTokenManager.input_stream = stream;
        ReInitRounds();
    }
    
    /**
     * Same as the one-argument ReInit, then switches to lexState, which must lie in 0 to 3.
     */
    public static void ReInit(final ASCII_UCodeESC_CharStream stream, final int lexState) {
        ReInit(stream);
        SwitchTo(lexState);
    }
    
    /**
     * Marks all 75 NFA states as not queued by setting their round to Integer.MIN_VALUE and
     * restarting jjround just above it, at Integer.MIN_VALUE + 1. Since jjround is increased
     * before each character, no stale mark can equal the current round.
     */
    private static final void ReInitRounds() {
        TConfigurationParserTokenManager.jjround = -2147483647;
        int i = 75;
        while (i-- > 0) {
            TConfigurationParserTokenManager.jjrounds[i] = Integer.MIN_VALUE;
        }
    }
    
    /**
     * No kind has a skip action, so this returns without effect for every kind.
     */
    static final void SkipLexicalActions(final Token matchedToken) {
        switch (TConfigurationParserTokenManager.jjmatchedKind) {
            default: {
            }
        }
    }
    
    /**
     * Accepts lexical states 0 to 3 only. Any other value throws and leaves curLexState unchanged.
     */
    public static void SwitchTo(final int nLexState) {
        if (nLexState >= 4 || nLexState < 0) {
            throw new TokenMgrError(new StringBuffer().append("Error: Ignoring invalid lexical state : ").append(nLexState).append(". State unchanged.").toString(), TokenMgrError.INVALID_LEXICAL_STATE);
        }
        TConfigurationParserTokenManager.curLexState = nLexState;
    }
    
    /**
     * Returns the next token that is not skipped, with any special tokens seen before it chained
     * through its specialToken field. The outer loop starts a fresh token on each pass. The inner
     * loop keeps extending one token while matched kinds are prefixes, possibly across lexical
     * states. Any input that no matcher accepts raises TokenMgrError.
     */
    public static final Token getNextToken() {
        // Tail of the chain of special tokens collected since the last returned token.
        Token specialToken = null;
        Token matchedToken;
        int curPos = 0;
    EOFLoop:
        while (true) {
            try {
                // The stream signals end of input with IOException; catching it here means no
                // character begins a new token.
                TConfigurationParserTokenManager.curChar = ASCII_UCodeESC_CharStream.BeginToken();
            }
            catch (IOException e) {
                // End of input becomes kind 0, whose image comes from jjstrLiteralImages[0]. Any
                // special tokens gathered so far are still attached to it.
                TConfigurationParserTokenManager.jjmatchedKind = 0;
                matchedToken = jjFillToken();
                matchedToken.specialToken = specialToken;
                return matchedToken;
            }
            // The image and its length restart for every token, because prefix text is only
            // accumulated within a single token.
            TConfigurationParserTokenManager.image = null;
            TConfigurationParserTokenManager.jjimageLen = 0;
            while (true) {
                switch (TConfigurationParserTokenManager.curLexState) {
                    case 0: {
                        try {
                            // In state 0, characters set in this mask are dropped before matching.
                            // The curChar <= ' ' guard matters because the shift only uses the low
                            // six bits: without it, a code like 66 would wrap around to bit 2 and
                            // could be skipped by mistake.
                            while ((TConfigurationParserTokenManager.curChar <= ' ' && (0x100003600L & 1L << (int)TConfigurationParserTokenManager.curChar) != 0x0L)) {
                                TConfigurationParserTokenManager.curChar = ASCII_UCodeESC_CharStream.BeginToken();
                            }
                        }
                        catch (IOException e) {
                            // End of input while skipping restarts the outer loop, where end of
                            // input at BeginToken produces kind 0.
                            continue EOFLoop;
                        }
                        // No match yet; the matcher below lowers jjmatchedKind if it finds one.
                        TConfigurationParserTokenManager.jjmatchedKind = Integer.MAX_VALUE;
                        TConfigurationParserTokenManager.jjmatchedPos = 0;
                        curPos = jjMoveStringLiteralDfa0_0();
                        break;
                    }
                    case 1: {
                        TConfigurationParserTokenManager.jjmatchedKind = Integer.MAX_VALUE;
                        TConfigurationParserTokenManager.jjmatchedPos = 0;
                        curPos = jjMoveStringLiteralDfa0_1();
                        // In the comment states, a first character that starts no recognized match
                        // becomes kind 12 with length one. For example, in state 2 the input '*'
                        // then 'x' makes jjMoveStringLiteralDfa1_2 return 2 with no kind set. Kind
                        // 12 is then used at position 0, and the extra character is pushed back
                        // below.
                        if (TConfigurationParserTokenManager.jjmatchedPos == 0 && TConfigurationParserTokenManager.jjmatchedKind > 12) {
                            TConfigurationParserTokenManager.jjmatchedKind = 12;
                            break;
                        }
                        break;
                    }
                    case 2: {
                        TConfigurationParserTokenManager.jjmatchedKind = Integer.MAX_VALUE;
                        TConfigurationParserTokenManager.jjmatchedPos = 0;
                        curPos = jjMoveStringLiteralDfa0_2();
                        if (TConfigurationParserTokenManager.jjmatchedPos == 0 && TConfigurationParserTokenManager.jjmatchedKind > 12) {
                            TConfigurationParserTokenManager.jjmatchedKind = 12;
                            break;
                        }
                        break;
                    }
                    case 3: {
                        TConfigurationParserTokenManager.jjmatchedKind = Integer.MAX_VALUE;
                        TConfigurationParserTokenManager.jjmatchedPos = 0;
                        curPos = jjMoveStringLiteralDfa0_3();
                        if (TConfigurationParserTokenManager.jjmatchedPos == 0 && TConfigurationParserTokenManager.jjmatchedKind > 12) {
                            TConfigurationParserTokenManager.jjmatchedKind = 12;
                            break;
                        }
                        break;
                    }
                }
                // A kind was found, so characters read past the end of the match are returned to
                // the stream. With jjmatchedPos 1 and curPos 4, two characters were read in vain,
                // and backup(2) returns them.
                if (TConfigurationParserTokenManager.jjmatchedKind != Integer.MAX_VALUE) {
                    if (TConfigurationParserTokenManager.jjmatchedPos + 1 < curPos) {
                        ASCII_UCodeESC_CharStream.backup(curPos - TConfigurationParserTokenManager.jjmatchedPos - 1);
                    }
                    // Each of these sets is one long, and every kind index in jjnewLexState is
                    // below 64, so the word index is always 0. Kind 22, for instance, is tested at
                    // bit 22.
                    if ((TConfigurationParserTokenManager.jjtoToken[TConfigurationParserTokenManager.jjmatchedKind >> 6] & 1L << (TConfigurationParserTokenManager.jjmatchedKind & 0x3F)) != 0x0L) {
                        matchedToken = jjFillToken();
                        matchedToken.specialToken = specialToken;
                        // The lexical state changes only after the token is built, so the next
                        // call scans in the new state.
                        if (TConfigurationParserTokenManager.jjnewLexState[TConfigurationParserTokenManager.jjmatchedKind] != -1) {
                            TConfigurationParserTokenManager.curLexState = TConfigurationParserTokenManager.jjnewLexState[TConfigurationParserTokenManager.jjmatchedKind];
                        }
                        return matchedToken;
                    }
                    // Skipped kinds either become special tokens or vanish; in both cases scanning
                    // restarts with the next token.
                    if ((TConfigurationParserTokenManager.jjtoSkip[TConfigurationParserTokenManager.jjmatchedKind >> 6] & 1L << (TConfigurationParserTokenManager.jjmatchedKind & 0x3F)) != 0x0L) {
                        // Special kinds still become tokens and are linked together. Each new one
                        // points back to the previous one through specialToken, and the previous
                        // one points forward to it through next.
                        if ((TConfigurationParserTokenManager.jjtoSpecial[TConfigurationParserTokenManager.jjmatchedKind >> 6] & 1L << (TConfigurationParserTokenManager.jjmatchedKind & 0x3F)) != 0x0L) {
                            matchedToken = jjFillToken();
                            // The first special token since the last real token starts the chain.
                            if (specialToken == null) {
                                specialToken = matchedToken;
                            }
                            else {
                                matchedToken.specialToken = specialToken;
                                specialToken.next = matchedToken;
                                specialToken = matchedToken;
                            }
                            SkipLexicalActions(matchedToken);
                        }
                        else {
                            // A plain skip keeps nothing, applies any state change, and starts the
                            // next token.
                            SkipLexicalActions(null);
                            if (TConfigurationParserTokenManager.jjnewLexState[TConfigurationParserTokenManager.jjmatchedKind] != -1) {
                                TConfigurationParserTokenManager.curLexState = TConfigurationParserTokenManager.jjnewLexState[TConfigurationParserTokenManager.jjmatchedKind];
                            }
                            continue EOFLoop;
                        }
                        // Both paths restart the outer loop; the only difference is whether the
                        // lexical state changes first.
                        if (TConfigurationParserTokenManager.jjnewLexState[TConfigurationParserTokenManager.jjmatchedKind] != -1) {
                            TConfigurationParserTokenManager.curLexState = TConfigurationParserTokenManager.jjnewLexState[TConfigurationParserTokenManager.jjmatchedKind];
                            continue EOFLoop;
                        }
                        continue EOFLoop;
                    }
                    else {
                        // Neither token nor skip, so the match is a prefix of a longer token. Its
                        // text is recorded and the lexical state may change. The inner loop then
                        // resumes with the next character as position 0 of a fresh match, so the
                        // stream keeps extending the same token.
                        MoreLexicalActions();
                        if (TConfigurationParserTokenManager.jjnewLexState[TConfigurationParserTokenManager.jjmatchedKind] != -1) {
                            TConfigurationParserTokenManager.curLexState = TConfigurationParserTokenManager.jjnewLexState[TConfigurationParserTokenManager.jjmatchedKind];
                        }
                        curPos = 0;
                        TConfigurationParserTokenManager.jjmatchedKind = Integer.MAX_VALUE;
                        try {
                            // The inner loop's switch needs curChar to hold the next character
                            // already, so it is read here before continuing.
                            TConfigurationParserTokenManager.curChar = ASCII_UCodeESC_CharStream.readChar();
                            continue;
                        }
                        catch (IOException ex) {
                            // end of input inside a MORE token: report it as a lexical error below
                        }
                    }
                }
                // Nothing matched, so a lexical error is built from the stream's end position,
                // which is where scanning stopped.
                int error_line = ASCII_UCodeESC_CharStream.getEndLine();
                int error_column = ASCII_UCodeESC_CharStream.getEndColumn();
                String error_after = null;
                boolean EOFSeen = false;
                // Reads one character ahead only to learn whether the input has ended; a
                // successful read is undone at once.
                try {
                    ASCII_UCodeESC_CharStream.readChar();
                    ASCII_UCodeESC_CharStream.backup(1);
                }
                catch (IOException e) {
                    EOFSeen = true;
                    // At end of input, the text consumed so far is reported only when more than
                    // one character was examined. The column advances past the last character, or
                    // moves to column 0 of the next line if that character was '\n' or '\r'.
                    error_after = ((curPos <= 1) ? "" : ASCII_UCodeESC_CharStream.GetImage());
                    if (TConfigurationParserTokenManager.curChar == '\n' || TConfigurationParserTokenManager.curChar == '\r') {
                        ++error_line;
                        error_column = 0;
                    }
                    else {
                        ++error_column;
                    }
                }
                if (!EOFSeen) {
                    // When input remains, one more character is pushed back before the image is
                    // taken.
                    ASCII_UCodeESC_CharStream.backup(1);
                    error_after = ((curPos <= 1) ? "" : ASCII_UCodeESC_CharStream.GetImage());
                }
                // The flag, state, position, image and current character are all passed so
                // TokenMgrError can describe where scanning failed.
                throw new TokenMgrError(EOFSeen, TConfigurationParserTokenManager.curLexState, error_line, error_column, error_after, TConfigurationParserTokenManager.curChar, TokenMgrError.LEXICAL_ERROR);
            }
        }
    }
    
    /**
     * Copies jjnextStates[start..end], both ends inclusive, into the next-character half with no
     * duplicate check. The do-while runs at least once, so start equal to end adds one state; the
     * range (20, 21) adds states 26 and 32.
     */
    private static final void jjAddStates(int start, final int end) {
        do {
            TConfigurationParserTokenManager.jjstateSet[TConfigurationParserTokenManager.jjnewStateCnt++] = TConfigurationParserTokenManager.jjnextStates[start];
        } while (start++ != end);
    }
    
    /**
     * Decides whether a character with code 128 or above passes. Callers pass the high byte, then
     * its word index and bit (i1, l1), then the low byte's word index and bit (i2, l2). For high
     * byte 0 the low byte is looked up in jjbitVec2; any other high byte is tested as a whole in
     * jjbitVec0. Code 233, for example, has high byte 0, so bit 233 & 63 = 41 of jjbitVec2[233 >>
     * 6 = 3] decides.
     */
    private static final boolean jjCanMove_0(final int hiByte, final int i1, final int i2, final long l1, final long l2) {
        switch (hiByte) {
            case 0: {
                return (TConfigurationParserTokenManager.jjbitVec2[i2] & l2) != 0x0L;
            }
            default: {
                return (TConfigurationParserTokenManager.jjbitVec0[i1] & l1) != 0x0L;
            }
        }
    }
    
    /**
     * Works like jjCanMove_0 with more tables. High bytes 0, 48, 49, 51 and 61 each have their own
     * low-byte table, and all other high bytes are tested whole in jjbitVec3. For code 0x3105,
     * hiByte is 49, so bit 5 of jjbitVec6[0] decides.
     */
    private static final boolean jjCanMove_1(final int hiByte, final int i1, final int i2, final long l1, final long l2) {
        switch (hiByte) {
            case 0: {
                return (TConfigurationParserTokenManager.jjbitVec4[i2] & l2) != 0x0L;
            }
            case 48: {
                return (TConfigurationParserTokenManager.jjbitVec5[i2] & l2) != 0x0L;
            }
            case 49: {
                return (TConfigurationParserTokenManager.jjbitVec6[i2] & l2) != 0x0L;
            }
            case 51: {
                return (TConfigurationParserTokenManager.jjbitVec7[i2] & l2) != 0x0L;
            }
            case 61: {
                return (TConfigurationParserTokenManager.jjbitVec8[i2] & l2) != 0x0L;
            }
            default: {
                return (TConfigurationParserTokenManager.jjbitVec3[i1] & l1) != 0x0L;
            }
        }
    }
    
    /**
     * Queues a state for the next character unless it was already queued in this round. This keeps
     * each half of jjstateSet within its 75 slots even when several active states lead to the same
     * successor.
     */
    private static final void jjCheckNAdd(final int state) {
        if (TConfigurationParserTokenManager.jjrounds[state] != TConfigurationParserTokenManager.jjround) {
            TConfigurationParserTokenManager.jjstateSet[TConfigurationParserTokenManager.jjnewStateCnt++] = state;
            TConfigurationParserTokenManager.jjrounds[state] = TConfigurationParserTokenManager.jjround;
        }
    }
    
    /**
     * Queues the two states at jjnextStates[start] and jjnextStates[start + 1], each with the
     * once-per-round check.
     */
    private static final void jjCheckNAddStates(final int start) {
        jjCheckNAdd(TConfigurationParserTokenManager.jjnextStates[start]);
        jjCheckNAdd(TConfigurationParserTokenManager.jjnextStates[start + 1]);
    }
    
    /**
     * Checked form of jjAddStates: the range is inclusive and repeats within a round are dropped.
     * The range (6, 19) queues the 14 states from 61 through 31 in list order.
     */
    private static final void jjCheckNAddStates(int start, final int end) {
        do {
            jjCheckNAdd(TConfigurationParserTokenManager.jjnextStates[start]);
        } while (start++ != end);
    }
    
    /**
     * Queues two states, each at most once per round.
     */
    private static final void jjCheckNAddTwoStates(final int state1, final int state2) {
        jjCheckNAdd(state1);
        jjCheckNAdd(state2);
    }
    
    /**
     * Builds a token of the current jjmatchedKind using the stream's current begin and end
     * positions. For this reason it must run after any backup that trims the match, as
     * getNextToken arranges. Kinds with a fixed image reuse it; the others take their text from
     * the stream.
     */
    private static final Token jjFillToken() {
        final Token t = Token.newToken(TConfigurationParserTokenManager.jjmatchedKind);
        t.kind = TConfigurationParserTokenManager.jjmatchedKind;
        final String im = TConfigurationParserTokenManager.jjstrLiteralImages[TConfigurationParserTokenManager.jjmatchedKind];
        t.image = ((im == null) ? ASCII_UCodeESC_CharStream.GetImage() : im);
        t.beginLine = ASCII_UCodeESC_CharStream.getBeginLine();
        t.beginColumn = ASCII_UCodeESC_CharStream.getBeginColumn();
        t.endLine = ASCII_UCodeESC_CharStream.getEndLine();
        t.endColumn = ASCII_UCodeESC_CharStream.getEndColumn();
        return t;
    }
    
    /**
     * Runs the default-state automaton from startState, with curChar already read at position
     * curPos. It keeps reading characters until no state survives or input ends, and returns the
     * number of characters examined. Within one character the smallest kind number wins, because
     * each assignment is guarded by kind > n. A match at a later character replaces earlier ones,
     * which gives the longest match.
     */
    private static final int jjMoveNfa_0(final int startState, int curPos) {
        int startsAt = 0;
        // New states go to the upper half (slots from 75) while the start state sits in slot 0; i
        // counts down the current half to startsAt.
        TConfigurationParserTokenManager.jjnewStateCnt = 75;
        int i = 1;
        TConfigurationParserTokenManager.jjstateSet[0] = startState;
        int kind = Integer.MAX_VALUE;
        while (true) {
            // Each character gets a fresh round number, so earlier jjrounds marks no longer count.
            // When the counter reaches Integer.MAX_VALUE, all marks are reset so it never wraps
            // onto old values.
            if (++TConfigurationParserTokenManager.jjround == Integer.MAX_VALUE) {
                ReInitRounds();
            }
            // Codes 0 to 63 index the masks directly. Codes 64 to 127 use their low six bits
            // (curChar & '?', which is & 63) against the separate masks of the next block. Higher
            // codes go through the jjCanMove tables.
            if (TConfigurationParserTokenManager.curChar < '@') {
                final long l = 1L << TConfigurationParserTokenManager.curChar;
                do {
                    // Takes each active state off the current half and queues its successors for
                    // curChar; continue moves on to the next active state.
                    switch (TConfigurationParserTokenManager.jjstateSet[--i]) {
                        // State 3 is the start of the default automaton, and the first character
                        // decides which paths open. The tests after the else-if chain are
                        // independent of it, so one character can both open a path in the chain
                        // and set kind 13.
                        case 3: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                jjCheckNAddStates(6, 19);
                            }
                            else if ((0x280000000000L & l) != 0x0L) {
                                jjAddStates(20, 21);
                            }
                            else if (TConfigurationParserTokenManager.curChar == '.') {
                                jjCheckNAddTwoStates(55, 27);
                            }
                            else if (TConfigurationParserTokenManager.curChar == '$') {
                                // The kind > 31 guard keeps any smaller kind already found for
                                // this character, so the smallest kind number wins.
                                if (kind > 31) {
                                    kind = 31;
                                }
                                jjCheckNAdd(49);
                            }
                            else if (TConfigurationParserTokenManager.curChar == '\"') {
                                jjCheckNAddStates(22, 24);
                            }
                            else if (TConfigurationParserTokenManager.curChar == '\'') {
                                jjAddStates(25, 26);
                            }
                            else if (TConfigurationParserTokenManager.curChar == '/') {
                                // '/' opens state 2, which waits for '*' and then leads through
                                // states 0 and 1 to kind 7.
                                TConfigurationParserTokenManager.jjstateSet[TConfigurationParserTokenManager.jjnewStateCnt++] = 2;
                            }
                            // A character passing this mask sets kind 13 and loops through states
                            // 5 and 6. The continue skips the '0' test below, so only one of the
                            // two kind 13 paths opens.
                            if ((0x3FE000000000000L & l) != 0x0L) {
                                if (kind > 13) {
                                    kind = 13;
                                }
                                jjCheckNAddTwoStates(5, 6);
                                continue;
                            }
                            // '0' also gives kind 13 on its own, but opens states 51, 53 and 6
                            // (jjnextStates 27 to 29) instead of 5 and 6.
                            if (TConfigurationParserTokenManager.curChar == '0') {
                                if (kind > 13) {
                                    kind = 13;
                                }
                                jjCheckNAddStates(27, 29);
                                continue;
                            }
                            continue;
                        }
                        case 0: {
                            if (TConfigurationParserTokenManager.curChar == '*') {
                                TConfigurationParserTokenManager.jjstateSet[TConfigurationParserTokenManager.jjnewStateCnt++] = 1;
                                continue;
                            }
                            continue;
                        }
                        case 1: {
                            if ((0xFFFF7FFFFFFFFFFFL & l) != 0x0L && kind > 7) {
                                kind = 7;
                                continue;
                            }
                            continue;
                        }
                        case 2: {
                            if (TConfigurationParserTokenManager.curChar == '*') {
                                TConfigurationParserTokenManager.jjstateSet[TConfigurationParserTokenManager.jjnewStateCnt++] = 0;
                                continue;
                            }
                            continue;
                        }
                        // Same entry as the first mask test of state 3, used when this path starts
                        // from state 4.
                        case 4: {
                            if ((0x3FE000000000000L & l) != 0x0L) {
                                if (kind > 13) {
                                    kind = 13;
                                }
                                jjCheckNAddTwoStates(5, 6);
                                continue;
                            }
                            continue;
                        }
                        // Loops on itself while characters pass the mask, extending kind 13. State
                        // 6 stays queued beside it to accept one optional trailing character.
                        case 5: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                if (kind > 13) {
                                    kind = 13;
                                }
                                jjCheckNAddTwoStates(5, 6);
                                continue;
                            }
                            continue;
                        }
                        // First character inside single quotes, opened by state 3 together with
                        // state 10. A character passing the mask leads to state 9, which needs the
                        // closing quote for kind 19.
                        case 8: {
                            if ((0xFFFFFF7FFFFFDBFFL & l) != 0x0L) {
                                jjCheckNAdd(9);
                                continue;
                            }
                            continue;
                        }
                        case 9: {
                            if (TConfigurationParserTokenManager.curChar == '\'' && kind > 19) {
                                kind = 19;
                                continue;
                            }
                            continue;
                        }
                        // After a backslash, a character in this mask leads straight to the
                        // closing-quote state 9.
                        case 11: {
                            if ((0x8400000000L & l) != 0x0L) {
                                jjCheckNAdd(9);
                                continue;
                            }
                            continue;
                        }
                        // States 12, 13 and 14 with 15 accept a run of one to three characters
                        // from their masks before state 9 needs the closing quote.
                        case 12: {
                            if ((0xFF000000000000L & l) != 0x0L) {
                                jjCheckNAddTwoStates(13, 9);
                                continue;
                            }
                            continue;
                        }
                        case 13: {
                            if ((0xFF000000000000L & l) != 0x0L) {
                                jjCheckNAdd(9);
                                continue;
                            }
                            continue;
                        }
                        case 14: {
                            if ((0xF000000000000L & l) != 0x0L) {
                                TConfigurationParserTokenManager.jjstateSet[TConfigurationParserTokenManager.jjnewStateCnt++] = 15;
                                continue;
                            }
                            continue;
                        }
                        case 15: {
                            if ((0xFF000000000000L & l) != 0x0L) {
                                jjCheckNAdd(13);
                                continue;
                            }
                            continue;
                        }
                        // Opening double quote: queue 17 (ordinary character), 18 (backslash) and
                        // 20 (closing quote), the jjnextStates range 22 to 24.
                        case 16: {
                            if (TConfigurationParserTokenManager.curChar == '\"') {
                                jjCheckNAddStates(22, 24);
                                continue;
                            }
                            continue;
                        }
                        // An ordinary character inside double quotes keeps all three continuations
                        // open, so the string can be any length.
                        case 17: {
                            if ((0xFFFFFFFBFFFFDBFFL & l) != 0x0L) {
                                jjCheckNAddStates(22, 24);
                                continue;
                            }
                            continue;
                        }
                        case 19: {
                            if ((0x8400000000L & l) != 0x0L) {
                                jjCheckNAddStates(22, 24);
                                continue;
                            }
                            continue;
                        }
                        // A closing double quote gives kind 20.
                        case 20: {
                            if (TConfigurationParserTokenManager.curChar == '\"' && kind > 20) {
                                kind = 20;
                                continue;
                            }
                            continue;
                        }
                        // After a backslash, the first character of a one- to three-character
                        // sequence re-enters the string states and also keeps state 22 open for
                        // more of the sequence (jjnextStates 30 to 33).
                        case 21: {
                            if ((0xFF000000000000L & l) != 0x0L) {
                                jjCheckNAddStates(30, 33);
                                continue;
                            }
                            continue;
                        }
                        case 22: {
                            if ((0xFF000000000000L & l) != 0x0L) {
                                jjCheckNAddStates(22, 24);
                                continue;
                            }
                            continue;
                        }
                        case 23: {
                            if ((0xF000000000000L & l) != 0x0L) {
                                TConfigurationParserTokenManager.jjstateSet[TConfigurationParserTokenManager.jjnewStateCnt++] = 24;
                                continue;
                            }
                            continue;
                        }
                        case 24: {
                            if ((0xFF000000000000L & l) != 0x0L) {
                                jjCheckNAdd(22);
                                continue;
                            }
                            continue;
                        }
                        // Re-enters the mask test that state 3 makes directly, leading to states
                        // 26 and 32.
                        case 25: {
                            if ((0x280000000000L & l) != 0x0L) {
                                jjAddStates(20, 21);
                                continue;
                            }
                            continue;
                        }
                        case 26: {
                            if (TConfigurationParserTokenManager.curChar == '.') {
                                jjCheckNAdd(27);
                                continue;
                            }
                            continue;
                        }
                        // Each character passing the mask gives kind 21 and keeps states 27, 28
                        // and 31 open. State 28 may continue into the 29 and 30 path, and state 31
                        // accepts one trailing character.
                        case 27: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                if (kind > 21) {
                                    kind = 21;
                                }
                                jjCheckNAddStates(0, 2);
                                continue;
                            }
                            continue;
                        }
                        case 29: {
                            if ((0x280000000000L & l) != 0x0L) {
                                jjCheckNAdd(30);
                                continue;
                            }
                            continue;
                        }
                        // Loops on itself while characters pass, keeping kind 21, with state 31
                        // open for one trailing character.
                        case 30: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                if (kind > 21) {
                                    kind = 21;
                                }
                                jjCheckNAddTwoStates(30, 31);
                                continue;
                            }
                            continue;
                        }
                        // Opens the several kind 21 continuations listed at jjnextStates 34 to 40.
                        case 32: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                jjCheckNAddStates(34, 40);
                                continue;
                            }
                            continue;
                        }
                        case 33: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                jjCheckNAddTwoStates(33, 34);
                                continue;
                            }
                            continue;
                        }
                        // The character tested here ends kind 21 and opens states 35, 36 and 31.
                        case 34: {
                            if (TConfigurationParserTokenManager.curChar == '.') {
                                if (kind > 21) {
                                    kind = 21;
                                }
                                jjCheckNAddStates(41, 43);
                                continue;
                            }
                            continue;
                        }
                        case 35: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                if (kind > 21) {
                                    kind = 21;
                                }
                                jjCheckNAddStates(41, 43);
                                continue;
                            }
                            continue;
                        }
                        case 37: {
                            if ((0x280000000000L & l) != 0x0L) {
                                jjCheckNAdd(38);
                                continue;
                            }
                            continue;
                        }
                        case 38: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                if (kind > 21) {
                                    kind = 21;
                                }
                                jjCheckNAddTwoStates(38, 31);
                                continue;
                            }
                            continue;
                        }
                        case 39: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                jjCheckNAddTwoStates(39, 40);
                                continue;
                            }
                            continue;
                        }
                        case 41: {
                            if ((0x280000000000L & l) != 0x0L) {
                                jjCheckNAdd(42);
                                continue;
                            }
                            continue;
                        }
                        case 42: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                if (kind > 21) {
                                    kind = 21;
                                }
                                jjCheckNAddTwoStates(42, 31);
                                continue;
                            }
                            continue;
                        }
                        case 43: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                jjCheckNAddStates(44, 46);
                                continue;
                            }
                            continue;
                        }
                        case 45: {
                            if ((0x280000000000L & l) != 0x0L) {
                                jjCheckNAdd(46);
                                continue;
                            }
                            continue;
                        }
                        case 46: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                jjCheckNAddTwoStates(46, 31);
                                continue;
                            }
                            continue;
                        }
                        // State 48 is reached through '@'; then '$' or a character from the mask
                        // gives kind 31.
                        case 48: {
                            if (TConfigurationParserTokenManager.curChar == '$') {
                                if (kind > 31) {
                                    kind = 31;
                                }
                                jjCheckNAdd(49);
                                continue;
                            }
                            continue;
                        }
                        // State 49 loops on itself for as long as characters pass the mask, so
                        // kind 31 can be any length after its first character.
                        case 49: {
                            if ((0x3FF401000000000L & l) != 0x0L) {
                                if (kind > 31) {
                                    kind = 31;
                                }
                                jjCheckNAdd(49);
                                continue;
                            }
                            continue;
                        }
                        case 50: {
                            if (TConfigurationParserTokenManager.curChar == '0') {
                                if (kind > 13) {
                                    kind = 13;
                                }
                                jjCheckNAddStates(27, 29);
                                continue;
                            }
                            continue;
                        }
                        case 52: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                if (kind > 13) {
                                    kind = 13;
                                }
                                jjCheckNAddTwoStates(52, 6);
                                continue;
                            }
                            continue;
                        }
                        case 53: {
                            if ((0xFF000000000000L & l) != 0x0L) {
                                if (kind > 13) {
                                    kind = 13;
                                }
                                jjCheckNAddTwoStates(53, 6);
                                continue;
                            }
                            continue;
                        }
                        case 54: {
                            if (TConfigurationParserTokenManager.curChar == '.') {
                                jjCheckNAddTwoStates(55, 27);
                                continue;
                            }
                            continue;
                        }
                        // Kind 17 path reached after '.': each character passing the mask extends
                        // it and keeps states 55, 56 and 59 open.
                        case 55: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                if (kind > 17) {
                                    kind = 17;
                                }
                                jjCheckNAddStates(3, 5);
                                continue;
                            }
                            continue;
                        }
                        case 57: {
                            if ((0x280000000000L & l) != 0x0L) {
                                jjCheckNAdd(58);
                                continue;
                            }
                            continue;
                        }
                        case 58: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                if (kind > 17) {
                                    kind = 17;
                                }
                                jjCheckNAddTwoStates(58, 59);
                                continue;
                            }
                            continue;
                        }
                        // Opens the same 14 states as the first branch of state 3.
                        case 60: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                jjCheckNAddStates(6, 19);
                                continue;
                            }
                            continue;
                        }
                        case 61: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                jjCheckNAddTwoStates(61, 62);
                                continue;
                            }
                            continue;
                        }
                        case 62: {
                            if (TConfigurationParserTokenManager.curChar == '.') {
                                if (kind > 17) {
                                    kind = 17;
                                }
                                jjCheckNAddStates(47, 49);
                                continue;
                            }
                            continue;
                        }
                        case 63: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                if (kind > 17) {
                                    kind = 17;
                                }
                                jjCheckNAddStates(47, 49);
                                continue;
                            }
                            continue;
                        }
                        case 65: {
                            if ((0x280000000000L & l) != 0x0L) {
                                jjCheckNAdd(66);
                                continue;
                            }
                            continue;
                        }
                        case 66: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                if (kind > 17) {
                                    kind = 17;
                                }
                                jjCheckNAddTwoStates(66, 59);
                                continue;
                            }
                            continue;
                        }
                        case 67: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                jjCheckNAddTwoStates(67, 68);
                                continue;
                            }
                            continue;
                        }
                        case 69: {
                            if ((0x280000000000L & l) != 0x0L) {
                                jjCheckNAdd(70);
                                continue;
                            }
                            continue;
                        }
                        case 70: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                if (kind > 17) {
                                    kind = 17;
                                }
                                jjCheckNAddTwoStates(70, 59);
                                continue;
                            }
                            continue;
                        }
                        case 71: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                jjCheckNAddStates(50, 52);
                                continue;
                            }
                            continue;
                        }
                        case 73: {
                            if ((0x280000000000L & l) != 0x0L) {
                                jjCheckNAdd(74);
                                continue;
                            }
                            continue;
                        }
                        case 74: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                jjCheckNAddTwoStates(74, 59);
                                continue;
                            }
                            continue;
                        }
                        // State 75 is entered after '.', following kind 30. A character passing
                        // the mask first sets kind 21 and then kind 17; since 17 is smaller, it
                        // stands. Both continuations stay queued, so later characters can still
                        // extend either path.
                        case 75: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                if (kind > 21) {
                                    kind = 21;
                                }
                                jjCheckNAddStates(0, 2);
                            }
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                if (kind > 17) {
                                    kind = 17;
                                }
                                jjCheckNAddStates(3, 5);
                                continue;
                            }
                            continue;
                        }
                    }
                } while (i != startsAt);
            }
            else if (TConfigurationParserTokenManager.curChar < '\u0080') {
                // Codes 64 to 127 are tested against their low six bits, so bit 0 here means code
                // 64, not 0.
                final long l = 1L << (TConfigurationParserTokenManager.curChar & '?');
                do {
                    switch (TConfigurationParserTokenManager.jjstateSet[--i]) {
                        // Any code from 64 to 127 ends kind 7 in state 1.
                        case 1: {
                            if (kind > 7) {
                                kind = 7;
                                continue;
                            }
                            continue;
                        }
                        // Characters in this mask start kind 31 directly; '@' opens state 48
                        // instead, which needs one more character before kind 31.
                        case 3: {
                            if ((0x7FFFFFE87FFFFFEL & l) != 0x0L) {
                                if (kind > 31) {
                                    kind = 31;
                                }
                                jjCheckNAdd(49);
                                continue;
                            }
                            if (TConfigurationParserTokenManager.curChar == '@') {
                                TConfigurationParserTokenManager.jjstateSet[TConfigurationParserTokenManager.jjnewStateCnt++] = 48;
                                continue;
                            }
                            continue;
                        }
                        case 6: {
                            if ((0x100000001000L & l) != 0x0L && kind > 13) {
                                kind = 13;
                                continue;
                            }
                            continue;
                        }
                        case 8: {
                            if ((0xFFFFFFFFEFFFFFFFL & l) != 0x0L) {
                                jjCheckNAdd(9);
                                continue;
                            }
                            continue;
                        }
                        // A backslash in a single-quoted literal opens states 11, 12 and 14
                        // (jjnextStates 53 to 55).
                        case 10: {
                            if (TConfigurationParserTokenManager.curChar == '\\') {
                                jjAddStates(53, 55);
                                continue;
                            }
                            continue;
                        }
                        case 11: {
                            if ((0x14404410000000L & l) != 0x0L) {
                                jjCheckNAdd(9);
                                continue;
                            }
                            continue;
                        }
                        case 17: {
                            if ((0xFFFFFFFFEFFFFFFFL & l) != 0x0L) {
                                jjCheckNAddStates(22, 24);
                                continue;
                            }
                            continue;
                        }
                        // A backslash in a double-quoted literal opens states 19, 21 and 23
                        // (jjnextStates 56 to 58).
                        case 18: {
                            if (TConfigurationParserTokenManager.curChar == '\\') {
                                jjAddStates(56, 58);
                                continue;
                            }
                            continue;
                        }
                        case 19: {
                            if ((0x14404410000000L & l) != 0x0L) {
                                jjCheckNAddStates(22, 24);
                                continue;
                            }
                            continue;
                        }
                        // A character from this mask opens states 29 and 30, which accept an
                        // optional character from the mask 0x280000000000L followed by one or more
                        // kind 21 characters.
                        case 28: {
                            if ((0x2000000020L & l) != 0x0L) {
                                jjAddStates(59, 60);
                                continue;
                            }
                            continue;
                        }
                        // One trailing character from this mask ends kind 21 here; nothing follows
                        // it.
                        case 31: {
                            if ((0x5000000050L & l) != 0x0L && kind > 21) {
                                kind = 21;
                                continue;
                            }
                            continue;
                        }
                        case 36: {
                            if ((0x2000000020L & l) != 0x0L) {
                                jjAddStates(61, 62);
                                continue;
                            }
                            continue;
                        }
                        case 40: {
                            if ((0x2000000020L & l) != 0x0L) {
                                jjAddStates(63, 64);
                                continue;
                            }
                            continue;
                        }
                        case 44: {
                            if ((0x2000000020L & l) != 0x0L) {
                                jjAddStates(65, 66);
                                continue;
                            }
                            continue;
                        }
                        case 47: {
                            if (TConfigurationParserTokenManager.curChar == '@') {
                                TConfigurationParserTokenManager.jjstateSet[TConfigurationParserTokenManager.jjnewStateCnt++] = 48;
                                continue;
                            }
                            continue;
                        }
                        case 48:
                        case 49: {
                            if ((0x7FFFFFE87FFFFFEL & l) != 0x0L) {
                                if (kind > 31) {
                                    kind = 31;
                                }
                                jjCheckNAdd(49);
                                continue;
                            }
                            continue;
                        }
                        // After the leading '0', a character in this mask leads to state 52, which
                        // loops on its own masks to extend kind 13.
                        case 51: {
                            if ((0x100000001000000L & l) != 0x0L) {
                                jjCheckNAdd(52);
                                continue;
                            }
                            continue;
                        }
                        case 52: {
                            if ((0x7E0000007EL & l) != 0x0L) {
                                if (kind > 13) {
                                    kind = 13;
                                }
                                jjCheckNAddTwoStates(52, 6);
                                continue;
                            }
                            continue;
                        }
                        case 56: {
                            if ((0x2000000020L & l) != 0x0L) {
                                jjAddStates(67, 68);
                                continue;
                            }
                            continue;
                        }
                        case 59: {
                            if ((0x5000000050L & l) != 0x0L && kind > 17) {
                                kind = 17;
                                continue;
                            }
                            continue;
                        }
                        case 64: {
                            if ((0x2000000020L & l) != 0x0L) {
                                jjAddStates(69, 70);
                                continue;
                            }
                            continue;
                        }
                        case 68: {
                            if ((0x2000000020L & l) != 0x0L) {
                                jjAddStates(71, 72);
                                continue;
                            }
                            continue;
                        }
                        case 72: {
                            if ((0x2000000020L & l) != 0x0L) {
                                jjAddStates(73, 74);
                                continue;
                            }
                            continue;
                        }
                    }
                } while (i != startsAt);
            }
            else {
                // Codes of 128 and above are split for jjCanMove into the high byte, its word and
                // bit, and the low byte's word and bit. For 0x3105: hiByte 49, i2 0, l2 1L << 49,
                // i3 (0x05 >> 6) = 0, l3 1L << 5.
                final int hiByte = TConfigurationParserTokenManager.curChar >> 8;
                final int i2 = hiByte >> 6;
                final long l2 = 1L << (hiByte & 0x3F);
                final int i3 = (TConfigurationParserTokenManager.curChar & '\u00ff') >> 6;
                final long l3 = 1L << (TConfigurationParserTokenManager.curChar & '?');
                do {
                    switch (TConfigurationParserTokenManager.jjstateSet[--i]) {
                        // States 3, 48 and 49 share the jjCanMove_1 test, so a character it
                        // accepts starts or extends kind 31.
                        case 3:
                        case 48:
                        case 49: {
                            if (jjCanMove_1(hiByte, i2, i3, l2, l3)) {
                                if (kind > 31) {
                                    kind = 31;
                                }
                                jjCheckNAdd(49);
                                continue;
                            }
                            continue;
                        }
                        case 1: {
                            if (jjCanMove_0(hiByte, i2, i3, l2, l3) && kind > 7) {
                                kind = 7;
                                continue;
                            }
                            continue;
                        }
                        case 8: {
                            if (jjCanMove_0(hiByte, i2, i3, l2, l3)) {
                                TConfigurationParserTokenManager.jjstateSet[TConfigurationParserTokenManager.jjnewStateCnt++] = 9;
                                continue;
                            }
                            continue;
                        }
                        // Unlike the other blocks, state 17 queues its successors here without the
                        // once-per-round check.
                        case 17: {
                            if (jjCanMove_0(hiByte, i2, i3, l2, l3)) {
                                jjAddStates(22, 24);
                                continue;
                            }
                            continue;
                        }
                    }
                } while (i != startsAt);
            }
            // Records the best kind found for this character together with its position. Resetting
            // kind means the next round reports only matches that end on its own character.
            if (kind != Integer.MAX_VALUE) {
                TConfigurationParserTokenManager.jjmatchedKind = kind;
                TConfigurationParserTokenManager.jjmatchedPos = curPos;
                kind = Integer.MAX_VALUE;
            }
            ++curPos;
            // Swaps the halves: the states just queued become current, and the next round writes
            // into the other half. If nothing was queued, the count equals the new startsAt and
            // scanning stops. Trace: with startsAt 0 and states queued in slots 75 to 77, i
            // becomes 78, jjnewStateCnt becomes 0 and startsAt becomes 75. The next round then
            // takes slots 77 down to 75 and queues from slot 0.
            i = TConfigurationParserTokenManager.jjnewStateCnt;
            TConfigurationParserTokenManager.jjnewStateCnt = startsAt;
            if (i == (startsAt = 75 - startsAt)) {
                break;
            }
            try {
                TConfigurationParserTokenManager.curChar = ASCII_UCodeESC_CharStream.readChar();
                continue;
            }
            catch (IOException e) {
                // End of input stops scanning with the best match found; the returned count
                // includes the character just processed.
                return curPos;
            }
        }
        return curPos;
    }
    
    /**
     * Automaton for state 1 (IN_SINGLE_LINE_COMMENT), with three states and halves of three slots.
     * Only characters below 64 have transitions, and the only kind found is 9, which jjnewLexState
     * maps back to state 0.
     */
    private static final int jjMoveNfa_1(final int startState, int curPos) {
        int startsAt = 0;
        TConfigurationParserTokenManager.jjnewStateCnt = 3;
        int i = 1;
        TConfigurationParserTokenManager.jjstateSet[0] = startState;
        int kind = Integer.MAX_VALUE;
        while (true) {
            if (++TConfigurationParserTokenManager.jjround == Integer.MAX_VALUE) {
                ReInitRounds();
            }
            if (TConfigurationParserTokenManager.curChar < '@') {
                final long l = 1L << TConfigurationParserTokenManager.curChar;
                do {
                    switch (TConfigurationParserTokenManager.jjstateSet[--i]) {
                        case 0: {
                            // A character in this mask ends the comment as kind 9. '\r' also opens
                            // state 1, so a '\n' right after it extends the same kind 9 to two
                            // characters.
                            if ((0x2400L & l) != 0x0L && kind > 9) {
                                kind = 9;
                            }
                            if (TConfigurationParserTokenManager.curChar == '\r') {
                                TConfigurationParserTokenManager.jjstateSet[TConfigurationParserTokenManager.jjnewStateCnt++] = 1;
                                continue;
                            }
                            continue;
                        }
                        case 1: {
                            if (TConfigurationParserTokenManager.curChar == '\n' && kind > 9) {
                                kind = 9;
                                continue;
                            }
                            continue;
                        }
                        case 2: {
                            if (TConfigurationParserTokenManager.curChar == '\r') {
                                TConfigurationParserTokenManager.jjstateSet[TConfigurationParserTokenManager.jjnewStateCnt++] = 1;
                                continue;
                            }
                            continue;
                        }
                    }
                } while (i != startsAt);
            }
            else if (TConfigurationParserTokenManager.curChar < '\u0080') {
                final long l = 1L << (TConfigurationParserTokenManager.curChar & '?');
                do {
                    // No state has a transition for these characters, so nothing is queued and
                    // scanning stops after this round. In getNextToken, a first character like 'a'
                    // then becomes kind 12 at position 0.
                    switch (TConfigurationParserTokenManager.jjstateSet[--i]) {}
                } while (i != startsAt);
            }
            else {
                final int hiByte = TConfigurationParserTokenManager.curChar >> 8;
                final int i2 = hiByte >> 6;
                final long l2 = 1L << (hiByte & 0x3F);
                final int i3 = (TConfigurationParserTokenManager.curChar & '\u00ff') >> 6;
                final long l3 = 1L << (TConfigurationParserTokenManager.curChar & '?');
                do {
                    switch (TConfigurationParserTokenManager.jjstateSet[--i]) {}
                } while (i != startsAt);
            }
            if (kind != Integer.MAX_VALUE) {
                TConfigurationParserTokenManager.jjmatchedKind = kind;
                TConfigurationParserTokenManager.jjmatchedPos = curPos;
                kind = Integer.MAX_VALUE;
            }
            ++curPos;
            i = TConfigurationParserTokenManager.jjnewStateCnt;
            TConfigurationParserTokenManager.jjnewStateCnt = startsAt;
            if (i == (startsAt = 3 - startsAt)) {
                break;
            }
            try {
                TConfigurationParserTokenManager.curChar = ASCII_UCodeESC_CharStream.readChar();
                continue;
            }
            catch (IOException e) {
                return curPos;
            }
        }
        return curPos;
    }
    
    /**
     * Fixed images of the default state. Single characters stop at once through jjStopAtPos, and
     * '/' may start a two-character literal. '.' records kind 30 but keeps scanning from NFA state
     * 75 for a longer match. Anything else goes to the NFA from state 3.
     */
    private static final int jjMoveStringLiteralDfa0_0() {
        switch (TConfigurationParserTokenManager.curChar) {
            case 40: {
                return jjStopAtPos(0, 22);
            }
            case 41: {
                return jjStopAtPos(0, 23);
            }
            case 44: {
                return jjStopAtPos(0, 29);
            }
            case 46: {
                return jjStartNfaWithStates_0(0, 30, 75);
            }
            case 47: {
                // 320 is 0x140, bits 6 and 8, so kinds 6 and 8 are the literals still possible
                // after '/'.
                return jjMoveStringLiteralDfa1_0(320L);
            }
            case 59: {
                return jjStopAtPos(0, 28);
            }
            case 91: {
                return jjStopAtPos(0, 26);
            }
            case 93: {
                return jjStopAtPos(0, 27);
            }
            case 123: {
                return jjStopAtPos(0, 24);
            }
            case 125: {
                return jjStopAtPos(0, 25);
            }
            default: {
                return jjMoveNfa_0(3, 0);
            }
        }
    }
    
    /**
     * State 1 has no fixed images, so matching starts directly in its NFA from state 0.
     */
    private static final int jjMoveStringLiteralDfa0_1() {
        return jjMoveNfa_1(0, 0);
    }
    
    /**
     * Comment states 2 and 3 end on '*' followed by '/'. Any other first character returns 1 with
     * no kind, and getNextToken turns that into kind 12.
     */
    private static final int jjMoveStringLiteralDfa0_2() {
        switch (TConfigurationParserTokenManager.curChar) {
            case 42: {
                return jjMoveStringLiteralDfa1_2(1024L);
            }
            default: {
                return 1;
            }
        }
    }
    
    private static final int jjMoveStringLiteralDfa0_3() {
        switch (TConfigurationParserTokenManager.curChar) {
            case 42: {
                return jjMoveStringLiteralDfa1_3(2048L);
            }
            default: {
                return 1;
            }
        }
    }
    
    /**
     * Second character after '/'. '*' gives kind 8 but keeps scanning from NFA state 0 in search
     * of a longer kind 7. '/' gives kind 6 of length 2. Anything else continues in the NFA from
     * the state jjStopStringLiteralDfa_0 picks for the pending kinds, which is state 2.
     */
    private static final int jjMoveStringLiteralDfa1_0(final long active0) {
        try {
            TConfigurationParserTokenManager.curChar = ASCII_UCodeESC_CharStream.readChar();
        }
        catch (IOException e) {
            // End of input right after '/': report one character examined and stop.
            jjStopStringLiteralDfa_0(0, active0);
            return 1;
        }
        switch (TConfigurationParserTokenManager.curChar) {
            case 42: {
                // Checked against active0 so only literals that are still pending can be accepted.
                if ((active0 & 0x100L) != 0x0L) {
                    return jjStartNfaWithStates_0(1, 8, 0);
                }
                break;
            }
            case 47: {
                if ((active0 & 0x40L) != 0x0L) {
                    return jjStopAtPos(1, 6);
                }
                break;
            }
        }
        return jjStartNfa_0(0, active0);
    }
    
    /**
     * In state 2, a second character other than '/' returns 2 with no kind. getNextToken then uses
     * kind 12 at position 0 and pushes one character back.
     */
    private static final int jjMoveStringLiteralDfa1_2(final long active0) {
        try {
            TConfigurationParserTokenManager.curChar = ASCII_UCodeESC_CharStream.readChar();
        }
        catch (IOException e) {
            // End of input after '*': one character examined, no kind recorded here.
            return 1;
        }
        switch (TConfigurationParserTokenManager.curChar) {
            case 47: {
                if ((active0 & 0x400L) != 0x0L) {
                    return jjStopAtPos(1, 10);
                }
                return 2;
            }
            default: {
                return 2;
            }
        }
    }
    
    /**
     * Same as jjMoveStringLiteralDfa1_2, but ends state 3 with kind 11 instead of kind 10.
     */
    private static final int jjMoveStringLiteralDfa1_3(final long active0) {
        try {
            TConfigurationParserTokenManager.curChar = ASCII_UCodeESC_CharStream.readChar();
        }
        catch (IOException e) {
            return 1;
        }
        switch (TConfigurationParserTokenManager.curChar) {
            case 47: {
                if ((active0 & 0x800L) != 0x0L) {
                    return jjStopAtPos(1, 11);
                }
                return 2;
            }
            default: {
                return 2;
            }
        }
    }
    
    /**
     * Records a literal match of kind ending at pos, then lets the NFA look for a longer one from
     * state, with the next character at pos + 1. A longer match overwrites jjmatchedKind;
     * otherwise the literal stands and getNextToken backs up the extra characters. At end of input
     * the literal is final, with pos + 1 characters examined.
     */
    private static final int jjStartNfaWithStates_0(final int pos, final int kind, final int state) {
        TConfigurationParserTokenManager.jjmatchedKind = kind;
        TConfigurationParserTokenManager.jjmatchedPos = pos;
        try {
            TConfigurationParserTokenManager.curChar = ASCII_UCodeESC_CharStream.readChar();
        }
        catch (IOException e) {
            return pos + 1;
        }
        return jjMoveNfa_0(state, pos + 1);
    }
    
    /**
     * Continues in the NFA with the current character at pos + 1, starting from the state
     * jjStopStringLiteralDfa_0 picks. For pos 0 and active0 0x140, the start state is 2.
     */
    private static final int jjStartNfa_0(final int pos, final long active0) {
        return jjMoveNfa_0(jjStopStringLiteralDfa_0(pos, active0), pos + 1);
    }
    
    /**
     * Ends a fixed-image match at pos and returns the number of characters examined, which is pos
     * + 1.
     */
    private static final int jjStopAtPos(final int pos, final int kind) {
        TConfigurationParserTokenManager.jjmatchedKind = kind;
        TConfigurationParserTokenManager.jjmatchedPos = pos;
        return pos + 1;
    }
    
    /**
     * Maps the literals still pending after the first character to the NFA state that continues
     * them. Kinds 6 or 8 (bits 0x140) map to state 2, and kind 30 (bit 0x40000000) maps to state
     * 75. Other cases, and any pos other than 0, give -1.
     */
    private static final int jjStopStringLiteralDfa_0(final int pos, final long active0) {
        switch (pos) {
            case 0: {
                if ((active0 & 0x140L) != 0x0L) {
                    return 2;
                }
                if ((active0 & 0x40000000L) != 0x0L) {
                    return 75;
                }
                return -1;
            }
            default: {
                return -1;
            }
        }
    }
    
    static {
        // Fixed lookup data for the matchers. jjrounds holds one mark per NFA state of the default
        // automaton (75 states), and jjstateSet holds twice that for its two halves.
        jjbitVec0 = new long[] { -2L, -1L, -1L, -1L };
        jjbitVec2 = new long[] { 0L, 0L, -1L, -1L };
        jjbitVec3 = new long[] { 2301339413881290750L, -16384L, 4294967295L, 432345564227567616L };
        jjbitVec4 = new long[] { 0L, 0L, 0L, -36028797027352577L };
        jjbitVec5 = new long[] { 0L, -1L, -1L, -1L };
        jjbitVec6 = new long[] { -1L, -1L, 65535L, 0L };
        jjbitVec7 = new long[] { -1L, -1L, 0L, 0L };
        jjbitVec8 = new long[] { 70368744177663L, 0L, 0L, 0L };
        jjnextStates = new int[] { 27, 28, 31, 55, 56, 59, 61, 62, 67, 68, 71, 72, 59, 33, 34, 39, 40, 43, 44, 31, 26, 32, 17, 18, 20, 8, 10, 51, 53, 6, 17, 18, 22, 20, 33, 34, 39, 40, 43, 44, 31, 35, 36, 31, 43, 44, 31, 63, 64, 59, 71, 72, 59, 11, 12, 14, 19, 21, 23, 29, 30, 37, 38, 41, 42, 45, 46, 57, 58, 65, 66, 69, 70, 73, 74 };
        jjstrLiteralImages = new String[] { "", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, "(", ")", "{", "}", "[", "]", ";", ",", ".", null, null, null };
        jjnewLexState = new int[] { -1, -1, -1, -1, -1, -1, 1, 2, 3, 0, 0, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
        // Each kind set is a single long, so these lookups cover kinds 0 to 63.
        jjtoToken = new long[] { 4294582273L };
        jjtoSkip = new long[] { 3646L };
        jjtoSpecial = new long[] { 3584L };
        jjtoMore = new long[] { 4544L };
        jjrounds = new int[75];
        jjstateSet = new int[150];
        lexStateNames = new String[] { "DEFAULT", "IN_SINGLE_LINE_COMMENT", "IN_FORMAL_COMMENT", "IN_MULTI_LINE_COMMENT" };
        // Scanning starts in lexical state 0, DEFAULT, which ReInit also restores.
        TConfigurationParserTokenManager.curLexState = 0;
        TConfigurationParserTokenManager.defaultLexState = 0;
    }
}
