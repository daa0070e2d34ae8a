/*
 * Maps each message identifier to a String.format template, which ErrorMessage.getMessage fills
 * with its arguments and prefixes with "[TypeChecker-<id>]". The table is filled once, by the
 * static initializer when the class loads, and is afterwards only read through GetMessage.
 * Templates use positional %1$s and %2$s placeholders, so an ErrorMessage must carry at least as
 * many arguments as its template refers to; String.format ignores extra ones. For example,
 * UNKNOWN_TYPE_ERROR with argument "foo" prints as "[TypeChecker-UnknownType] Type 'foo' doesn't
 * exist."
 */
package ilog.odms.ide.opllang.ast.checker.problem;

import java.util.Hashtable;

public class MessageCatalog {
    /**
     * Identifier-to-template table; it is private and written only in the static block below, so
     * every lookup sees the same fixed entries.
     */
    private static Hashtable<String, String> messages = new Hashtable<String, String>();
    /**
     * The string value of each constant, not its Java name, is both the table key and the text
     * shown in the message prefix, so changing a value changes the printed identifier.
     */
    public static final String SYNTAX_ERROR = "SyntaxError";
    public static final String BAD_TYPE_ERROR = "BadTypeError";
    public static final String ELEMENT_ALREADY_DECLARED_ERROR = "ElementAlreadyDeclared";
    public static final String UNKNOWN_TYPE_ERROR = "UnknownType";
    public static final String UNKNOWN_ELEMENT_ERROR = "UnknownElement";
    public static final String UNEXPECTED_ERROR = "UnexpectedError";
    public static final String BAD_ARG_TYPE = "BadArgType";
    public static final String TOO_MANY_CANDIDATES = "TooManyCandidates";
    public static final String INCONSISTENT_TYPE_IN_COLLECTION = "InconsistentTypeInCollection";
    public static final String INCOMPATIBLE_TYPE_IN_ASSIGNMENT = "IncompatibleTypeInAssignment";
    public static final String ARGUMENT_TYPE_MISMATCH = "ArgumentTypeMismatch";
    public static final String BAD_REFERENCE_TYPE = "BadReferenceType";
    public static final String BAD_REFERENCE_COMPONENT = "BadReferenceComponent";

    public static final String NO_REFERENCEABLE_TYPE = "NoReferenceableType";

    public static final String ELEMENT_OF_UNEXPECTED_TYPE = "ElementOfUnexpectedType";
    public static final String TYPE_NOT_SUPPORTED_FOR_EXTERNAL_DATA = "TypeNotSupportedForExternalData";
    public static final String UNEXPECTED_ITEM_TYPE_FOR_SET = "UnexpectedItemTypeForSet";
    public static final String UNEXPECTED_ITEM_TYPE_FOR_ARRAY = "UnexpectedItemTypeForArray";
    public static final String UNEXPECTED_ITEM_TYPE_FOR_DECISION_VARIABLE = "UnexpectedItemTypeForDecisionVariable";
    /**
     * Its value drops the "Unexpected" of the constant name, so the printed prefix is
     * "[TypeChecker-ItemTypeForTupleField]".
     */
    public static final String UNEXPECTED_ITEM_TYPE_FOR_TUPLE_FIELD = "ItemTypeForTupleField";
    public static final String UNEXPECTED_ITEM_TYPE_FOR_ELEMENT_DECLARATION = "UnexpectedTypeForVariableDeclaration";
    public static final String FILTERED_ARRAY_GENERATION = "FilteredArrayGeneration";
    public static final String UNEXPECTED_INDEXER_NATURE = "UnexpectedIndexerNature";

    public static final String CYCLE_IN_INCLUDE_FILE = "CycleInIncludeFile";

    public static final String INCLUDE_FILE_DOES_NOT_EXIST = "IncludeFileDoesNotExist";
    public static final String DECISION_VAR_ILLEGAL_USE = "DecisionVarIllegalUse";
    public static final String ONLY_ONE_MAIN_BLOCK = "OnlyOneMainBlock";

    public static final String WRONG_CONTEXT = "WrongContext";

    public static final String WRONG_ENGINE_CONTEXT = "WrongEngineContext";

