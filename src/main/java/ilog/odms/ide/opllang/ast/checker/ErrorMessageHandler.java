/*
 * Turns checking failures into ErrorMessage objects and passes each one on at once to the
 * IProblemReporter given at construction. Each message carries the offending node, a
 * MessageCatalog key and zero or more string arguments. Types appear in messages through
 * printDetails, nodes are printed back as source text by an ASTRewriter, and argument type lists
 * are formatted as a parenthesised, comma-separated list. The reporter is the only state.
 */
package ilog.odms.ide.opllang.ast.checker;

import ilog.odms.ide.opllang.ast.ASTRewriter;
import ilog.odms.ide.opllang.ast.checker.function.FunctionDefinition;
import ilog.odms.ide.opllang.ast.checker.problem.ErrorMessage;
import ilog.odms.ide.opllang.ast.checker.problem.IProblemReporter;
import ilog.odms.ide.opllang.ast.checker.problem.MessageCatalog;
import ilog.odms.ide.opllang.ast.checker.types.OplType;
import ilog.odms.ide.opllang.ast.node.MainBlock;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.expression.BinaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import java.util.Collection;

public class ErrorMessageHandler {
	
	/**
	 * Receives every message built here through reportError, and it is set once.
	 */
	private final IProblemReporter reporter;
	
	public ErrorMessageHandler(IProblemReporter reporter) {
		this.reporter = reporter;
	}

