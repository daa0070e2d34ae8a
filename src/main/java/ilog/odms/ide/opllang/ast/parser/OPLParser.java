package ilog.odms.ide.opllang.ast.parser;

import ilog.odms.ide.opllang.ast.node.*;
import ilog.odms.ide.opllang.ast.node.constraint.*;
import ilog.odms.ide.opllang.ast.node.expression.*;

import lpg.runtime.BacktrackingParser;
import lpg.runtime.BadParseException;
import lpg.runtime.BadParseSymFileException;
import lpg.runtime.DiagnoseParser;
import lpg.runtime.ILexStream;
import lpg.runtime.IMessageHandler;
import lpg.runtime.IPrsStream;
import lpg.runtime.IToken;
import lpg.runtime.NotBacktrackParseTableException;
import lpg.runtime.ParseTable;
import lpg.runtime.PrsStream;
import lpg.runtime.RuleAction;

/**
 * The OPL parser: an LPG backtracking parser over the OPLParserprs table. Each rule of the
 * grammar that builds a node calls the IASTBuilder in ruleAction; case N is rule N.
 */
public class OPLParser implements RuleAction
{
    private static ParseTable prsTable = new OPLParserprs();

    private PrsStream prsStream;

    private BacktrackingParser btParser;

    private IASTBuilder builder;