    static {
        messages.put(SYNTAX_ERROR, "Syntax error: %1$s.");

        // Only the expected type name is substituted, so the message text does not name the
        // offending element.
        messages.put(BAD_TYPE_ERROR, "should be of type '%1$s'.");

        messages.put(ELEMENT_ALREADY_DECLARED_ERROR,
                "Element '%1$s' already exists.");
        messages.put(UNKNOWN_TYPE_ERROR, "Type '%1$s' doesn't exist.");
        messages.put(UNKNOWN_ELEMENT_ERROR, "Element '%1$s' not defined.");
        messages.put(UNEXPECTED_ERROR, "Unexpected error \"%1$s\".");
        // Needs two arguments: %1$s goes before the colon and %2$s is the quoted type. An
        // ErrorMessage built with only one argument would make String.format throw
        // MissingFormatArgumentException.
        messages.put(BAD_ARG_TYPE, "%1$s: not available for type '%2$s'.");
        messages.put(TOO_MANY_CANDIDATES, "%1$s: possible match: %2$s.");

        // Has no placeholder, so any arguments passed with this identifier are not shown.
        messages.put(INCONSISTENT_TYPE_IN_COLLECTION,
                "This collection contains elements with inconsistent types.");
        messages.put(INCOMPATIBLE_TYPE_IN_ASSIGNMENT,
                "Incompatible type in assignment, expected: '%1$s', found: '%2$s'.");
        messages.put(ARGUMENT_TYPE_MISMATCH,
                "Argument type mismatch for binary operator: %1$s, %2$s.");
        messages.put(ELEMENT_OF_UNEXPECTED_TYPE,
                "Unexpected type found. expected: '%1$s', found: '%2$s'.");
        messages.put(TYPE_NOT_SUPPORTED_FOR_EXTERNAL_DATA,
                "External data of type %1$s not supported.");
        messages.put(DECISION_VAR_ILLEGAL_USE,
                "%1$s: Decision variable (or expression) not allowed.");
        messages.put(ONLY_ONE_MAIN_BLOCK,
                "There can be at most one 'main' execute block.");
        messages.put(WRONG_CONTEXT,
                "The function '%1$s' is not available in this context");
        messages.put(WRONG_ENGINE_CONTEXT,
                "The function '%1$s' is not available for this engine");
        messages.put(BAD_REFERENCE_TYPE,
                "Cannot declare integrity condition for type '%1$s'.");
        messages.put(BAD_REFERENCE_COMPONENT,
                "Component '%1$s' does not exist in referring type '%2$s'.");
        messages.put(NO_REFERENCEABLE_TYPE, "Cannot refer to type %1$s");
        messages.put(UNEXPECTED_ITEM_TYPE_FOR_SET,
                "Cannot use type %1$s as set item.");
        messages.put(UNEXPECTED_ITEM_TYPE_FOR_ARRAY,
                "Cannot use type %1$s as array item.");
        messages.put(UNEXPECTED_ITEM_TYPE_FOR_DECISION_VARIABLE,
                "Decision variables of type %1$s not supported by this algorithm.");
        messages.put(UNEXPECTED_ITEM_TYPE_FOR_TUPLE_FIELD,
                "Cannot use type %1$s as tuple field.");
        messages.put(UNEXPECTED_ITEM_TYPE_FOR_ELEMENT_DECLARATION,
                "Cannot use type %1$s to declaration this element.");
        messages.put(FILTERED_ARRAY_GENERATION,
                "Filter not allowed for a generic array.");
        messages.put(UNEXPECTED_INDEXER_NATURE,
                "Array indexer should be a range or an element.");
        // Takes no arguments, so the files that form the cycle are not part of the text.
        messages.put(CYCLE_IN_INCLUDE_FILE, "Cycle in includes.");
        messages.put(INCLUDE_FILE_DOES_NOT_EXIST,
                "Include file %1$s does not exist.");
    }

    /**
     * Plain table lookup that returns null for an identifier that was never put, which leaves
     * ErrorMessage.getMessage with no template to format.
     */
    public static String GetMessage(String messageId) {
        return messages.get(messageId);
    }

}