    /**
     * Takes a type description that is already a string. The OplType overload below renders the
     * type with printDetails and then delegates here.
     */
    public void reportBadType(OplNode node, String type) {
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.BAD_TYPE_ERROR, type);
        reportError(error);
    }

    public void reportBadType(OplNode node, OplType type) {
        reportBadType(node, type.printDetails());
    }
    
    public void reportIncompatibleTypeInAssignment(OplNode node, OplType expectedType, OplType foundType) {
        // Arguments go in a fixed order, expected type first and found type second, as the catalog
        // entry receives them.
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.INCOMPATIBLE_TYPE_IN_ASSIGNMENT, expectedType.printDetails(), foundType.printDetails());
        reportError(error);
    }

    public void reportElementAlreadyDeclared(OplNode node, OplNode element) {
        // The already-declared element is rendered as source text, not by the node's toString.
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.ELEMENT_ALREADY_DECLARED_ERROR, printNode(element));
        reportError(error);
    }

    public void reportUnknownType(OplNode node, OplNode element) {
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.UNKNOWN_TYPE_ERROR, printNode(element));
        reportError(error);
    }
    
    public void reportUnknownElement(OplNode node, OplNode element) {
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.UNKNOWN_ELEMENT_ERROR, printNode(element));
        reportError(error);
    }
    
    public void reportUnexpectedError(OplNode node, String m) {
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.UNEXPECTED_ERROR, m);
        reportError(error);
    }
    
    /**
     * The function name and the formatted type list are passed as two separate message arguments.
     */
    public void reportBadArgumentType(OplNode node, String name, OplType[] types) {
        StringBuffer args = formatArgs(types);
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.BAD_ARG_TYPE, name, args.toString());
        reportError(error);
    }
    
    /**
     * Builds the list in a buffer that opens with a parenthesis. For types whose details print as
     * int and float, the result is (int,float). An empty array gives ().
     */
    private StringBuffer formatArgs(OplType[] types) {
        StringBuffer args = new StringBuffer("("); 
        boolean isFirst = true;
        for (OplType type : types) {
            // A comma goes before every element except the first, so there is no trailing
            // separator.
            if(!isFirst)
                args.append(",");
            isFirst = false;
            args.append(type.printDetails());
        }
        args.append(")");
        return args;
    }
    
    public void reportContextNotCompatible(OplNode node, String name, OplType[] types) {
        // Unlike reportBadArgumentType, the name and the list are joined into one argument, for
        // example f(int,float).
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.WRONG_CONTEXT, name + formatArgs(types).toString());
        reportError(error);
    }
    
    public void reportEngineContextNotCompatible(OplNode node, String name) {
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.WRONG_ENGINE_CONTEXT, name);
        reportError(error);
    }
    
    public void reportTooManyCadidates(OplNode node, String name, Collection<FunctionDefinition> functions) {
        // Each candidate's toString goes on its own line after a leading newline, so the list
        // starts on a fresh line. An empty collection yields a single newline.
        StringBuffer args = new StringBuffer("\n"); 
        for (FunctionDefinition function : functions) {
            args.append(function);
            args.append("\n");
        }
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.TOO_MANY_CANDIDATES, name, args.toString());
        reportError(error);
    }

    public void reportInconsistentTypeInCollection(OplNode node) {
        // Carries no arguments, so the node alone locates the problem.
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.INCONSISTENT_TYPE_IN_COLLECTION);
        reportError(error);
    }

    /**
     * All report methods go through this one point, so the reporter is called in one place only.
     */
    private void reportError(ErrorMessage error) {
        reporter.reportError(error);
    }

    private String printNode(OplNode node) {
        StringBuffer out = new StringBuffer();
        // The rewriter writes the node's source form into the buffer, and trim removes leading and
        // trailing whitespace before the text goes into the message.
        ASTRewriter eltPrinter = new ASTRewriter(out);
        node.accept(eltPrinter);
        return out.toString().trim();
    }

    public void reportArgumentTypeMismatch(BinaryExpression node, OplType leftType, OplType rightType) {
        // Argument order follows the binary expression, left operand type first and right operand
        // type second.
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.ARGUMENT_TYPE_MISMATCH, leftType.printDetails(), rightType.printDetails());
        reportError(error);
    }

    public void reportBadReferenceType(OplNode node, OplType oplType) {
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.BAD_REFERENCE_TYPE, oplType.printDetails());
        reportError(error);
    }

    public void reportBadReferenceComponent(OplNode node, String component, OplType oplType) {
        // The component name comes first and the type it was looked up on comes second.
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.BAD_REFERENCE_COMPONENT, component, oplType.printDetails());
        reportError(error);
    }
    
    public void reportElementOfUnexpectedType(OplNode node, OplType expectedType, OplType found) {
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.ELEMENT_OF_UNEXPECTED_TYPE, expectedType.printDetails(), found.printDetails());
        reportError(error);
    }

    public void reportTypeNotSupportedForExternalData(OplNode node, OplType checkType) {
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.TYPE_NOT_SUPPORTED_FOR_EXTERNAL_DATA, checkType.printDetails());
        reportError(error);
    }

    public void reportUnexpectedItemTypeForSet(OplNode node, OplType itemType) {
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.UNEXPECTED_ITEM_TYPE_FOR_SET, itemType.printDetails());
        reportError(error);
    }

    public void reportUnexpectedItemTypeForArray(OplNode node, OplType itemType) {
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.UNEXPECTED_ITEM_TYPE_FOR_ARRAY, itemType.printDetails());
        reportError(error);
    }
    public void reportUnexpectedItemTypeForDecisionVariable(OplNode node, OplType itemType) {
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.UNEXPECTED_ITEM_TYPE_FOR_DECISION_VARIABLE, itemType.printDetails());
        reportError(error);
    }
    public void reportUnexpectedItemTypeForTupleField(OplNode node, OplType itemType) {
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.UNEXPECTED_ITEM_TYPE_FOR_TUPLE_FIELD, itemType.printDetails());
        reportError(error);
    }
    public void reportUnexpectedTypeForVariableDeclaration(OplNode node, OplType type) {
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.UNEXPECTED_ITEM_TYPE_FOR_ELEMENT_DECLARATION, type.printDetails());
        reportError(error);
    }
    
    public void reportNoReferenceableType(OplNode node, OplType oplType) {
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.NO_REFERENCEABLE_TYPE, oplType.printDetails());
        reportError(error);
    }
    
    public void reportFilteredArrayGeneration(OplNode node) {
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.FILTERED_ARRAY_GENERATION);
        reportError(error);
    }

    public void reportUnexpectedIndexerNature(OplNode node) {
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.UNEXPECTED_INDEXER_NATURE);
        reportError(error);
    }
    public void reportDecisionVarIllegalUse(SimpleName node) {
        // The message uses the name node's own text directly, with no rewriting through printNode.
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.DECISION_VAR_ILLEGAL_USE, node.getName());
        reportError(error);
    }
    public void reportOnlyOneMainBlock(MainBlock node) {
        // Has no arguments, so the MainBlock node marks where the extra block was found.
        ErrorMessage error = new ErrorMessage(node, MessageCatalog.ONLY_ONE_MAIN_BLOCK);
        reportError(error);
    }
}
