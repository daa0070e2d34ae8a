package ilog.odms.ide.opllang.ast.parser;

import lpg.runtime.ILexStream;
import lpg.runtime.IPrsStream;
import lpg.runtime.IToken;

/**
 * Makes the tokens of OPLLexer's rules, and decides the kinds that depend on their context: a
 * tuple's '<' (7) and '>' (91), a piecewise origin's '(' (92) and ')' (93), and the marker 58 after a
 * piecewise/stepwise function used as a value. It also reads the body of an execute/main block.
 * <p>
 * Created before the lexer has a stream, so the stream is looked up on each call.
 */
class OPLLexerHelper
{
    private static final char END = '\uFFFF';

    private final OPLLexer lexer;

    /**
     * One entry per bracket still open: the kind made for it, or 18/26 for the '(' and '{' that
     * follow piecewise/stepwise.
     */
    private final StringBuilder open = new StringBuilder();

    /**
     * What the last token allows next: 18/26 after piecewise/stepwise or their qualifiers (their
     * brackets come), 92 after a piecewise body (an origin or the marker may come), 58 after a
     * stepwise body or an origin (the marker may come), 0 otherwise.
     */
    private int after;

    OPLLexerHelper(OPLLexer lexer)
    {
        this.lexer = lexer;
    }

    final void checkForKeyWord()
    {
        int left = lexer.getLeftSpan(), right = lexer.getRightSpan();
        makeToken(left, right, lexer.kwLexer.lexer(left, right));
    }

    final void makeToken(int kind)
    {
        makeToken(lexer.getLeftSpan(), lexer.getRightSpan(), kind);
    }

    final void makeToken(int left, int right, int kind)
    {
        IPrsStream prs = lexer.getILexStream().getIPrsStream();
        int last = prs.getSize() - 1;
        if (last == 0) // only the leading bad token: a new lex
        {
            open.setLength(0);
            after = 0;
        }
        int context = after;
        after = 0;
        if (kind == 86 && !endsOperand(prs.getKind(last)))
            kind = 7;
        else if (kind == 85 && top() == 7)
            kind = 91;
        if (context == 92 && kind == 1 && isOrigin(right + 1))
            kind = 92;
        else if ((context == 92 || context == 58) && (kind > 26 || kind == 4 || kind == 5))
        {
            // Kinds 1-26 but ',' and ';' start an operand, to which the function would apply.
            int end = prs.getEndOffset(last);
            lexer.makeToken(end + 1, end, 58);
        }
        switch (kind)
        {
            case 18: case 26:
                after = kind;
                break;
            case 1: case 2: case 7: case 32: case 92:
                open.append((char) (context == 18 || context == 26 ? context : kind));
                break;
            case 27: case 28: case 29: case 91:
                int opener = top();
                if (opener != 0)
                    open.setLength(open.length() - 1);
                if (opener == 92)
                {
                    kind = 93;
                    after = 58;
                }
                else if (opener == 18 || opener == 26)
                    after = kind == 27 ? opener : opener == 18 ? 92 : 58;
                break;
        }
        lexer.makeToken(left, right, kind);
    }

    /**
     * The '{' token just made becomes the script: the characters up to the matching '}' (braces in
     * strings and comments do not count). The '}' follows as its own token, then lexing goes on
     * after it.
     */
    final void consumeScripting()
    {
        IPrsStream prs = lexer.getILexStream().getIPrsStream();
        int start = lexer.getRightSpan() + 1, i = start, depth = 0;
        for (char c; (c = at(i)) != END && !(c == '}' && depth-- == 0); i++)
        {
            if (c == '{')
                depth++;
            else if (c == '"' || c == '\'')
            {
                while (at(++i) != c && at(i) != END)
                    if (at(i) == '\\')
                        i++;
            }
            else if (c == '/' && at(i + 1) == '/')
            {
                while (at(i + 1) != '\n' && at(i + 1) != END)
                    i++;
            }
            else if (c == '/' && at(i + 1) == '*')
            {
                for (i += 3; at(i) != END && !(at(i - 1) == '*' && at(i) == '/'); i++)
                    ;
            }
        }
        int end = Math.min(i, lexer.getILexStream().getStreamLength());
        IToken script = prs.getIToken(prs.getSize() - 1);
        script.setStartOffset(start);
        script.setEndOffset(end - 1);
        if (at(end) == '}')
            makeToken(end, end, 28);
        lexer.getParser().resetTokenStream(end + 1);
    }

    private char at(int i)
    {
        ILexStream stream = lexer.getILexStream();
        return i < stream.getStreamLength() ? stream.getCharValue(i) : END;
    }

    private int top()
    {
        return open.length() == 0 ? 0 : open.charAt(open.length() - 1);
    }

    /**
     * After these kinds (an identifier, a literal, a closing bracket) '<' compares; elsewhere it
     * opens a tuple.
     */
    private static boolean endsOperand(int kind)
    {
        switch (kind)
        {
            case 3: case 6: case 8: case 10: case 11: case 12: case 13: case 15:
            case 27: case 28: case 29: case 91: case 93:
                return true;
        }
        return false;
    }

    /**
     * Whether the parenthesis before offset i holds a comma of its own, as the origin (x, y) does.
     */
    private boolean isOrigin(int i)
    {
        for (int depth = 0;; i++)
        {
            char c = at(i);
            if (c == '(' || c == '[' || c == '{')
                depth++;
            else if (c == ',' && depth == 0)
                return true;
            else if (c == END || c == ';' || (c == ')' || c == ']' || c == '}') && depth-- == 0)
                return false;
        }
    }
}
