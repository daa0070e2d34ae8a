/*
 * Turns OPL source, from a char array or a file, into an AST and optionally type-checks it.
 * internalParse lexes and parses the content with the shared IASTBuilder, then attaches the
 * comment adjuncts as OplNode.Comment objects carrying line-break counts. internalTypeCheck then
 * walks the tree with a fresh Resolver, whose context supplies the type and class tables the
 * getters return. The source must be set, directly or through setFileName and load, before parse,
 * and parseExpression needs a resolver left by an earlier parse with type checking. One
 * IProblemReporter is shared by the resolver and the lexer's message handler, and
 * setProblemReporter keeps both in step.
 */
package ilog.odms.ide.opllang.ast;

import ilog.odms.ide.opllang.ast.checker.Resolver;
import ilog.odms.ide.opllang.ast.checker.ResolverContext;
import ilog.odms.ide.opllang.ast.checker.function.ClassDefinition;
import ilog.odms.ide.opllang.ast.checker.problem.ErrorMessage;
import ilog.odms.ide.opllang.ast.checker.problem.IProblemReporter;
import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.checker.types.TypeTable;
import ilog.odms.ide.opllang.ast.node.ASTBuilder;
import ilog.odms.ide.opllang.ast.node.IASTBuilder;
import ilog.odms.ide.opllang.ast.node.IASTBuilderListener;
import ilog.odms.ide.opllang.ast.node.Location;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.parser.OPLLexer;
import ilog.odms.ide.opllang.ast.parser.OPLParser;
import ilog.odms.ide.opllang.ast.parser.OPLParsersym;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import lpg.runtime.Adjunct;

public class ASTParser {

    /**
     * Builder handed to each OPLParser this instance creates, for whole documents and expressions
     * alike.
     */
    private final IASTBuilder astBuilder;
    private final ASTParserMessageHandler lexerMessageHandler;
    private IProblemReporter reporter;

    private char[] content;
    private OplNode ast;
    /**
     * True after the last parse produced no tree; ast then still holds the tree of the previous
     * successful parse, or null.
     */
    private boolean recovered;

    @Deprecated
    private final ArrayList<IASTBuilderListener> listeners;

    // fileName can be null
    private String fileName;

    private Resolver resolver;

    /**
     * Uses a fresh builder and message handler, and a reporter that drops every error.
     */
    public ASTParser() {
        this(new ASTBuilder(), new IProblemReporter() {
            @Override
            public void reportError(ErrorMessage error) {
            }
        },
                new ASTParserMessageHandler());
    }

    /**
     * Reuses the builder and message handler of an existing OPLParser; its handler must be an
     * ASTParserMessageHandler or the cast fails, and that handler's reporter becomes this parser's
     * reporter.
     */
    public ASTParser(OPLParser oplParser) {
        this(oplParser.getASTBuilder(),
                ((ASTParserMessageHandler) oplParser.getLexerMessageHandler()).getReporter(),
                (ASTParserMessageHandler) oplParser.getLexerMessageHandler());
    }

    private ASTParser(IASTBuilder astBuilder, IProblemReporter reporter,
            ASTParserMessageHandler msgHandler) {
        this.astBuilder = astBuilder;
        this.reporter = reporter;
        lexerMessageHandler = msgHandler;
        // The handler gets the same reporter the resolver will get, so lexer and resolver problems
        // reach one place.
        lexerMessageHandler.setReporter(reporter);

        content = null;
        ast = null;
        fileName = null;
        recovered = false;
        listeners = new ArrayList<IASTBuilderListener>();
    }