    public OPLParser(ILexStream lexStream)
    {
        prsStream = new PrsStream(lexStream);
        try
        {
            btParser = new BacktrackingParser(prsStream, prsTable, this);
            prsStream.remapTerminalSymbols(OPLParsersym.orderedTerminalSymbols, prsTable.getEoftSymbol());
        }
        catch (BadParseSymFileException | NotBacktrackParseTableException | lpg.runtime.UndefinedEofSymbolException
                | lpg.runtime.NullExportedSymbolsException | lpg.runtime.NullTerminalSymbolsException
                | lpg.runtime.UnimplementedTerminalsException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public IPrsStream getIPrsStream() { return prsStream; }

    public void setASTBuilder(IASTBuilder builder) { this.builder = builder; }

    public IASTBuilder getASTBuilder() { return builder; }

    /**
     * The handler set on the lex stream: the token stream hands its messages to it.
     */
    public IMessageHandler getLexerMessageHandler() { return prsStream.getMessageHandler(); }

    /**
     * Parses the whole model, repairing up to errorRepairCount errors; on failure the errors go
     * to the message handler and the result is null.
     */
    public OplNode parser(int errorRepairCount)
    {
        try
        {
            return (OplNode) btParser.fuzzyParse(errorRepairCount);
        }
        catch (BadParseException e)
        {
            return diagnose(e, 0);
        }
    }

    /**
     * Parses one expression through the ExpressionMarker entry.
     */
    public OplNode parseExpression()
    {
        try
        {
            return (OplNode) btParser.fuzzyParseEntry(OPLParsersym.TK_ExpressionMarker, 5);
        }
        catch (BadParseException e)
        {
            return diagnose(e, OPLParsersym.TK_ExpressionMarker);
        }
    }

    /**
     * Reports the errors of a failed parse from its entry (0 for the whole model) to the message
     * handler; the result is null.
     */
    private OplNode diagnose(BadParseException e, int markerKind)
    {
        prsStream.reset(e.error_token);
        new DiagnoseParser(prsStream, prsTable).diagnoseEntry(markerKind, e.error_token);
        return null;
    }

    /**
     * Sets the value of the rule being reduced.
     */
    public void mySetResult(Object result) { btParser.setSym1(result); }

    public Object getRhsSym(int i) { return btParser.getSym(i); }

    public IToken getRhsIToken(int i) { return prsStream.getIToken(btParser.getToken(i)); }

    public IToken getLeftIToken() { return prsStream.getIToken(btParser.getFirstToken()); }

    public IToken getRightIToken() { return prsStream.getIToken(btParser.getLastToken()); }

    public void ruleAction(int ruleNumber)
    {
        switch (ruleNumber)
        {
            // rules 1-79: declarations
            case 1: // NT204 ::= ExpressionMarker Expression
                mySetResult(getRhsSym(2));
                break;
            case 3: // NT205 ::=
                builder.consumeTopLevelDeclarations(this, null);
                break;
            case 5: // TopLevelDeclarations ::= TopLevelDeclaration
                builder.consumeTopLevelDeclarations(this, (OplNode) getRhsSym(1));
                break;
            case 6: // TopLevelDeclarations ::= TopLevelDeclarations TopLevelDeclaration
                builder.consumeTopLevelDeclarations(this, (OplNode) getRhsSym(1), (OplNode) getRhsSym(2));
                break;
            case 16: // TopLevelDeclaration ::= ;
                mySetResult(null);
                break;
            case 17: // NT176 ::= using CP ;
                builder.consumeUsingDeclaration(this, UsingDeclaration.Algorithm.cp);
                break;
            case 18: // NT176 ::= using CPLEX ;
                builder.consumeUsingDeclaration(this, UsingDeclaration.Algorithm.cplex);
                break;
            case 19: // NT183 ::= assert Constraint
                builder.consumeAssert(this, (Constraint) getRhsSym(2));
                break;
            case 20: // NT181 ::= minimize Expression ;
                builder.consumeObjective(this, true, (Expression) getRhsSym(2));
                break;
            case 21: // NT181 ::= minimize Expression ErrorId
                builder.consumeObjective(this, true, (Expression) getRhsSym(2));
                break;
            case 22: // NT181 ::= maximize Expression ;
                builder.consumeObjective(this, false, (Expression) getRhsSym(2));
                break;
            case 23: // NT182 ::= include StringLiteral ;
                builder.consumeIncludeDeclaration(this, getRhsIToken(2));
                break;
            case 24: // NT175 ::= LocalVariable ;
                builder.consumeLocalVariableDeclaration(this, (VariableDeclaration) getRhsSym(1));
                break;
            case 25: // NT175 ::= LocalVariable ErrorId
                builder.consumeLocalVariableDeclaration(this, (VariableDeclaration) getRhsSym(1));
                break;
            case 31: // NT185 ::= NonArrayType Identifier
                builder.consumeSimpleVarDeclaration(this, (NonArrayType) getRhsSym(1),
                        (SimpleName) getRhsSym(2));
                break;
            case 32: // NT185 ::= NonArrayType Identifier = ...
                builder.consumeSimpleVarDeclaration(this, (NonArrayType) getRhsSym(1),
                        (SimpleName) getRhsSym(2), true);
                break;
            case 33: // NT185 ::= NonArrayType Identifier = Expression
                builder.consumeSimpleVarDeclaration(this, (NonArrayType) getRhsSym(1),
                        (SimpleName) getRhsSym(2), (Expression) getRhsSym(4));
                break;
            case 34: // NT189 ::= stateFunction Identifier NT164
                builder.consumeStateFunctionVarDeclaration(this, (SimpleName) getRhsSym(2),
                        (DimensionList) getRhsSym(3));
                break;
            case 35: // NT189 ::= stateFunction Identifier NT164 with Expression
                builder.consumeStateFunctionVarDeclaration(this, (SimpleName) getRhsSym(2),
                        (DimensionList) getRhsSym(3), (Expression) getRhsSym(5));
                break;
            case 36: // NT186 ::= SetType Identifier NT190
                builder.consumeSetVarDeclaration(this, (SetType) getRhsSym(1), (SimpleName) getRhsSym(2),
                        (ReferenceList) getRhsSym(3));
                break;
            case 37: // NT186 ::= SetType Identifier NT190 = Expression
                builder.consumeSetVarDeclaration(this, (SetType) getRhsSym(1), (SimpleName) getRhsSym(2),
                        (ReferenceList) getRhsSym(3), (Expression) getRhsSym(5));
                break;
            case 38: // NT186 ::= SetType Identifier NT190 = ...
                builder.consumeSetVarDeclaration(this, (SetType) getRhsSym(1), (SimpleName) getRhsSym(2),
                        (ReferenceList) getRhsSym(3), true);
                break;
            case 39: // NT187 ::= Type Identifier ArrayDimensions NT190
                builder.consumeArrayVarDeclaration(this, (Type) getRhsSym(1), (SimpleName) getRhsSym(2),
                        (DimensionList) getRhsSym(3), (ReferenceList) getRhsSym(4));
                break;
            case 40: // NT187 ::= Type Identifier ArrayDimensions NT190 = ArrayExtension
                builder.consumeArrayVarDeclaration(this, (Type) getRhsSym(1), (SimpleName) getRhsSym(2),
                        (DimensionList) getRhsSym(3), (ReferenceList) getRhsSym(4), (ArrayExtension) getRhsSym(6));
                break;
            case 41: // NT187 ::= Type Identifier ArrayDimensions NT190 = ArrayComprehension
                builder.consumeArrayVarDeclaration(this, (Type) getRhsSym(1), (SimpleName) getRhsSym(2),
                        (DimensionList) getRhsSym(3), (ReferenceList) getRhsSym(4),
                        (ArrayComprehension) getRhsSym(6));
                break;
            case 42: // NT187 ::= Type Identifier ArrayDimensions NT190 = Expression
                builder.consumeArrayVarDeclaration(this, (Type) getRhsSym(1), (SimpleName) getRhsSym(2),
                        (DimensionList) getRhsSym(3), (ReferenceList) getRhsSym(4), (Expression) getRhsSym(6));
                break;
            case 43: // NT187 ::= Type Identifier ArrayDimensions NT190 = ...
                builder.consumeArrayVarDeclaration(this, (Type) getRhsSym(1), (SimpleName) getRhsSym(2),
                        (DimensionList) getRhsSym(3), (ReferenceList) getRhsSym(4), true);
                break;
            case 44: // NT188 ::= dvar LiteralType Identifier NT164 NT207
                builder.consumeDecisionVarDeclaration(this, (LiteralType) getRhsSym(2), (SimpleName) getRhsSym(3),
                        (DimensionList) getRhsSym(4), (DecisionVariableRange) getRhsSym(5));
                break;
            case 45: // NT188 ::= dvar LiteralType Identifier NT164 = Expression
                builder.consumeDecisionVarDeclaration(this, (LiteralType) getRhsSym(2), (SimpleName) getRhsSym(3),
                        (DimensionList) getRhsSym(4), (Expression) getRhsSym(6), false);
                break;
            case 46: // NT188 ::= dexpr LiteralType Identifier NT164 = Expression
                builder.consumeDecisionVarDeclaration(this, (LiteralType) getRhsSym(2), (SimpleName) getRhsSym(3),
                        (DimensionList) getRhsSym(4), (Expression) getRhsSym(6), true);
                break;
            case 47: // NT188 ::= dvar interval Identifier NT164 NT208 NT209 NT210 NT211
                // ASTBuilder's order: (optional, range, size, intensity)
                builder.consumeIntervalVarDeclaration(this, (SimpleName) getRhsSym(3), (DimensionList) getRhsSym(4),
                        (Expression) getRhsSym(5), (Expression) getRhsSym(6), (Expression) getRhsSym(7),
                        (Expression) getRhsSym(8));
                break;
            case 48: // NT188 ::= dvar interval Identifier NT164 = Expression
                // ASTBuilder stores the expression as the assignment (printed "= expr")
                builder.consumeIntervalVarDeclaration(this, (SimpleName) getRhsSym(3), (DimensionList) getRhsSym(4),
                        (Expression) getRhsSym(6));
                break;
            case 49: // NT188 ::= dvar sequence Identifier NT164 in Expression NT212
                // ASTBuilder's order: (expression after "in", types expression or null)
                builder.consumeSequenceDeclaration(this, (SimpleName) getRhsSym(3), (DimensionList) getRhsSym(4),
                        (Expression) getRhsSym(6), (Expression) getRhsSym(7));
                break;
            case 50: // NT188 ::= dvar sequence Identifier NT164 = Expression
                builder.consumeSequenceDeclaration(this, (SimpleName) getRhsSym(3), (DimensionList) getRhsSym(4),
                        (Expression) getRhsSym(6));
                break;
            case 51: // NT207 ::=
                mySetResult(null);
                break;
            case 52: // NT207 ::= in Expression
                builder.consumeDecisionVarRange(this, (Expression) getRhsSym(2));
                break;
            case 53: // NT208 ::=
                mySetResult(null);
                break;
            case 54: // NT208 ::= optional
                // an EmptyExpression marks the interval optional without an expression
                builder.consumeEmptyExpression(this);
                break;
            case 55: // NT208 ::= optional ( Expression )
                mySetResult(getRhsSym(3));
                break;
            case 56: // NT209 ::=
                mySetResult(null);
                break;
            case 57: // NT209 ::= in Expression
                mySetResult(getRhsSym(2));
                break;
            case 58: // NT210 ::=
                mySetResult(null);
                break;
            case 59: // NT210 ::= size Expression
                mySetResult(getRhsSym(2));
                break;
            case 60: // NT211 ::=
                mySetResult(null);
                break;
            case 61: // NT211 ::= intensity Expression
                mySetResult(getRhsSym(2));
                break;
            case 62: // NT212 ::=
                mySetResult(null);
                break;
            case 63: // NT212 ::= types Expression
                mySetResult(getRhsSym(2));
                break;
            case 64: // NT164 ::=
                mySetResult(null);
                break;
            case 66: // ArrayDimensions ::= Dimensions
                builder.consumeArrayDimensions(this, (DimensionList) getRhsSym(1));
                break;
            case 67: // ArrayDimensions ::= [ SimpleQualifiers ]
                builder.consumeArrayDimensions(this, (DimensionList) getRhsSym(2));
                break;
            case 68: // ArrayDimensions ::= [ SimpleQualifierElements ]
                builder.consumeArrayDimensions(this, (SimpleQualifierElementList) getRhsSym(2));
                break;
            case 69: // Dimensions ::= Dimension
                builder.consumeDimensions(this, (Dimension) getRhsSym(1));
                break;
            case 70: // Dimensions ::= Dimensions Dimension
                builder.consumeDimensions(this, (DimensionList) getRhsSym(1), (Dimension) getRhsSym(2));
                break;
            case 71: // Dimension ::= [ SimpleQualifier ]
                builder.consumeDimension(this, (SimpleQualifier) getRhsSym(2));
                break;
            case 72: // Dimension ::= [ SimpleQualifierElement ]
                builder.consumeDimension(this, (SimpleQualifierElement) getRhsSym(2));
                break;
            case 73: // NT190 ::=
                mySetResult(null);
                break;
            case 74: // NT190 ::= with References
                mySetResult(getRhsSym(2));
                break;
            case 75: // References ::= Reference
                builder.consumeReferences(this, (Reference) getRhsSym(1));
                break;
            case 76: // References ::= References , Reference
                builder.consumeReferences(this, (ReferenceList) getRhsSym(1), (Reference) getRhsSym(3));
                break;
            case 77: // Reference ::= Ids in SimpleName
                builder.consumeReference(this, (SimpleNameList) getRhsSym(1), (SimpleName) getRhsSym(3));
                break;
            case 78: // Ids ::= SimpleName
                builder.consumeIds(this, (SimpleName) getRhsSym(1));
                break;
            case 79: // Ids ::= Ids , SimpleName
                builder.consumeIds(this, (SimpleNameList) getRhsSym(1), (SimpleName) getRhsSym(3));
                break;
            // rules 80-199: expressions, qualifiers, literals, piecewise/stepwise
            case 82: // TernaryExpression ::= ImplyExpression ? Expression : TernaryExpression
                builder.consumeTernaryExpression(this, (Expression) getRhsSym(1),
                        (Expression) getRhsSym(3), (Expression) getRhsSym(5));
                break;
            case 84: // ImplyExpression ::= ImplyExpression => OrExpression
                builder.consumeBinaryExpression(this, (Expression) getRhsSym(1),
                        BinaryOperator.Operator.imply, (Expression) getRhsSym(3));
                break;
            case 86: // OrExpression ::= OrExpression || AndExpression
                builder.consumeBinaryExpression(this, (Expression) getRhsSym(1),
                        BinaryOperator.Operator.or, (Expression) getRhsSym(3));
                break;
            case 88: // AndExpression ::= AndExpression && ComparisonExpression
                builder.consumeBinaryExpression(this, (Expression) getRhsSym(1),
                        BinaryOperator.Operator.and, (Expression) getRhsSym(3));
                break;
            case 90: // ComparisonExpression ::= ComparisonExpression ComparisonExpressionOperator InExpression
                builder.consumeBinaryExpression(this, (Expression) getRhsSym(1),
                        (BinaryOperator) getRhsSym(2), (Expression) getRhsSym(3));
                break;
            case 91: // ComparisonExpressionOperator ::= ==
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.equal_equal);
                break;
            case 92: // ComparisonExpressionOperator ::= !=
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.not_equal);
                break;
            case 93: // ComparisonExpressionOperator ::= <
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.lower);
                break;
            case 94: // ComparisonExpressionOperator ::= <=
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.lower_equal);
                break;
            case 95: // ComparisonExpressionOperator ::= >
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.greater);
                break;
            case 96: // ComparisonExpressionOperator ::= >=
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.greater_equal);
                break;
            case 98: // InExpression ::= InExpression InExpressionOperator RangeExpression
                builder.consumeBinaryExpression(this, (Expression) getRhsSym(1),
                        (BinaryOperator) getRhsSym(2), (Expression) getRhsSym(3));
                break;
            case 99: // InExpressionOperator ::= in
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.in);
                break;
            case 100: // InExpressionOperator ::= not in
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.not_in);
                break;
            case 102: // RangeExpression ::= RangeExpression .. AdditiveExpression
                builder.consumeBinaryExpression(this, (Expression) getRhsSym(1),
                        BinaryOperator.Operator.dot_dot, (Expression) getRhsSym(3));
                break;
            case 104: // AdditiveExpression ::= AdditiveExpression AdditiveExpressionOperator MultiplicativeExpression
                builder.consumeBinaryExpression(this, (Expression) getRhsSym(1),
                        (BinaryOperator) getRhsSym(2), (Expression) getRhsSym(3));
                break;
            case 105: // AdditiveExpressionOperator ::= +
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.plus);
                break;
            case 106: // AdditiveExpressionOperator ::= -
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.minus);
                break;
            case 107: // AdditiveExpressionOperator ::= diff
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.diff);
                break;
            case 108: // AdditiveExpressionOperator ::= symdiff
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.symdiff);
                break;
            case 109: // AdditiveExpressionOperator ::= union
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.union);
                break;
            case 111: // MultiplicativeExpression ::= MultiplicativeExpression MultiplicativeExpressionOperator AggregateExpression
                builder.consumeBinaryExpression(this, (Expression) getRhsSym(1),
                        (BinaryOperator) getRhsSym(2), (Expression) getRhsSym(3));
                break;
            case 112: // MultiplicativeExpressionOperator ::= *
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.multiply);
                break;
            case 113: // MultiplicativeExpressionOperator ::= /
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.divide);
                break;
            case 114: // MultiplicativeExpressionOperator ::= %
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.mod);
                break;
            case 115: // MultiplicativeExpressionOperator ::= mod
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.mod2);
                break;
            case 116: // MultiplicativeExpressionOperator ::= div
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.divide2);
                break;
            case 117: // MultiplicativeExpressionOperator ::= inter
                builder.consumeBinaryOperator(this, BinaryOperator.Operator.inter);
                break;
            case 119: // AggregateExpression ::= AggregateExpressionOperator ( Qualifiers ) AggregateExpression
                builder.consumeAggregateExpression(this, (AggregateOperator) getRhsSym(1),
                        (QualifierList) getRhsSym(3), (Expression) getRhsSym(5));
                break;
            case 120: // AggregateExpression ::= PiecewiseFunctionDefinition AggregateExpression
                builder.consumeLinearFunctionExpression(this, (LinearFunctionDefinition) getRhsSym(1),
                        (Expression) getRhsSym(2));
                break;
            case 121: // AggregateExpression ::= PiecewiseFunctionDefinition LINEAR_FUNCTION_DEF_MARKER
                mySetResult(getRhsSym(1));
                break;
            case 122: // AggregateExpression ::= StepFunctionDefinition AggregateExpression
                builder.consumeLinearFunctionExpression(this, (LinearFunctionDefinition) getRhsSym(1),
                        (Expression) getRhsSym(2));
                break;
            case 123: // AggregateExpression ::= StepFunctionDefinition LINEAR_FUNCTION_DEF_MARKER
                mySetResult(getRhsSym(1));
                break;
            case 124: // AggregateExpression ::= - AggregateExpression
                builder.consumeUnaryExpression(this, UnaryOperator.Operator.minus, (Expression) getRhsSym(2));
                break;
            case 125: // AggregateExpression ::= ! AggregateExpression
                builder.consumeUnaryExpression(this, UnaryOperator.Operator.not, (Expression) getRhsSym(2));
                break;
            case 126: // AggregateExpressionOperator ::= prod
                builder.consumeAggregateOperator(this, AggregateOperator.Operator.prod);
                break;
            case 127: // AggregateExpressionOperator ::= inter
                builder.consumeAggregateOperator(this, AggregateOperator.Operator.inter);
                break;
            case 128: // AggregateExpressionOperator ::= union
                builder.consumeAggregateOperator(this, AggregateOperator.Operator.union);
                break;
            case 129: // AggregateExpressionOperator ::= sum
                builder.consumeAggregateOperator(this, AggregateOperator.Operator.sum);
                break;
            case 130: // AggregateExpressionOperator ::= min
                builder.consumeAggregateOperator(this, AggregateOperator.Operator.min);
                break;
            case 131: // AggregateExpressionOperator ::= max
                builder.consumeAggregateOperator(this, AggregateOperator.Operator.max);
                break;
            case 132: // AggregateExpressionOperator ::= and
                builder.consumeAggregateOperator(this, AggregateOperator.Operator.and);
                break;
            case 133: // AggregateExpressionOperator ::= or
                builder.consumeAggregateOperator(this, AggregateOperator.Operator.or);
                break;
            case 135: // PowerExpression ::= PowerExpression ^ AllExpression
                builder.consumeBinaryExpression(this, (Expression) getRhsSym(1),
                        BinaryOperator.Operator.power, (Expression) getRhsSym(3));
                break;
            case 137: // AllExpression ::= all ( Qualifiers ) FinalExpression
                builder.consumeAllExpression(this, (QualifierList) getRhsSym(3), (Expression) getRhsSym(5));
                break;
            case 138: // AllExpression ::= all [ RangeExpression ] ( Qualifiers ) FinalExpression
                builder.consumeAllExpression(this, (Expression) getRhsSym(3), false,
                        (QualifierList) getRhsSym(6), (Expression) getRhsSym(8));
                break;
            case 139: // AllExpression ::= all [ Expression .. * ] ( Qualifiers ) FinalExpression
                builder.consumeAllExpression(this, (Expression) getRhsSym(3), true,
                        (QualifierList) getRhsSym(8), (Expression) getRhsSym(10));
                break;
            case 142: // FinalExpression ::= ( Expression )
                builder.consumeParenthesisExpression(this, (Expression) getRhsSym(2));
                break;
            case 143: // NT165 ::= (empty: no expressions)
                mySetResult(null);
                break;
            case 145: // Expressions ::= Expression
                builder.consumeExpressions(this, (Expression) getRhsSym(1));
                break;
            case 146: // Expressions ::= Expressions , Expression
                builder.consumeExpressions(this, (ExpressionList) getRhsSym(1), (Expression) getRhsSym(3));
                break;
            case 147: // NT118 ::= SimpleName ( NT165 )
                builder.consumeFunctionCall(this, (SimpleName) getRhsSym(1), (ExpressionList) getRhsSym(3));
                break;
            case 148: // NT118 ::= Primary ( NT165 )
                builder.consumeFunctionCall(this, (Primary) getRhsSym(1), (ExpressionList) getRhsSym(3));
                break;
            case 149: // ArraySlotExpression ::= Name [ Expressions ]
                builder.consumeArraySlotExpression(this, (Name) getRhsSym(1), (ExpressionList) getRhsSym(3));
                break;
            case 150: // ArraySlotExpression ::= Primary [ Expressions ]
                builder.consumeArraySlotExpression(this, (Primary) getRhsSym(1), (ExpressionList) getRhsSym(3));
                break;
            case 151: // NT120 ::= Primary . SimpleName
                builder.consumeFieldAccess(this, (Primary) getRhsSym(1), (SimpleName) getRhsSym(3));
                break;
            case 159: // NT121 ::= IntegerLiteral
                builder.consumeIntegerLiteralExpression(this, getRhsIToken(1).toString());
                break;
            case 160: // NT121 ::= StringLiteral
                builder.consumeStringLiteralExpression(this, getRhsIToken(1).toString());
                break;
            case 161: // NT121 ::= FloatLiteral
                builder.consumeFloatLiteralExpression(this, getRhsIToken(1).toString());
                break;
            case 162: // NT121 ::= maxint
                builder.consumeLiteralExpression(this, IntegerLiteral.Predefined.maxint);
                break;
            case 163: // NT121 ::= infinity
                builder.consumeLiteralExpression(this, IntegerLiteral.Predefined.infinity);
                break;
            case 164: // NT121 ::= true
                builder.consumeLiteralExpression(this, true);
                break;
            case 165: // NT121 ::= false
                builder.consumeLiteralExpression(this, false);
                break;
            case 166: // Qualifiers ::= Qualifier
                builder.consumeQualifiers(this, (Qualifier) getRhsSym(1));
                break;
            case 167: // Qualifiers ::= Qualifiers , Qualifier
                builder.consumeQualifiers(this, (QualifierList) getRhsSym(1), (Qualifier) getRhsSym(3));
                break;
            case 168: // Qualifier ::= SimpleQualifier
                builder.consumeQualifier(this, (SimpleQualifier) getRhsSym(1));
                break;
            case 169: // Qualifier ::= SimpleQualifierElements in Expression NT171
                // ASTBuilder order: elements, collection, filter, isOrdered
                builder.consumeQualifier(this, (SimpleQualifierElementList) getRhsSym(1),
                        (Expression) getRhsSym(3), (Expression) getRhsSym(4), false);
                break;
            case 170: // Qualifier ::= ordered SimpleQualifierElements in Expression NT171
                builder.consumeQualifier(this, (SimpleQualifierElementList) getRhsSym(2),
                        (Expression) getRhsSym(4), (Expression) getRhsSym(5), true);
                break;
            case 171: // SimpleQualifiers ::= SimpleQualifier , SimpleQualifier
                builder.consumeSimpleQualifiers(this, (SimpleQualifier) getRhsSym(1), (SimpleQualifier) getRhsSym(3));
                break;
            case 172: // SimpleQualifiers ::= SimpleQualifiers , SimpleQualifier
                builder.consumeSimpleQualifiers(this, (DimensionList) getRhsSym(1), (SimpleQualifier) getRhsSym(3));
                break;
            case 173: // SimpleQualifier ::= SimpleQualifierElement in Expression NT171
                // ASTBuilder order: element, collection, filter
                builder.consumeSimpleQualifier(this, (SimpleQualifierElement) getRhsSym(1),
                        (Expression) getRhsSym(3), (Expression) getRhsSym(4));
                break;
            case 174: // SimpleQualifierElements ::= SimpleQualifierElement , SimpleQualifierElement
                builder.consumeSimpleQualifierElementList(this, (SimpleQualifierElement) getRhsSym(1),
                        (SimpleQualifierElement) getRhsSym(3));
                break;
            case 175: // SimpleQualifierElements ::= SimpleQualifierElements , SimpleQualifierElement
                builder.consumeSimpleQualifierElementList(this, (SimpleQualifierElementList) getRhsSym(1),
                        (SimpleQualifierElement) getRhsSym(3));
                break;
            case 176: // SimpleQualifierElement ::= RangeExpression
                builder.consumeSimpleQualifierElement(this, (Expression) getRhsSym(1));
                break;
            case 177: // NT171 ::= (empty: no filter)
                mySetResult(null);
                break;
            case 179: // NT172 ::= : Expression
                mySetResult(getRhsSym(2));
                break;
            case 180: // NT124 ::= LTUPLE_EXPRESSION Expressions RTUPLE_EXPRESSION
                builder.consumeTupleExpression(this, (ExpressionList) getRhsSym(2));
                break;
            case 181: // NT122 ::= { Expression | Qualifiers }
                builder.consumeSetComprehension(this, (Expression) getRhsSym(2), (QualifierList) getRhsSym(4));
                break;
            case 182: // NT123 ::= { NT165 }
                builder.consumeSetExtension(this, (ExpressionList) getRhsSym(2));
                break;
            case 183: // ArrayComprehension ::= [ Expression : Expression NT198 ]
                builder.consumeArrayComprehension(this, (Expression) getRhsSym(2), (Expression) getRhsSym(4),
                        (QualifierList) getRhsSym(5));
                break;
            case 184: // ArrayComprehension ::= [ Expression : ArrayComprehension NT198 ]
                builder.consumeArrayComprehension(this, (Expression) getRhsSym(2),
                        (ArrayComprehension) getRhsSym(4), (QualifierList) getRhsSym(5));
                break;
            case 185: // NT198 ::= (empty: no qualifiers)
                mySetResult(null);
                break;
            case 186: // NT198 ::= | Qualifiers
                mySetResult(getRhsSym(2));
                break;
            case 187: // ArrayExtension ::= [ ArrayExtensionList ]
                builder.consumeArrayExtension(this, (ArrayExtensionList) getRhsSym(2));
                break;
            case 188: // ArrayExtension ::= [ NT165 ]
                builder.consumeArrayExtension(this, (ExpressionList) getRhsSym(2));
                break;
            case 189: // ArrayExtensionList ::= ArrayExtension
                builder.consumeArrayExtensionList(this, (ArrayExtension) getRhsSym(1));
                break;
            case 190: // ArrayExtensionList ::= ArrayExtensionList , ArrayExtension
                builder.consumeArrayExtensionList(this, (ArrayExtensionList) getRhsSym(1),
                        (ArrayExtension) getRhsSym(3));
                break;
            case 191: // PiecewiseFunctionDefinition ::= piecewise { Pieces Expression } NT200
                builder.consumePiecewiseFunctionDefinition(this, (PieceList) getRhsSym(3),
                        (Expression) getRhsSym(4), (Offset) getRhsSym(6));
                break;
            case 192: // PiecewiseFunctionDefinition ::= piecewise ( Qualifiers ) { Pieces Expression } NT200
                builder.consumePiecewiseFunctionDefinition(this, (QualifierList) getRhsSym(3),
                        (PieceList) getRhsSym(6), (Expression) getRhsSym(7), (Offset) getRhsSym(9));
                break;
            case 193: // NT200 ::= (empty: no origin)
                mySetResult(null);
                break;
            case 194: // NT200 ::= LPIECEWISE_ORIGIN Expression , Expression RPIECEWISE_ORIGIN
                builder.consumeOffset(this, (Expression) getRhsSym(2), (Expression) getRhsSym(4));
                break;
            case 195: // Pieces ::= Piece
                builder.consumePieceList(this, (Piece) getRhsSym(1));
                break;
            case 196: // Pieces ::= Pieces Piece
                builder.consumePieceList(this, (PieceList) getRhsSym(1), (Piece) getRhsSym(2));
                break;
            case 197: // Piece ::= Expression -> Expression ;
                builder.consumePiece(this, (Expression) getRhsSym(1), (Expression) getRhsSym(3));
                break;
            case 198: // StepFunctionDefinition ::= stepwise { Pieces Expression }
                builder.consumeStepwiseFunctionDefinition(this, (PieceList) getRhsSym(3),
                        (Expression) getRhsSym(4));
                break;
            case 199: // StepFunctionDefinition ::= stepwise ( Qualifiers ) { Pieces Expression }
                builder.consumeStepwiseFunctionDefinition(this, (QualifierList) getRhsSym(3),
                        (PieceList) getRhsSym(6), (Expression) getRhsSym(7));
                break;
            // rules 200-268: blocks, constraints, types and names
            // Script blocks: the lexer's consumeScripting() turns the '{' token itself into the
            // script (it spans the characters between '{' and the matching '}', on the line of the
            // '{'), then makes the '}'. So symbol 2 gives both the first line (the builder's
            // openBrace) and the script text; symbol 3 is the '}' that ends the block.
            case 200: // NT177 ::= execute { }
                builder.consumeExecuteBlock(this, null, getRhsIToken(2), getRhsIToken(2));
                break;
            case 201: // NT177 ::= execute IDENTIFIER { }
                builder.consumeExecuteBlock(this, getRhsIToken(2).toString(), getRhsIToken(3),
                        getRhsIToken(3));
                break;
            case 202: // NT178 ::= main { }
                builder.consumeMainBlock(this, getRhsIToken(2), getRhsIToken(2));
                break;
            case 203: // NT179 ::= subject to { NT201 }
                builder.consumeConstraintBlock(this, (ConstraintList) getRhsSym(4), true);
                break;
            case 204: // NT179 ::= constraints { NT201 }
                builder.consumeConstraintBlock(this, (ConstraintList) getRhsSym(3), false);
                break;
            case 205: // NT201 ::=
                mySetResult(new ConstraintList(getLeftIToken(), getRightIToken()));
                break;
            case 207: // Constraints ::= Constraint
                builder.consumeConstraints(this, (Constraint) getRhsSym(1));
                break;
            case 208: // Constraints ::= Constraints Constraint
                builder.consumeConstraints(this, (ConstraintList) getRhsSym(1), (Constraint) getRhsSym(2));
                break;
            case 209: // Constraint ::= TernaryExpression ;
                builder.consumeConstraint(this, (Expression) getRhsSym(1));
                break;
            case 210: // Constraint ::= BooleanBlock
                builder.consumeConstraint(this, (BooleanBlock) getRhsSym(1));
                break;
            case 211: // Constraint ::= SimpleName : Constraint
                builder.consumeConstraint(this, (SimpleName) getRhsSym(1), (Constraint) getRhsSym(3));
                break;
            case 212: // Constraint ::= ArraySlotExpression : Constraint
                builder.consumeConstraint(this, (ArraySlotExpression) getRhsSym(1), (Constraint) getRhsSym(3));
                break;
            case 213: // Constraint ::= Name = Constraint
                builder.consumeAssignmentConstraint(this, (Name) getRhsSym(1), (Constraint) getRhsSym(3));
                break;
            case 214: // Constraint ::= ArraySlotExpression = Constraint
                builder.consumeAssignmentConstraint(this, (ArraySlotExpression) getRhsSym(1),
                        (Constraint) getRhsSym(3));
                break;
            case 218: // Constraint ::= ;
                builder.consumeEmptyConstraint(this);
                break;
            case 219: // ConstraintNoShortIf ::= TernaryExpression ;
                builder.consumeConstraint(this, (Expression) getRhsSym(1));
                break;
            case 220: // ConstraintNoShortIf ::= BooleanBlock
                builder.consumeConstraint(this, (BooleanBlock) getRhsSym(1));
                break;
            case 221: // ConstraintNoShortIf ::= SimpleName : ConstraintNoShortIf
                builder.consumeConstraint(this, (SimpleName) getRhsSym(1), (Constraint) getRhsSym(3));
                break;
            case 222: // ConstraintNoShortIf ::= ArraySlotExpression : ConstraintNoShortIf
                builder.consumeConstraint(this, (ArraySlotExpression) getRhsSym(1), (Constraint) getRhsSym(3));
                break;
            case 223: // ConstraintNoShortIf ::= Name = ConstraintNoShortIf
                builder.consumeAssignmentConstraint(this, (Name) getRhsSym(1), (Constraint) getRhsSym(3));
                break;
            case 224: // ConstraintNoShortIf ::= ArraySlotExpression = ConstraintNoShortIf
                builder.consumeAssignmentConstraint(this, (ArraySlotExpression) getRhsSym(1),
                        (Constraint) getRhsSym(3));
                break;
            case 227: // ConstraintNoShortIf ::= ;
                builder.consumeEmptyConstraint(this);
                break;
            case 228: // BooleanBlock ::= { Constraints }
                builder.consumeBooleanBlock(this, (ConstraintList) getRhsSym(2));
                break;
            case 229: // NT144 ::= forall ( Qualifiers ) Constraint
                builder.consumeForAll(this, (QualifierList) getRhsSym(3), (Constraint) getRhsSym(5));
                break;
            case 230: // NT162 ::= forall ( Qualifiers ) ConstraintNoShortIf
                builder.consumeForAll(this, (QualifierList) getRhsSym(3), (Constraint) getRhsSym(5));
                break;
            case 231: // NT145 ::= if ( Expression ) Constraint
                builder.consumeIfThenElse(this, (Expression) getRhsSym(3), (Constraint) getRhsSym(5), null);
                break;
            case 232: // NT146 ::= if ( Expression ) ConstraintNoShortIf else Constraint
                builder.consumeIfThenElse(this, (Expression) getRhsSym(3), (Constraint) getRhsSym(5),
                        (Constraint) getRhsSym(7));
                break;
            case 233: // NT163 ::= if ( Expression ) ConstraintNoShortIf else ConstraintNoShortIf
                builder.consumeIfThenElse(this, (Expression) getRhsSym(3), (Constraint) getRhsSym(5),
                        (Constraint) getRhsSym(7));
                break;
            case 238: // NT157 ::= SimpleName
                builder.consumeDefinedType(this, (SimpleName) getRhsSym(1));
                break;
            case 239: // LiteralType ::= constraint
                builder.consumeLiteralType(this, LiteralType.Name._constraint);
                break;
            case 240: // LiteralType ::= range
                builder.consumeLiteralType(this, LiteralType.Name._range);
                break;
            case 241: // LiteralType ::= range float
                builder.consumeLiteralType(this, LiteralType.Name._range_float);
                break;
            case 242: // LiteralType ::= int
                builder.consumeLiteralType(this, LiteralType.Name._int);
                break;
            case 243: // LiteralType ::= float
                builder.consumeLiteralType(this, LiteralType.Name._float);
                break;
            case 244: // LiteralType ::= string
                builder.consumeLiteralType(this, LiteralType.Name._string);
                break;
            case 245: // LiteralType ::= boolean
                builder.consumeLiteralType(this, LiteralType.Name._boolean);
                break;
            case 246: // LiteralType ::= float +
                builder.consumeLiteralType(this, LiteralType.Name._float_plus);
                break;
            case 247: // LiteralType ::= int +
                builder.consumeLiteralType(this, LiteralType.Name._int_plus);
                break;
            case 248: // LiteralType ::= pwlFunction
                builder.consumeLiteralType(this, LiteralType.Name._pwlFunction);
                break;
            case 249: // LiteralType ::= stepFunction
                builder.consumeLiteralType(this, LiteralType.Name._stepFunction);
                break;
            case 250: // LiteralType ::= cumulFunction
                builder.consumeLiteralType(this, LiteralType.Name._cumulFunction);
                break;
            case 251: // SetType ::= { NonArrayType }
                builder.consumeSetType(this, (NonArrayType) getRhsSym(2), false);
                break;
            case 252: // SetType ::= SetTypeModifier { NonArrayType }
                builder.consumeSetType(this, (SetTypeModifier) getRhsSym(1), (NonArrayType) getRhsSym(3), false);
                break;
            case 253: // SetType ::= setof ( NonArrayType )
                builder.consumeSetType(this, (NonArrayType) getRhsSym(3), true);
                break;
            case 254: // SetType ::= SetTypeModifier setof ( NonArrayType )
                builder.consumeSetType(this, (SetTypeModifier) getRhsSym(1), (NonArrayType) getRhsSym(4), true);
                break;
            case 255: // SetTypeModifier ::= ordered
                builder.consumeSetTypeModifier(this, SetTypeModifier.Modifier.ordered);
                break;
            case 256: // SetTypeModifier ::= sorted
                builder.consumeSetTypeModifier(this, SetTypeModifier.Modifier.sorted);
                break;
            case 257: // SetTypeModifier ::= reversed
                builder.consumeSetTypeModifier(this, SetTypeModifier.Modifier.reversed);
                break;
            case 258: // NT180 ::= tuple Identifier { NT202 }
                builder.consumeTupleType(this, (SimpleName) getRhsSym(2), (TupleDefinition) getRhsSym(4), false);
                break;
            case 259: // NT180 ::= struct Identifier { NT202 }
                builder.consumeTupleType(this, (SimpleName) getRhsSym(2), (TupleDefinition) getRhsSym(4), true);
                break;
            case 260: // NT202 ::=
                builder.consumeTupleFields(this);
                break;
            case 261: // NT202 ::= NT202 TupleField
                builder.consumeTupleFields(this, (TupleDefinition) getRhsSym(1), (TupleField) getRhsSym(2));
                break;
            case 262: // TupleField ::= Type Identifier NT164 ;
                builder.consumeTupleField(this, (Type) getRhsSym(1), (SimpleName) getRhsSym(2),
                        (DimensionList) getRhsSym(3), false);
                break;
            case 263: // TupleField ::= key Type Identifier NT164 ;
                builder.consumeTupleField(this, (Type) getRhsSym(2), (SimpleName) getRhsSym(3),
                        (DimensionList) getRhsSym(4), true);
                break;
            case 266: // SimpleName ::= IDENTIFIER
                builder.consumeSimpleName(this, getRhsIToken(1));
                break;
            case 267: // NT125 ::= Name . SimpleName
                builder.consumeQualifiedName(this, (Name) getRhsSym(1), (SimpleName) getRhsSym(3));
                break;
            case 268: // Identifier ::= IDENTIFIER
                builder.consumeIdentifier(this, getRhsIToken(1));
                break;
            default:
                break;
        }
    }
}
