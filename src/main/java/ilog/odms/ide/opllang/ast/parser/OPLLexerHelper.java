package ilog.odms.ide.opllang.ast.parser;

import lpg.runtime.ILexStream;
import lpg.runtime.IPrsStream;
import lpg.runtime.IToken;

import static ilog.odms.ide.opllang.ast.parser.OPLParsersym.*;

/**
 * Makes the tokens of OPLLexer's rules, and decides the kinds that depend on their context: a
 * tuple's '<' and '>', a piecewise origin's '(' and ')', and the LINEAR_FUNCTION_DEF_MARKER after a
 * piecewise/stepwise function used as a value. It also reads the body of an execute/main block.
 * <p>
 * Created before the lexer has a stream, so the stream is looked up on each call.
 */
class OPLLexerHelper
{
    private static final char END = '\uFFFF';

    private final OPLLexer lexer;

    /**
     * One entry per bracket still open: the kind made for it, or TK_piecewise/TK_stepwise for the
     * '(' and '{' that follow piecewise/stepwise.
     */
    private final StringBuilder open = new StringBuilder();

    /**
     * What the last token allows next: TK_piecewise/TK_stepwise after piecewise/stepwise or their
     * qualifiers (their brackets come), TK_LPIECEWISE_ORIGIN after a piecewise body (an origin or
     * the marker may come), TK_LINEAR_FUNCTION_DEF_MARKER after a stepwise body or an origin (the
     * marker may come), 0 otherwise.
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
        if (kind == TK_LESS && !endsOperand(prs.getKind(last)))
            kind = TK_LTUPLE_EXPRESSION;
        else if (kind == TK_GREATER && top() == TK_LTUPLE_EXPRESSION)
            kind = TK_RTUPLE_EXPRESSION;
        if (context == TK_LPIECEWISE_ORIGIN && kind == TK_LPAREN && isOrigin(right + 1))
            kind = TK_LPIECEWISE_ORIGIN;
        else if ((context == TK_LPIECEWISE_ORIGIN || context == TK_LINEAR_FUNCTION_DEF_MARKER)
                && (kind > 26 || kind == TK_COMMA || kind == TK_SEMICOLON))
        {
            // Kinds 1-26 but ',' and ';' start an operand, to which the function would apply.
            int end = prs.getEndOffset(last);
            lexer.makeToken(end + 1, end, TK_LINEAR_FUNCTION_DEF_MARKER);
        }
        switch (kind)
        {
            case TK_piecewise: case TK_stepwise:
                after = kind;
                break;
            case TK_LPAREN: case TK_LBRACE: case TK_LTUPLE_EXPRESSION: case TK_LBRACKET: case TK_LPIECEWISE_ORIGIN:
                open.append((char) (context == TK_piecewise || context == TK_stepwise ? context : kind));
                break;
            case TK_RPAREN: case TK_RBRACE: case TK_RBRACKET: case TK_RTUPLE_EXPRESSION:
                int opener = top();
                if (opener != 0)
                    open.setLength(open.length() - 1);
                if (opener == TK_LPIECEWISE_ORIGIN)
                {
                    kind = TK_RPIECEWISE_ORIGIN;
                    after = TK_LINEAR_FUNCTION_DEF_MARKER;
                }
                else if (opener == TK_piecewise || opener == TK_stepwise)
                    after = kind == TK_RPAREN ? opener
                            : opener == TK_piecewise ? TK_LPIECEWISE_ORIGIN : TK_LINEAR_FUNCTION_DEF_MARKER;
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
            makeToken(end, end, TK_RBRACE);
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
            case TK_IDENTIFIER: case TK_StringLiteral: case TK_maxint: case TK_true: case TK_false:
            case TK_IntegerLiteral: case TK_FloatLiteral: case TK_infinity:
            case TK_RPAREN: case TK_RBRACE: case TK_RBRACKET: case TK_RTUPLE_EXPRESSION: case TK_RPIECEWISE_ORIGIN:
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