    public void setSource(char[] content) {
        this.content = content;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public char[] getContents() {
        return content;
    }

    /**
     * Without a file name the current content is left as it is; with one, the whole file replaces
     * it.
     */
    public void load() throws IOException {
        if (fileName != null) {
            setSource(getContent(fileName));
        }
    }

    public void setProblemReporter(IProblemReporter reporter) {
        this.reporter = reporter;
        lexerMessageHandler.setReporter(reporter);
    }

    /**
     * Parses a standalone expression and checks it in the resolver's current scope; resolver must
     * already exist, and a null tree skips the check.
     */
    public OplNode parseExpression(String expression) {
        OPLLexer lexer = new OPLLexer(expression.toCharArray(), "Expression");
        lexer.getILexStream().setMessageHandler(lexerMessageHandler);
        OPLParser parser = new OPLParser(lexer.getILexStream());
        lexer.lexer(parser.getIPrsStream());
        parser.setASTBuilder(astBuilder);
        OplNode tree = parser.parseExpression();
        if (tree != null) {
            tree.accept(resolver.getResolverContext().getExpressionChecker());
        }

        return tree;
    }

    public OplNode parseExpression(String expression, int offset) {
        OPLLexer lexer = new OPLLexer(expression.toCharArray(), "Expression");
        lexer.getILexStream().setMessageHandler(lexerMessageHandler);
        OPLParser parser = new OPLParser(lexer.getILexStream());
        lexer.lexer(parser.getIPrsStream());
        parser.setASTBuilder(astBuilder);
        OplNode tree = parser.parseExpression();
        if (tree != null) {
            // Checks the expression in the scope that encloses offset in the current AST, or in a
            // fresh scope when none is found.
            Scope newScope = ASTUtils.getScope(getAST(), offset);
            try {
                if (newScope == null) {
                    resolver.getResolverContext().pushScope();
                } else {
                    // Push scope
                    resolver.getResolverContext().pushScope(newScope);
                }

                tree.accept(resolver.getResolverContext().getExpressionChecker());
            } finally {
                // Popping in finally keeps the resolver's scope stack balanced even when the
                // checker throws.
                resolver.getResolverContext().popScope();
            }
        }
        return tree;
    }

    public void parse() {
        parse(true);
    }

    public void parse(boolean withResolver) {
        // Type checking runs only when parsing produced a tree, so a failed parse leaves the
        // previous resolver and its tables in place.
        if (internalParse()) {
            if (withResolver) {
                internalTypeCheck();
            }
        }
    }

    public ResolverContext getResolverContext() {
        if (resolver != null) {
            return resolver.getResolverContext();
        } else {
            return null;
        }
    }

    private boolean internalParse() {
        // Content without a file name is lexed under the name "inMemory".
        OPLLexer lexer = new OPLLexer(content, fileName != null ? fileName : "inMemory");

        log("----- " + fileName + System.currentTimeMillis());

        lexer.getILexStream().setMessageHandler(lexerMessageHandler);
        OPLParser parser = new OPLParser(lexer.getILexStream());
        lexer.lexer(parser.getIPrsStream());
        // Deprecated listeners are registered on the builder before every parse, which requires
        // the builder to be an ASTBuilder.
        for (IASTBuilderListener listener : listeners) {
            ((ASTBuilder) astBuilder).addListener(listener);
        }
        parser.setASTBuilder(astBuilder);

        long start = System.currentTimeMillis();
        OplNode tree = parser.parser(5);
        long end = System.currentTimeMillis();
        log(fileName + " Parsing: " + (end - start) + " ms");
        // Comments are attached only to a successful tree, and ast and recovered change only here.
        if (tree != null) {
            ArrayList<OplNode.Comment> comments = processComments(parser);
            tree.setComments(comments);
            ast = tree;
            recovered = false;
        } else {
            recovered = true;
        }

        return !recovered;
    }

    /**
     * Converts each comment adjunct of the token stream into an OplNode.Comment anchored to the
     * adjunct's token index, recording how many line breaks follow it and whether it starts its
     * own line.
     */
    private ArrayList<OplNode.Comment> processComments(OPLParser parser) {
        ArrayList<?> allAdjuncts = parser.getIPrsStream().getAdjuncts();
        ArrayList<OplNode.Comment> comments = new ArrayList<OplNode.Comment>();

        for (int i = 0; i < allAdjuncts.size(); i++) {
            Adjunct adj = (Adjunct) allAdjuncts.get(i);
            if (adj != null && isComment(adj)) {
                Location start = new Location(adj.getLine(), adj.getColumn(), adj.getStartOffset());
                Location end = new Location(adj.getEndLine(), adj.getEndColumn(), adj.getEndOffset());

                int nbEOF = 0;
                if (i + 1 < allAdjuncts.size()
                        && ((Adjunct) allAdjuncts.get(i + 1)).getTokenIndex() == adj
                                .getTokenIndex()) {
                    Adjunct nextAdj = (Adjunct) allAdjuncts.get(i + 1);
                    nbEOF = nextAdj.getLine() - adj.getEndLine();
                } else {
                    nbEOF = parser.getIPrsStream().getLineNumberOfTokenAt(adj.getTokenIndex() + 1)
                            - adj.getEndLine();
                }

                boolean startOnANewLine = true;
                // Compares the comment's start line with the end line of the previous adjunct on
                // the same token, otherwise of the anchor token; the first adjunct always counts
                // as starting a new line.
                if (i - 1 >= 0) {
                    if (((Adjunct) allAdjuncts.get(i - 1)).getTokenIndex() == adj.getTokenIndex()) {
                        Adjunct prevAdj = (Adjunct) allAdjuncts.get(i - 1);
                        startOnANewLine = prevAdj.getEndLine() != adj.getLine();
                    } else {
                        int prevLine = parser.getIPrsStream().getEndLineNumberOfTokenAt(
                                adj.getTokenIndex() - 1);
                        startOnANewLine = prevLine != adj.getLine();
                    }
                }

                OplNode.Comment comment = new OplNode.Comment(adj.getTokenIndex(), adj.toString(), start, end);
                comment.setNbEOF(nbEOF);
                comment.setStartOnANewLine(startOnANewLine);
                comments.add(comment);
            }
        }

        return comments;
    }

    private boolean isComment(Adjunct adj) {
        // Only single-line and multi-line comment kinds are kept; other adjuncts are skipped.
        if (isSingleLineComment(adj) || adj.getKind() == OPLParsersym.TK_MlComment)
        {
            return true;
        } else {
            return false;
        }
    }

    private boolean isSingleLineComment(Adjunct adj) {
        if (adj.getKind() == OPLParsersym.TK_SlComment)
        {
            return true;
        } else {
            return false;
        }
    }

    // Must be called after being parsed
    private void internalTypeCheck() {
        long startTypeChecking = System.currentTimeMillis();
        // Each call builds a new Resolver, replacing the previous context and its tables.
        resolver = new Resolver(reporter);
        ast.accept(resolver);
        long endTypeChecking = System.currentTimeMillis();
        log(fileName + " Type checking: " + (endTypeChecking - startTypeChecking) + " ms");
    }

    public OplNode getAST() {
        return ast;
    }

    public TypeTable getTypeTable() {
        // Null until a parse with type checking has run, as with getClassTable and
        // getResolverContext.
        return resolver != null ? resolver.getResolverContext().getTypeTable() : null;
    }

    public Map<String, ClassDefinition> getClassTable() {
        return resolver != null ? resolver.getResolverContext().getClassTable() : null;
    }

    public boolean isRecovered() {
        return recovered;
    }

    private void log(String str) {
    }

    @Deprecated
    public void addASTListener(IASTBuilderListener listener) {
        listeners.add(listener);
    }

    /**
     * Reads the whole file in 512-character chunks through FileReader, so the platform default
     * charset applies; the reader is closed even when a read throws.
     */
    protected char[] getContent(String path) throws IOException {
        StringBuffer content = new StringBuffer();
        BufferedReader input = null;
        try {
            input = new BufferedReader(new FileReader(path));

            char buff[] = new char[512];
            int count = input.read(buff);
            while (count != -1) {
                content.append(buff, 0, count);
                count = input.read(buff);
            }
        } finally {
            if (input != null) {
                input.close();
            }
        }

        return content.toString().toCharArray();
    }

}
