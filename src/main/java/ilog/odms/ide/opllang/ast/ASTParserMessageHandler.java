package ilog.odms.ide.opllang.ast;

import ilog.odms.ide.opllang.ast.checker.problem.ErrorMessage;
import ilog.odms.ide.opllang.ast.checker.problem.IProblemReporter;
import ilog.odms.ide.opllang.ast.checker.problem.MessageCatalog;
import ilog.odms.ide.opllang.ast.node.Location;

import lpg.runtime.IMessageHandler;
import lpg.runtime.ParseErrorCodes;

public class ASTParserMessageHandler implements IMessageHandler {
	/**
	 * The reporter used to collect parsing errors.
	 */
	private IProblemReporter reporter;

	
	public IProblemReporter getReporter() {
		return reporter;
	}

	public void setReporter(IProblemReporter reporter) {
		this.reporter = reporter;
	}
	
	/**
	 * Constructor.
	 */
	ASTParserMessageHandler() {
		this.reporter = null;
	}

	/**
	 * Constructor.
	 * @param reporter the reporter to set.
	 */
	public ASTParserMessageHandler(IProblemReporter reporter) {
		this.reporter = reporter;
	}

	/**
	 * When an error is detected, create and report the corresponding message.
	 */
	public void handleMessage(int errorCode, int[] msgLocation,
			int[] errorLocation, String filename, String[] errorInfo) {
		// errorCode indexes the LPG message table directly, so it has to lie within that table's
		// range.
		String errorMsgText = ParseErrorCodes.errorMsgText[errorCode];
		for (int i = 0; i < errorInfo.length; i++) {
			String placeHolder = "{" + i + "}";
			// Arguments fill "{0}", "{1}" and so on in order, and an argument with no placeholder
			// is appended after a space.
			if (errorMsgText.indexOf(placeHolder) != -1) {
				try {
					// replaceFirst reads '$' and '\' in the argument as replacement syntax, so
					// such text can throw; the placeholder then stays in the message.
					errorMsgText = errorMsgText.replaceFirst("\\{" + i + "\\}",
							errorInfo[i]);
				} catch (Exception e) {// An error here is considered to have no
										// impact on the current behavior
				}
			} else {
				errorMsgText += " " + errorInfo[i];
			}
		}

		// Index 0 is used as the start offset and index 1 as a length, and indices 2-3 and 4-5
		// build the start and end locations.
		Location startLocation = new Location(msgLocation[START_LINE_INDEX], msgLocation[START_COLUMN_INDEX], msgLocation[OFFSET_INDEX]);

		// The end offset is inclusive: offset 10 with length 3 gives 12.
		Location endLocation = new Location(msgLocation[END_LINE_INDEX], msgLocation[END_COLUMN_INDEX],
				msgLocation[OFFSET_INDEX] + msgLocation[LENGTH_INDEX] - 1);

		ErrorMessage error = new ErrorMessage(filename, startLocation, endLocation,
				MessageCatalog.SYNTAX_ERROR, errorMsgText);
		// A reporter must be set before any message arrives, because the package constructor
		// leaves it null.
		this.reporter.reportError(error);
	}
}
