package ilog.odms.ide.opllang.ast.checker.problem;

import ilog.odms.ide.opllang.ast.node.Location;
import ilog.odms.ide.opllang.ast.node.OplNode;

import java.util.Locale;

/**
 * Error message
 * 
 */
public class ErrorMessage {
    /**
     * OplNode source for the message.
     */
    private final OplNode source;
    /**
     * Message Identifier.
     */
    private final String messageId;
    /**
     * Optional arguments.
     */
    private final Object[] args;
    /**
     * Start location.
     */
    private final Location startLocation;
    /**
     * End location.
     */
    private final Location endLocation;
    /**
     * File
     */
    private final String fileName;

    public String getFileName() {
        return fileName;
    }

    /**
     * Constructs an error message from an OplNode.
     * 
     * @param source
     *            OplNode attach to the message
     * @param messageId
     *            Message identifier.
     */
    public ErrorMessage(OplNode source, String messageId) {
        // An empty array lets templates with no %n$s format cleanly. Templates that do use %1$s
        // need an argument, or String.format throws MissingFormatArgumentException.
        this(source, messageId, new String[0]);
    }

    /**
     * Constructs an error message from an OplNode and with an optional
     * argument.
     * 
     * @param source
     *            OplNode attach to the message
     * @param messageId
     *            Message identifier.
     * @param arg1
     *            first optional argument.
     */
    public ErrorMessage(OplNode source, String messageId, String arg1) {
        this(source, messageId, new String[] { arg1 });
    }

    /**
     * Constructs an error message from an OplNode and with an optional
     * arguments.
     * 
     * @param source
     *            OplNode attach to the message
     * @param messageId
     *            Message identifier.
     * @param arg1
     *            first optional argument.
     * @param arg2
     *            second optional argument.
     */
    public ErrorMessage(OplNode source, String messageId, String arg1,
            String arg2) {
        this(source, messageId, new String[] { arg1, arg2 });
    }

    /**
     * Constructs an error message from an OplNode and with an optional
     * arguments.
     * 
     * @param source
     *            OplNode attach to the message
     * @param messageId
     *            Message identifier.
     * @param arg1
     *            first optional argument.
     * @param arg2
     *            second optional argument.
     * @param arg3
     *            third optional argument.
     */
    public ErrorMessage(OplNode source, String messageId, String arg1,
            String arg2, String arg3) {
        this(source, messageId, new String[] { arg1, arg2, arg3 });
    }

    /**
     * Constructs an error message from an OplNode and with an optional
     * arguments.
     * 
     * @param source
     *            OplNode attach to the message
     * @param messageId
     *            Message identifier.
     * @param args
     *            optional argument.
     */
    public ErrorMessage(OplNode source, String messageId, String[] args) {
        // source must not be null. Its locations and file name are read once, here, so the message
        // keeps the values the node had at construction.
        this.source = source;
        this.messageId = messageId;
        // The caller's array is stored as given, not copied, so later changes to it appear in
        // getMessage output.
        this.args = args;
        // Get location
        startLocation = source.getStartLocation();
        endLocation = source.getEndLocation();
        fileName = source.getFileName();
    }

    /**
     * Constructor from a particular location.
     * 
     * @param fileName
     * @param startLocation
     * @param endLocation
     * @param messageId
     * @param arg1
     */
    public ErrorMessage(String fileName, Location startLocation,
            Location endLocation, String messageId, String arg1) {
        // This constructor has no node: source stays null and location and file come from the
        // parameters.
        this.source = null;
        this.messageId = messageId;
        this.args = new Object[] { arg1 };
        this.fileName = fileName;
        this.startLocation = startLocation;
        this.endLocation = endLocation;
    }

    /**
     * Gets the messagei identifier
     * 
     * @return message id.
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * Gets the formatted message String.
     * 
     * @return the message string.
     */
    public String getMessage() {
        // messageId must be registered in MessageCatalog. For an unknown id the template is null
        // and String.format throws NullPointerException.
        String message = MessageCatalog.GetMessage(messageId);

        // Positional specifiers pick args by index: surplus args are ignored, and missing ones
        // throw MissingFormatArgumentException.
        message = String.format(Locale.getDefault(), message, args);

        // Example: id "UnknownType" with arg "foo" gives "[TypeChecker-UnknownType] Type 'foo'
        // doesn't exist."
        return "[TypeChecker-" + messageId + "] " + message;
    }

    /**
     * Gets the location (start and end lines and colums.
     * 
     * @return the location.
     */
    public String printLocation() {
        // Produces "startLine:startCol-endLine:endCol", e.g. "3:5-3:12". Both locations must be
        // non-null.
        StringBuffer result = new StringBuffer("");
        result.append(startLocation.getLine());
        result.append(":");
        result.append(startLocation.getColumn());
        result.append("-");
        result.append(endLocation.getLine());
        result.append(":");
        result.append(endLocation.getColumn());
        return result.toString();
    }

    public Location getStartLocation() {
        return startLocation;
    }

    public Location getEndLocation() {
        return endLocation;
    }

}
