/*
 * Prints an OPL syntax tree back out as source text into a StringBuffer. Each visit method writes
 * its node's keywords and punctuation and visits the children in order, then returns false so the
 * base visitor does not walk the children a second time. Every append counts one token, and that
 * count is matched against each comment's token index so that comments come back just before the
 * token they preceded. At each line end, indentation is rebuilt from a brace-depth counter and
 * over-long lines are split at punctuation. The code of main and execute blocks and of script
 * statements is passed through the JavaScript code formatter, configured from the same settings.
 * visit(CompilationUnit) is the entry point: it picks up the comments, prints every top-level
 * node, writes any comments left over, then resets the comment state.
 */
package ilog.odms.ide.opllang.ast;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.ArrayComprehension;
import ilog.odms.ide.opllang.ast.node.ArrayExtension;
import ilog.odms.ide.opllang.ast.node.ArrayExtensionList;
import ilog.odms.ide.opllang.ast.node.ArrayVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.Assert;
import ilog.odms.ide.opllang.ast.node.CompilationUnit;
import ilog.odms.ide.opllang.ast.node.ConstraintsBlock;
import ilog.odms.ide.opllang.ast.node.DecisionVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.DecisionVariableRange;
import ilog.odms.ide.opllang.ast.node.DefinedType;
import ilog.odms.ide.opllang.ast.node.Dimension;
import ilog.odms.ide.opllang.ast.node.DimensionList;
import ilog.odms.ide.opllang.ast.node.ExecuteBlock;
import ilog.odms.ide.opllang.ast.node.IncludeDeclaration;
import ilog.odms.ide.opllang.ast.node.IntervalVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.JavascriptBlock;
import ilog.odms.ide.opllang.ast.node.LiteralType;
import ilog.odms.ide.opllang.ast.node.MainBlock;
import ilog.odms.ide.opllang.ast.node.Objective;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.Qualifier;
import ilog.odms.ide.opllang.ast.node.QualifierList;
import ilog.odms.ide.opllang.ast.node.Reference;
import ilog.odms.ide.opllang.ast.node.ReferenceList;
import ilog.odms.ide.opllang.ast.node.SequenceVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.SetType;
import ilog.odms.ide.opllang.ast.node.SetTypeModifier;
import ilog.odms.ide.opllang.ast.node.SetVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.SimpleQualifier;
import ilog.odms.ide.opllang.ast.node.SimpleQualifierElement;
import ilog.odms.ide.opllang.ast.node.SimpleQualifierElementList;
import ilog.odms.ide.opllang.ast.node.SimpleVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.StateFunctionVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.TupleDefinition;
import ilog.odms.ide.opllang.ast.node.TupleField;
import ilog.odms.ide.opllang.ast.node.UsingDeclaration;
import ilog.odms.ide.opllang.ast.node.constraint.BooleanBlock;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintAssignment;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintList;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintWithLabel;
import ilog.odms.ide.opllang.ast.node.constraint.EmptyConstraint;
import ilog.odms.ide.opllang.ast.node.constraint.ForAllConstraint;
import ilog.odms.ide.opllang.ast.node.constraint.IfThenElseConstraint;
import ilog.odms.ide.opllang.ast.node.constraint.SimpleConstraint;
import ilog.odms.ide.opllang.ast.node.expression.AggregateExpression;
import ilog.odms.ide.opllang.ast.node.expression.AggregateOperator;
import ilog.odms.ide.opllang.ast.node.expression.AllExpression;
import ilog.odms.ide.opllang.ast.node.expression.ArraySlotExpression;
import ilog.odms.ide.opllang.ast.node.expression.BinaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.BinaryOperator;
import ilog.odms.ide.opllang.ast.node.expression.BooleanLiteral;
import ilog.odms.ide.opllang.ast.node.expression.EmptyExpression;
import ilog.odms.ide.opllang.ast.node.expression.ExpressionList;
import ilog.odms.ide.opllang.ast.node.expression.FieldAccess;
import ilog.odms.ide.opllang.ast.node.expression.FloatLiteral;
import ilog.odms.ide.opllang.ast.node.expression.FunctionCall;
import ilog.odms.ide.opllang.ast.node.expression.IntegerLiteral;
import ilog.odms.ide.opllang.ast.node.expression.LinearFunctionDefinition;
import ilog.odms.ide.opllang.ast.node.expression.LinearFunctionExpression;
import ilog.odms.ide.opllang.ast.node.expression.Offset;
import ilog.odms.ide.opllang.ast.node.expression.ParenthesisExpression;
import ilog.odms.ide.opllang.ast.node.expression.Piece;
import ilog.odms.ide.opllang.ast.node.expression.PieceList;
import ilog.odms.ide.opllang.ast.node.expression.PiecewiseFunctionDefinition;
import ilog.odms.ide.opllang.ast.node.expression.QualifiedName;
import ilog.odms.ide.opllang.ast.node.expression.SetComprehension;
import ilog.odms.ide.opllang.ast.node.expression.SetExtension;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;
import ilog.odms.ide.opllang.ast.node.expression.SimpleNameList;
import ilog.odms.ide.opllang.ast.node.expression.StepwiseFunctionDefinition;
import ilog.odms.ide.opllang.ast.node.expression.StringLiteral;
import ilog.odms.ide.opllang.ast.node.expression.TernaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.TupleExpression;
import ilog.odms.ide.opllang.ast.node.expression.UnaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.UnaryOperator;
import ilog.odms.ide.opllang.ast.node.javascript.JavascriptStatement;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.ToolFactory;
import org.eclipse.wst.jsdt.core.dom.ASTNode;
import org.eclipse.wst.jsdt.core.dom.Comment;
import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;
import org.eclipse.wst.jsdt.core.formatter.CodeFormatter;
import org.eclipse.wst.jsdt.core.formatter.DefaultCodeFormatterConstants;

/**
 * Rewrite an AST of an OPL model.
 * 
 * If an AST is modified, this class is used to update the script.
 * 
 */
public class ASTRewriter extends ASTVisitor {

	/**
	 * Receives all output. It is edited in place as well as appended to: a trailing space is
	 * deleted before punctuation, the last line is replaced to set its indentation, and line
	 * breaks are inserted to wrap long lines.
	 */
	private final StringBuffer out;

	/**
	 * Supplies the indentation character and size, the maximum line length, and the switches for
	 * spare blank lines and spare brackets. Replacing it through setSetting recomputes tabString.
	 */
	private ASTRewriterSetting setting;

	/**
	 * Indentation depth in tabString units. Besides real braces, some visitors raise it by one
	 * around a body written on the next line (objective, label, forall, assert) and lower it again
	 * afterwards.
	 */
	private int nbOpenedCurlyBrackets = 0;

	/**
	 * Net braces opened since the last line end. It is subtracted from the depth so that a line
	 * which opens a brace stays at the outer level; a closing brace makes it negative.
	 */
	private int nbOpenedCurlyBracketsOnTheCurrentLine = 0;

	/**
	 * Last top-level node seen by preVisit. It is used to carry blank lines between top-level
	 * declarations over from the source; null means no top-level node has been seen yet.
	 */
	private OplNode previousCompilationUnitBrother;

	/**
	 * Comments to re-insert, each tagged with a token index. getComment stops at the first comment
	 * beyond tokenIndex, so the list must be in ascending token order.
	 */
	private List<OplNode.Comment> comments = null;

	/**
	 * Position in comments of the last comment written; -1 when none has been written yet.
	 * Searches resume just after it.
	 */
	private int lastUsedCommentsIndex = -1;
	
	/**
	 * Number of tokens written so far. It must stay in step with the token indexes of the
	 * comments, so visitors add or remove a step where a written string does not match one source
	 * token.
	 */
	private int tokenIndex=0;
	
	/**
	 * One indentation unit: either a single tab or setting.getIdentationSize() spaces.
	 */
	String tabString;
	
	public ASTRewriter(StringBuffer out) {
		this.out = out;
		tokenIndex=0;
		comments = null;
		setting = new ASTRewriterSetting();
		previousCompilationUnitBrother = null;
		lastUsedCommentsIndex = -1;
		initTabString();
	}
	
	/**
	 * Sets the starting depth, so that output begins that many indentation levels in.
	 */
	public void setNbOpenedCurlyBrackets(int nbOpenedCurlyBrackets){
		this.nbOpenedCurlyBrackets = nbOpenedCurlyBrackets;
	}

	/**
	 * With space indentation of size 4 this builds four spaces; otherwise it is one tab whatever
	 * the size.
	 */
	private void initTabString(){
		tabString = new String("");
		if (setting.isIdentedWithSpace()){
			for (int j=0;j < setting.getIdentationSize();j++){
				tabString = tabString+' ';
			}
		} else {
			tabString = "\t";
		}		
	}
	
	/**
	 * Lets a caller align the counter with the comments' token indexes when printing does not
	 * start at the first token.
	 */
	public void setTokenIndex(int index){
		tokenIndex = index;
	}
	
	/**
	 * If set before a CompilationUnit is visited, this list is used instead of the unit's own
	 * comments.
	 */
	public void setComments(List<OplNode.Comment> list) {
		comments = list;
	}

	public ASTRewriterSetting getSetting() {
		return setting;
	}

	public void setSetting(ASTRewriterSetting setting) {
		this.setting = setting;
		initTabString();
	}

	protected void appendSpace() {
		out.append(' ');
	}

	protected void appendEOL() {
		out.append('\n');
	}

	/**
	 * Gets next comment and updates lastUsedCommentsIndex if and only if
	 * updateLastCommentIndex is true.
	 * 
	 * @param updateLastCommentIndex
	 * @return
	 */
	protected OplNode.Comment getComment(boolean updateLastCommentIndex) {
		// Scans forward from the comment after the last one used. It returns the comment whose
		// token index equals tokenIndex, or null as soon as it meets one that lies further ahead.
		// Passing false only peeks, as preVisit does.
		OplNode.Comment comment = null;
		if (comments != null) {
			for (int i = lastUsedCommentsIndex + 1; i < comments.size(); i++) {
				OplNode.Comment current = comments.get(i);
				int index = current.getTokenIndex();
				if (index == tokenIndex) {
					comment = current;
					if (updateLastCommentIndex) {
						lastUsedCommentsIndex = i;
					}
					break;
				} else if (index > tokenIndex) {
					return null;
				}
			}
		}
		return comment;
	}

	/**
	 * Writes every comment attached to the current token before that token is written, one after
	 * another until none is left. The current-line brace count is saved first.
	 */
	void addComments() {
		int old = nbOpenedCurlyBracketsOnTheCurrentLine;
		OplNode.Comment comment = getComment(true);
		while (comment != null) {
			// A comment that continues a code line is joined back onto it by removing the line
			// break written just before. That line keeps the indentation it was given.
			boolean joined = !comment.startOnANewLine() && out.length()!=0 && out.charAt(out.length()-1)=='\n';
			if (joined) {
				out.delete(out.length()-1, out.length());
			}
			out.append(comment.getValue());
			// Writes each of the comment's trailing line breaks. Only the first break after a
			// joined comment is a plain newline; the others go through appendEndOfLine without
			// line wrapping, so comment text is never split.
			for (int i = 0; i < comment.getNbEOF(); i++) {
				if (joined && i == 0) appendEOL(); else appendEndOfLine(false);
				// A line break inside a comment must not clear the brace count of the code line
				// still being built, so it is restored after each break.
				nbOpenedCurlyBracketsOnTheCurrentLine=old;
			}
			comment = getComment(true);
		}
	}

	protected void append(char c) {
		// Pending comments go before the token. The counter then advances, so each call to append
		// counts as exactly one token, whatever its length.
		addComments();
		tokenIndex++;
		out.append(c);
	}

	protected void append(String string) {
		addComments();
		tokenIndex++;
		out.append(string);
	}

	protected void appendWithTraillingSpace(String string) {
		append(string + ' ');
	}

	/**
	 * Removes one trailing space left by the previous token, so that punctuation attaches to it:
	 * "a " followed by ',' becomes "a,". When the text ends in a newline, nothing is removed.
	 */
	private void appendWithoutLeadingSpace(char value) {
		if (out.length()!=0 && out.charAt(out.length() - 1) == ' ') {
			out.delete(out.length() - 1, out.length());
			append(value);
		} else {
			append(value);
		}
	}

	protected void appendOpenCurlyBracket() {
		// Both counters are raised before the brace is written, so any end of line that follows
		// already sees the new depth.
		nbOpenedCurlyBrackets++;
		nbOpenedCurlyBracketsOnTheCurrentLine++;
		append('{');
	}

	protected void appendCloseCurlyBracket() {
		// Lowered before writing, so the line holding the '}' is indented at the outer level (see
		// appendEndOfLine).
		nbOpenedCurlyBrackets--;
		nbOpenedCurlyBracketsOnTheCurrentLine--;
		appendWithoutLeadingSpace('}');
	}

	/**
	 * Writes a bare newline: no indentation, no comments, no token counted.
	 */
	protected void appendSpareEndOfLine() {
		if (setting.addSpareEndOfLine())
			appendEOL();
	}

	/**
	 * Goes through append, so each spare bracket also advances tokenIndex.
	 */
	protected void appendSpareBraket(boolean open) {
		if (setting.addSpareBraketsonExpressions())
			append(open ? "(" : ")");
	}

	protected void appendEndOfLine() {
		appendEndOfLine(true);
	}

	/**
	 * Rewrites the last line as indentation plus its trimmed text, then ends it. The trim also
	 * drops the trailing space left by the last token. For example, "tuple T {" has depth 1 and
	 * current-line count 1, so it gets 0 levels. A field line below it has depth 1 and count 0, so
	 * it gets 1 level. The closing "}" has depth 0 and count -1, which loops once, but that first
	 * level is skipped because the line starts with '}'.
	 */
	protected void appendEndOfLine(boolean checkMaxChar) {
		int previousEndOfLine = out.lastIndexOf("\n");
		String lastLine = out.substring(previousEndOfLine + 1).trim();
		StringBuffer indentation = new StringBuffer();
		for (int i = 0; i < nbOpenedCurlyBrackets
				- nbOpenedCurlyBracketsOnTheCurrentLine; i++) {
			if (i != 0 || (lastLine.length() > 0 && lastLine.charAt(0) != '}')) {
				indentation.append(tabString);
			}
		}
		// Any tabs inside the line text are converted to the configured indentation unit.
		lastLine = lastLine.replaceAll("\t", tabString);
		out.replace(previousEndOfLine + 1, out.length(), indentation.toString()
				+ lastLine);
		// The next line starts with no braces of its own.
		nbOpenedCurlyBracketsOnTheCurrentLine = 0;
		if (checkMaxChar)
			checkMaxChar(indentation.toString(),tabString);
		appendEOL();
	}

	/**
	 * Counts the unescaped double quotes from index back to the start of text; an odd count means
	 * index is inside a string literal. In f("a(b") the '(' at position 4 has one quote before it,
	 * so it counts as text, while the '(' at position 1 has none.
	 */
	boolean isWithinAText(String text, int index) {
		char DOUBLE_QUOTE = '"';
		int nbDoubleQuote = 0;
		for (int i = index; i >= 0; i--) {
			if (text.charAt(i) == DOUBLE_QUOTE && (i == 0 || text.charAt(i - 1) != '\\')) {
				nbDoubleQuote++;
			}
		}
		if (nbDoubleQuote % 2 == 1)
			return true;
		return false;
	}
	
	/**
	 * Wraps the last line while it is at least the maximum length, searching backwards from the
	 * last allowed column. Each continuation line gets indent plus one extra tabString. The loop
	 * stops when no break point is found, so a line can stay long.
	 */
	void checkMaxChar(String indent,String tabString) {
		boolean success = true;
		int previousEndOfLine = out.lastIndexOf("\n");
		String lastLine = out.substring(previousEndOfLine + 1);
		while (success
				&& lastLine.length() >= setting.getMaxCharPerLineTab()) {
			success=false;
			// First choice of break point: break before '(', or after ':', ';', ',' or ')'. A
			// character inside a string literal is never used. The search stops above the
			// continuation indentation, so every new line is shorter than the one it came from.
			for (int i = setting.getMaxCharPerLineTab() - 1; !success
					&& i > indent.length() + tabString.length(); i--) {
				char value = lastLine.charAt(i);
				if (value == '(') {
					if (!isWithinAText(lastLine, i)) {
						// previousEndOfLine + 1 + i is the buffer position of character i of the
						// line, so this inserts before it and the '+ 2' forms insert after it.
						out.insert(previousEndOfLine + i + 1, "\n" + indent + tabString);
						success = true;
					}
				} else {
					if (value == ':' || value == ';' || value == ',' || value == ')') {
						if (!isWithinAText(lastLine, i)) {
							out.insert(previousEndOfLine + i + 2, "\n" + indent + tabString);
							success = true;
						}
					}
				}
			}
			// Runs only when the first search found nothing: break before '{', or after a space,
			// '}', '-' or '+'.
			for (int i=setting.getMaxCharPerLineTab() - 1; !success
				&& i > indent.length()+tabString.length(); i--) {
					char value = lastLine.charAt(i);
					if (value == '{') {
						if (!isWithinAText(lastLine, i)) {
							out.insert(previousEndOfLine + i + 1, "\n" + indent + tabString);
							success = true;
						}
					} 
					else if (value == ' ' || value == '}' || value == '-' || value == ' ' || value == '+') {
						if (!isWithinAText(lastLine, i)) {
							out.insert(previousEndOfLine + i + 2, "\n" + indent + tabString);
							success = true;
						}
					}
			}
			// The tail after the inserted break becomes the line tested on the next pass. For
			// example, with a limit of 80, a 100-character line with a comma at column 70 is cut
			// after that comma.
			previousEndOfLine = out.lastIndexOf("\n");
			lastLine = out.substring(previousEndOfLine + 1);
		}
	}

	/**
	 * Nested nodes call this too, but only nodes directly under the compilation unit end a line
	 * here.
	 */
	protected void appendEndOfNode(OplNode node) {
		if (node.needSemiColon()) {
			appendWithoutLeadingSpace(';');
		}
		if (node.getParent() instanceof CompilationUnit) {
			appendEndOfLine();
		}
	}

	public boolean preVisit(OplNode oplNode) {
		if (oplNode.getParent() != null && oplNode.getParent() instanceof CompilationUnit) {
			// Add spare End of line
			if (previousCompilationUnitBrother != null) {
				int startLine = oplNode.getStartLocation().getLine();
				OplNode.Comment comment = getComment(false);
				if (comment != null) {
					startLine = comment.getStartLocation().getLine();
				}
				int diffLines = startLine - previousCompilationUnitBrother.getEndLocation().getLine();
				for (int i = 1; i < diffLines; i++) {
					appendSpareEndOfLine();
				}
			}
			previousCompilationUnitBrother = oplNode;
		}
		
		return true;
	}

	public void postVisit(OplNode oplNode) {
	}

	/**
	 * Prints as "a[i] ". Both brackets attach to the text before them.
	 */
	public boolean visit(ArraySlotExpression node) {
		node.getArrayNode().accept(this);
		appendWithoutLeadingSpace('[');
		node.getExpressionList().accept(this);
		appendWithoutLeadingSpace(']');
		appendSpace();
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(CompilationUnit node) {
		// A list given through setComments takes precedence over the unit's own comments.
		if (comments == null) {
			comments = node.getComments();
		}
		// Cleared so the first top-level node gets no leading blank lines.
		previousCompilationUnitBrother = null;
		for (OplNode child : node.getChildren()) {
			child.accept(this);
		}
		// Comments after the last token are flushed by stepping tokenIndex forward one at a time
		// until every one has been written.
		while (comments != null && lastUsedCommentsIndex < comments.size()-1) {
			addComments();
			tokenIndex++;
		}
		// Cleared so that the next unit printed reads its own comments.
		comments = null;
		lastUsedCommentsIndex = -1;
		return false;
	}

	public boolean visit(DefinedType node) {
		// Unlike the other visitors, this one returns the superclass's answer on whether to
		// descend.
		return super.visit(node);
	}

	/**
	 * The '.' removes the prefix's trailing space, so the result reads "a.b ".
	 */
	public boolean visit(QualifiedName node) {
		node.getPrefix().accept(this);
		appendWithoutLeadingSpace('.');
		node.getSimpleName().accept(this);
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(SimpleName node) {
		// Every name ends with a space; following punctuation deletes it again when needed.
		appendWithTraillingSpace(node.getName());
		appendEndOfNode(node);
		return false;
	}


	public boolean visit(ConstraintAssignment node) {
		// The assignment target is either a plain name or an array slot.
		if (node.getName() != null) {
			node.getName().accept(this);
		} else {
			node.getArraySlot().accept(this);
		}
		appendWithTraillingSpace("=");
		node.getConstraint().accept(this);
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Prints "label:" on its own line, then the constraint one level deeper, without writing any
	 * brace.
	 */
	public boolean visit(ConstraintWithLabel node) {
		if (node.getSimpleName() != null) {
			node.getSimpleName().accept(this);
		} else {
			node.getArraySlot().accept(this);
		}
		appendWithoutLeadingSpace(':');
		appendEndOfLine();
		nbOpenedCurlyBrackets++;
		node.getConstraint().accept(this);
		appendEndOfNode(node);
		// The depth is lowered only after appendEndOfNode, so an end of line written there is
		// still indented.
		nbOpenedCurlyBrackets--;
		return false;
	}

	public boolean visit(ForAllConstraint node) {
		appendWithTraillingSpace("forall");
		appendWithTraillingSpace("(");
		node.getQualifiers().accept(this);
		appendWithTraillingSpace(")");
		// A block body stays on the "forall (...)" line and sets its own braces. Any other body
		// goes on the next line, one level deeper.
		if (node.getConstraint() instanceof BooleanBlock){
			node.getConstraint().accept(this);
		} else {			
			appendEndOfLine();
			nbOpenedCurlyBrackets++;
			node.getConstraint().accept(this);
			appendEndOfNode(node);
			nbOpenedCurlyBrackets--;
			// Only a body that left its line open (an empty constraint) is ended here; a second
			// line break would leave a blank line and part an end-of-line comment from its line.
			if (out.charAt(out.length() - 1) != '\n') appendEndOfLine();
		}
		return false;
	}

	/**
	 * The constraint always ends its own line, whether or not it is at the top level.
	 */
	public boolean visit(SimpleConstraint node) {
		node.getExpression().accept(this);
		appendEndOfNode(node);
		appendEndOfLine();
		return false;
	}

	public boolean visit(AggregateOperator node) {
		appendWithTraillingSpace(node.getOperator().toString());
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(BinaryExpression node) {
		appendSpareBraket(true);
		node.getLeftExpression().accept(this);
		node.getBinaryOperator().accept(this);
		node.getRightExpression().accept(this);
		appendSpareBraket(false);
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(BinaryOperator node) {
		appendWithTraillingSpace(node.getOperator().toString());
		// This operator is written as one string but covers two source tokens, so the counter
		// takes one extra step to keep comments aligned.
		if (node.getNbTokens()==2) {
			tokenIndex++;
		}
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(BooleanLiteral node) {
		appendWithTraillingSpace(node.getValue() ? "true" : "false");
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(FieldAccess node) {
		node.getPrefix().accept(this);
		appendWithoutLeadingSpace('.');
		node.getSimpleName().accept(this);
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(FloatLiteral node) {
		appendWithTraillingSpace(node.getStringValue());
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(IntegerLiteral node) {
		// A predefined constant is written by its enum constant name instead of its digits.
		if (node.getPredefined() != null) {
			appendWithTraillingSpace(node.getPredefined().name());
		} else {
			appendWithTraillingSpace(node.getStringValue());
		}
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(FunctionCall node) {
		// The callee is either a name or some other primary expression. A call with no arguments
		// still prints both parentheses.
		if (node.getName()!=null){
			node.getName().accept(this);
		} else {
			node.getPrimary().accept(this);
		}
		appendWithTraillingSpace("(");
		if (node.getExpressions() != null) {
			node.getExpressions().accept(this);
		}
		appendWithTraillingSpace(")");
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Names are separated by ", ". A child that is not a SimpleName writes nothing, but it still
	 * makes the next child start with a comma.
	 */
	public boolean visit(SimpleNameList node) {
		boolean first = true;
		for (OplNode child : node.getChildren()) {
			if (!first) {
				appendWithoutLeadingSpace(',');
				appendSpace();
			}
			if (child instanceof SimpleName) {
				SimpleName simpleName = (SimpleName) child;
				simpleName.accept(this);
			}
			first = false;
		}
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(StringLiteral node) {
		// The literal's value is written exactly as stored.
		appendWithTraillingSpace(node.getValue());
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(TupleExpression node) {
		appendWithTraillingSpace("<");
		node.getExpressions().accept(this);
		appendWithTraillingSpace(">");
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(UnaryExpression node) {
		appendSpareBraket(true);
		node.getOperator().accept(this);
		node.getExpression().accept(this);
		appendSpareBraket(false);
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(UnaryOperator node) {
		appendWithTraillingSpace(node.getOperator().toString());
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Prints "[expr : filter | qualifiers] ". A filter takes precedence over a nested
	 * comprehension; at most one of the two follows ':'.
	 */
	public boolean visit(ArrayComprehension node) {
		appendWithoutLeadingSpace('[');
		node.getExpression().accept(this);
		if (node.getFilter()!=null){
			appendWithTraillingSpace(":");
			node.getFilter().accept(this);
		} 
		else if (node.getArrayComprehension() != null) {
			appendWithTraillingSpace(":");
			node.getArrayComprehension().accept(this);
		}
		if (node.getQualifiers()!=null){
			appendWithTraillingSpace("|");
			node.getQualifiers().accept(this);
		}
		appendWithoutLeadingSpace(']');
		appendSpace();
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Holds either an expression list or a list of nested extensions, which are tried in that
	 * order.
	 */
	public boolean visit(ArrayExtension node) {
		appendWithoutLeadingSpace('[');
		if (node.getExpressions()!=null)
			node.getExpressions().accept(this);
		else if (node.getArrayExtensionList()!=null){
			node.getArrayExtensionList().accept(this);
		}
		appendWithoutLeadingSpace(']');
		appendSpace();
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(ArrayVariableDeclaration node) {
		node.getType().accept(this);
		node.getIdentifier().accept(this);
		node.getDimensions().accept(this);
		if (node.getReferences() != null) {
			node.getReferences().accept(this);
		}
		// Only the first initializer present is written: expression, then extension, then
		// comprehension. With none of these, "= ..." is written for external data.
		if (node.getExpression()!=null){
			appendWithTraillingSpace("=");
			node.getExpression().accept(this);
		} else	if (node.getExtension()!=null){
			appendWithTraillingSpace("=");
			node.getExtension().accept(this);
		} else	if (node.getComprehension()!=null){
			appendWithTraillingSpace("=");
			node.getComprehension().accept(this);
		} else if (node.getExpression()!=null){
			appendWithTraillingSpace("=");
			node.getExpression().accept(this);
		} else if (node.isExternalData()){
			appendWithTraillingSpace("=");
			append("...");
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Visit Interval variable declaration
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(IntervalVariableDeclaration node) {
		appendWithTraillingSpace("dvar");
		appendWithTraillingSpace("interval");
		node.getIdentifier().accept(this);
		if (node.getDimensions()!=null)
			node.getDimensions().accept(this);
		
		// An assignment excludes every other clause. Otherwise the optional, in, size and
		// intensity clauses follow in that fixed order, each only when present.
		if (node.getAssignmentExpression()!=null){
			appendWithTraillingSpace("=");
			node.getAssignmentExpression().accept(this);
		} else {
			if (node.isOptional()){
				appendWithTraillingSpace("optional");
				if (node.getOptionalExpression()!=null){
					appendWithTraillingSpace("(");
					node.getOptionalExpression().accept(this);
					appendWithTraillingSpace(")");
				}
			}
			if (node.getRange()!=null) {
				appendWithTraillingSpace("in");
				node.getRange().accept(this);
			}
			if (node.getSize()!=null) {
				appendWithTraillingSpace("size");
				node.getSize().accept(this);
			}
			if (node.getIntensity()!=null) {
				appendWithTraillingSpace("intensity");
				node.getIntensity().accept(this);
			}
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Visit Sequence variable declaration
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(SequenceVariableDeclaration node) {
		appendWithTraillingSpace("dvar");
		appendWithTraillingSpace("sequence");
		node.getIdentifier().accept(this);
		if (node.getDimensions()!=null)
			node.getDimensions().accept(this);
		
		// The assignment form prints "= expr". The other form prints "in expr" and may be followed
		// by a types clause.
		if (node.isAssignement()){
			appendWithTraillingSpace("=");
			node.getExpression().accept(this);
		} else {
			appendWithTraillingSpace("in");
			node.getExpression().accept(this);

			if (node.getTypes() != null) {
				appendWithTraillingSpace("types");
				node.getTypes().accept(this);
			}
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Visit State function variable declaration
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(StateFunctionVariableDeclaration node) {
		appendWithTraillingSpace("stateFunction");
		node.getIdentifier().accept(this);
		if (node.getDimensions()!=null)
			node.getDimensions().accept(this);
		
		// The "with" clause is printed only when an expression is present.
		if (node.getExpression()!=null) {
			appendWithTraillingSpace("with");
			node.getExpression().accept(this);
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Utility method for visiting Decision variable definition and range
	 * declaration
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(DecisionVariableDeclaration node) {
 		// Prints "dexpr" or "dvar", then type, name, dimensions and either a range or "= expr";
 		// the range wins when both are set. The range's own visitor writes "in".
 		if (node.isDecisionExpression()) {
			appendWithTraillingSpace("dexpr");
		} else {
			appendWithTraillingSpace("dvar");
		}
		node.getType().accept(this);
		node.getIdentifier().accept(this);
		if (node.getDimensions()!=null)
			node.getDimensions().accept(this);
		
		if (node.getRange() != null) {
			node.getRange().accept(this);
		} else if (node.getExpression()!=null) {
			appendWithTraillingSpace("=");
			node.getExpression().accept(this);
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Prints "[q] ". The '[' removes the preceding space, so a name and its dimensions stay
	 * joined.
	 */
	public boolean visit(Dimension node) {
		appendWithoutLeadingSpace('[');
		if (node.getSimpleQualifier()!=null){
			node.getSimpleQualifier().accept(this);
		} else {
			node.getSimpleQualifierElement().accept(this);
		}
		appendWithoutLeadingSpace(']');
		appendSpace();
		return false;
	}

	/**
	 * The comma form prints one bracket pair, as in "[a, b]", by printing each dimension's content
	 * directly instead of calling visit(Dimension). The other form lets each dimension bracket
	 * itself, giving "x[a][b] ".
	 */
	public boolean visit(DimensionList node) {
		if (node.getWithComma()) {
			appendWithoutLeadingSpace('[');
			boolean first = true;
			for (OplNode child : node.getChildren()) {
				if (child instanceof Dimension) {
					Dimension dim = (Dimension) child;
					if (!first) {
						appendWithoutLeadingSpace(',');
						appendSpace();
					}
					if (dim.getSimpleQualifier() != null) {
						dim.getSimpleQualifier().accept(this);
					} else {
						dim.getSimpleQualifierElement().accept(this);
					}
				}
				first = false;
			}
			appendWithoutLeadingSpace(']');
			appendSpace();
		} else {
			for (OplNode child : node.getChildren())
				child.accept(this);
		}
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(IncludeDeclaration node) {
		appendWithTraillingSpace("include");
		// The file name is written exactly as stored.
		appendWithTraillingSpace(node.getIncludeFileName());
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(LiteralType node) {
		appendWithTraillingSpace(node.getName());
		// As for BinaryOperator, one written string that covers two source tokens costs an extra
		// step of the counter.
		if (node.getNbTokens()==2) {
			tokenIndex++;
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Starts from the platform formatter's default options and overrides the tab character,
	 * indentation size and tab size from setting.
	 */
	CodeFormatter createScriptFormatter(){
		Map<String, Comparable<?>> options = DefaultCodeFormatterConstants.getEclipseDefaultSettings();
		options.put(DefaultCodeFormatterConstants.FORMATTER_TAB_CHAR,setting.isIdentedWithSpace()?JavaScriptCore.SPACE:JavaScriptCore.TAB);
		options.put(DefaultCodeFormatterConstants.FORMATTER_INDENTATION_SIZE, Integer.toString(setting.getIdentationSize()));
		options.put(DefaultCodeFormatterConstants.FORMATTER_TAB_SIZE, Integer.toString(setting.getTabSize()));
		return ToolFactory.createCodeFormatter(options);		
	}
	
	/**
	 * Prints "main {", the formatted script, then "}". The brace and the script are written
	 * straight to out or through appendEOL, so script text neither advances tokenIndex nor
	 * receives comments.
	 */
	public boolean visit(MainBlock node) {
		appendWithTraillingSpace("main");
		appendOpenCurlyBracket();
		appendEOL();
		try {
			CodeFormatter formatter = createScriptFormatter();
			int start = 0;
			int length = node.getCode().length();
			// The whole code is formatted with an initial indentation level of 1, so the body sits
			// one level inside the braces.
			TextEdit edits = formatter.format (CodeFormatter.K_UNKNOWN, node.getCode(), start, length, 1, null);
			if (edits != null) {
				IDocument document= new Document(node.getCode());
				edits.apply(document);
				// The braces' own line breaks frame the code, so blank lines the formatter keeps
				// at its ends (beside a comment, or in an empty block) are dropped.
				String result = getResult(document, edits.getOffset(), edits.getLength()).replaceAll("^\\s*\n|\\s+$", "");
				out.append(result);
			} else {
				// With no edits, or on any exception, the code is written unformatted.
				out.append(node.getCode());
			}			
		} catch (Exception e) {
      e.printStackTrace();
      out.append(node.getCode());
    }
		// Makes sure the '}' starts on its own line. Because neither brace line goes through
		// appendEndOfLine, their two changes to the current-line count cancel out.
		if (out.charAt(out.length() - 1) != '\n') appendEOL();
		appendCloseCurlyBracket();
		appendEndOfNode(node);
		return false;
	}

	/**
	 * The keyword sits on its own line and the expression follows one level deeper, with no brace.
	 */
	public boolean visit(Objective node) {
		if (node.isMinimize()) {
			appendWithTraillingSpace("minimize");
		} else {
			appendWithTraillingSpace("maximize");
		}
		appendEndOfLine();
		nbOpenedCurlyBrackets++;
		node.getExpression().accept(this);
		appendEndOfNode(node);
		nbOpenedCurlyBrackets--;
		return false;
	}

	/**
	 * Prints "{expr | qualifiers} ". Its braces change the indentation counters just as block
	 * braces do.
	 */
	public boolean visit(SetComprehension node) {
		appendOpenCurlyBracket();
		node.getExpression().accept(this);
		appendWithTraillingSpace("|");
		node.getQualifiers().accept(this);
		appendCloseCurlyBracket();
		appendSpace();
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(SetExtension node) {
		appendOpenCurlyBracket();
		if (node.getExpressions()!=null)
			node.getExpressions().accept(this);
		appendCloseCurlyBracket();
		appendSpace();
		appendEndOfNode(node);
		return false;
	}

	/**
	 * The old syntax prints "setof(type)", and the new syntax prints "{type} "; an optional
	 * modifier comes first in both.
	 */
	public boolean visit(SetType node) {
		if (node.isOldSyntax()) {
			if (node.getModifier()!=null)
				node.getModifier().accept(this);
			appendWithTraillingSpace("setof");
			appendWithTraillingSpace("(");
			node.getNonArrayType().accept(this);
			appendWithTraillingSpace(")");
		} else {
			if (node.getModifier()!=null)
				node.getModifier().accept(this);
			appendOpenCurlyBracket();
			node.getNonArrayType().accept(this);
			appendCloseCurlyBracket();
			appendSpace();
		}
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(SetTypeModifier node) {
		appendWithTraillingSpace(node.getModifier().toString());
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Prints "item in expr", followed by ": filter" when a filter is set.
	 */
	public boolean visit(SimpleQualifier node) {
		node.getItem().accept(this);
		appendWithTraillingSpace("in");
		node.getExpression().accept(this);
		if (node.getFilter() != null) {
			appendWithTraillingSpace(":");
			node.getFilter().accept(this);
		}
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(SimpleQualifierElement node) {
		node.getExpression().accept(this);
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Same pattern as the other lists: ", " between children, and children of other types write
	 * nothing.
	 */
	public boolean visit(SimpleQualifierElementList node) {
		boolean first = true;
		for (OplNode child : node.getChildren()) {
			if (!first) {
				appendWithoutLeadingSpace(',');
				appendSpace();
			}
			if (child instanceof SimpleQualifierElement) {
				SimpleQualifierElement qualifier = (SimpleQualifierElement) child;
				qualifier.accept(this);
			}
			first = false;
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Written as "type name = expr", or "type name = ..." for external data, or just "type name"
	 * otherwise.
	 */
	public boolean visit(SimpleVariableDeclaration node) {
		node.getType().accept(this);
		node.getIdentifier().accept(this);
		if (node.getExpression()!=null) {
			appendWithTraillingSpace("=");
			node.getExpression().accept(this);
		} else 
			if (node.isExternalData()){
				appendWithTraillingSpace("=");
				appendWithTraillingSpace("...");
			}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Visit the TupleDefinition Tuple
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(TupleDefinition node) {
		// The old syntax uses "struct" and the new one "tuple". Each field goes on its own line
		// inside the braces.
		if (node.isOldSyntax()) {
			appendWithTraillingSpace("struct");
		} else {
			appendWithTraillingSpace("tuple");
		}
		node.getName().accept(this);
		appendOpenCurlyBracket();
		appendEndOfLine();
		TupleField[] fields = node.getFields();
		for (int i = 0; i < fields.length; i++) {
			fields[i].accept(this);
			appendEndOfLine();
		}
		appendCloseCurlyBracket();
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Visit the Tuple field definition
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(TupleField node) {
		// "key" is printed only before a key field.
		if (node.isKey()) {
			appendWithTraillingSpace("key");
		}
		node.getType().accept(this);
		node.getIdentifier().accept(this);
		if (node.getDimensions()!=null) {
			node.getDimensions().accept(this);
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Visit using declaration
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(UsingDeclaration node) {
		appendWithTraillingSpace("using");
		// An algorithm other than these two prints only "using".
		if (node.getAlgorithm() == UsingDeclaration.Algorithm.cp) {
			appendWithTraillingSpace("CP");
		} else if (node.getAlgorithm() == UsingDeclaration.Algorithm.cplex) {
			appendWithTraillingSpace("CPLEX");
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Spare brackets, when enabled, surround the whole conditional.
	 */
	public boolean visit(TernaryExpression node) {
		appendSpareBraket(true);
		node.getCondition().accept(this);
		appendWithTraillingSpace("?");
		node.getIfTrue().accept(this);
		appendWithTraillingSpace(":");
		node.getIfFalse().accept(this);
		appendSpareBraket(false);
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Visit Assert Node
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(Assert node) {
		// The constraint goes on the next line, one level deeper.
		appendWithTraillingSpace("assert");
		appendEndOfLine();
		nbOpenedCurlyBrackets++;
		node.getConstraint().accept(this);
		// The constraint ends its own line; a second line break would leave a blank line.
		if (out.charAt(out.length() - 1) != '\n') appendEndOfNode(node);
		nbOpenedCurlyBrackets--;
		return false;
	}


	/**
	 * Visit the IfThenElseConstraint Node
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(IfThenElseConstraint node) {
		// Each branch prints its own body; the else part is printed only when one is present.
		appendWithTraillingSpace("if");
		appendWithTraillingSpace("(");
		node.getCondition().accept(this);
		appendWithTraillingSpace(")");
		node.getIfTrue().accept(this);
		if (node.getIfFalse()!=null) {
			appendWithTraillingSpace("else");
			node.getIfFalse().accept(this);
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Visit the EmptyConstraint Node
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(EmptyConstraint node) {
		// Writes nothing but its end: a ';' if the node needs one and a line end at the top level.
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Visit the EmptyExpression Node
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(EmptyExpression node) {
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Visit the ParenthesisExpression Node
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(ParenthesisExpression node) {
		appendWithTraillingSpace("(");
		node.getExpression().accept(this);
		appendWithTraillingSpace(")");
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Visit the Reference Node
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(Reference node) {
		// Prints "ids in name".
		node.getIds().accept(this);
		appendWithTraillingSpace("in");
		node.getName().accept(this);
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Visit the ExpressionList
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(ExpressionList node) {
		// Children are separated by ", ". Each comma removes the space before it and adds one
		// after.
		boolean first = true;
		for (OplNode child : node.getChildren()) {
			if (!first) {
				appendWithoutLeadingSpace(',');
				appendSpace();
			}
			child.accept(this);
			first = false;
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Visit the DecisionVariableRange Node
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(DecisionVariableRange node) {
		// Always prints the "in" keyword before the range expression.
		appendWithTraillingSpace("in");
		node.getExpression().accept(this);
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Visit the Reference List
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(ReferenceList node) {
		// Prints "with" followed by the references, separated by commas.
		appendWithTraillingSpace("with");
		boolean first = true;
		for (OplNode child : node.getChildren()) {
			if (!first) {
				appendWithoutLeadingSpace(',');
				appendSpace();
			}
			child.accept(this);
			first = false;
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Visit Set Variable Declaration
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(SetVariableDeclaration node) {
		node.getType().accept(this);
		node.getIdentifier().accept(this);
		if (node.getReferences() != null) {
			node.getReferences().accept(this);
		}
		// Same initializer rule as simple variables: an expression first, then "= ..." for
		// external data.
		if (node.getExpression()!=null) {
			appendWithTraillingSpace("=");
			node.getExpression().accept(this);
		} else if (node.isExternalData()){
			appendWithTraillingSpace("=");
			appendWithTraillingSpace("...");
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Visit the Qualifier
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(Qualifier node) {
		// Either a whole simple qualifier, or an optionally ordered element list, then "in expr"
		// and an optional ": filter".
		if (node.getSimpleQualifier()!=null){
			node.getSimpleQualifier().accept(this);	
		} else {
			if (node.isOrdered()){
				appendWithTraillingSpace("ordered");
			}
			if (node.getSimpleQualifierElements()!=null){
				node.getSimpleQualifierElements().accept(this);
			}
			appendWithTraillingSpace("in");
			node.getExpression().accept(this);
			if (node.getFilter()!=null){
				appendWithTraillingSpace(":");
				node.getFilter().accept(this);
			}
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * @param node
	 * @return the JavascriptBlock of the element
	 */
	private JavascriptBlock getJavascriptBlock(OplNode node) {
		// Walks up the parent chain until it reaches a script block; returns null if it reaches
		// the root without finding one.
		if (node instanceof JavascriptBlock) {
			return (JavascriptBlock) node;
		} else {
			if (node.getParent() != null) {
				return getJavascriptBlock(node.getParent());
			}
		}		
		return null;
	}

	/**
	 * get Result
	 * @param document
	 * @param offset
	 * @param length
	 * @return
	 * @throws BadLocationException
	 */
	String getResult(IDocument document, int offset, int length) throws BadLocationException {
		// Extends the region backwards over spaces and tabs so that the indentation in front of
		// its first character is included. For example, offset 10 with two tabs at positions 8 and
		// 9 gives offset 8 and a length 2 longer.
		if (offset==0) return document.get(offset, length);
		char previousChar = document.getChar(offset-1);
		while ((previousChar ==' ' || previousChar =='\t') && offset != 0) {
			offset--;
			length++;
			if (offset != 0)
				previousChar=document.getChar(offset-1);
		}
		return document.get(offset, length);
	}

	/**
	 * Formats only this statement's range within the source of the whole enclosing block, so the
	 * formatter sees the statement in its context.
	 */
	public boolean visit(JavascriptStatement node) {
		JavascriptBlock block = getJavascriptBlock(node.getParent());
		ASTNode astNode = node.getAstNode();
		JavaScriptUnit astRoot = (JavaScriptUnit)astNode.getRoot();
		try {
			CodeFormatter formatter = createScriptFormatter();
			int start = astNode.getStartPosition();
			int length = astNode.getLength();
			int first = astRoot.firstLeadingCommentIndex(astNode);
			// When the statement has a leading comment, the range starts at that comment so it is
			// formatted and written too. A statement at 40 with length 10 and a comment at 30
			// becomes start 30, length 20.
			if (first!=-1) {
				Comment comment = (Comment)astRoot.getCommentList().get(first);
				start = comment.getStartPosition();
				length = length + astNode.getStartPosition()-start; 
			}
			TextEdit edits = formatter.format (CodeFormatter.K_UNKNOWN, block.getCode(), start, length, 1, null);
			if (edits != null) {
				IDocument document= new Document(block.getCode());
				edits.apply(document);
				String result = getResult(document, edits.getOffset(), edits.getLength());
				out.append(result);
			} else {
				out.append(block.getCode());
			}			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (MalformedTreeException e) {
			e.printStackTrace();
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Visit execute Block
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(ExecuteBlock node) {
		// Same layout as the main block, with an optional block name after "execute".
		appendWithTraillingSpace("execute");
		if (node.hasName()){
			appendWithTraillingSpace(node.getName());
		}		
		appendOpenCurlyBracket();
		appendEOL();
		try {
			CodeFormatter formatter = createScriptFormatter();
			int start = 0;
			int length = node.getCode().length();
			TextEdit edits = formatter.format (CodeFormatter.K_UNKNOWN, node.getCode(), start, length, 1, null);
			if (edits != null) {
				IDocument document= new Document(node.getCode());
				edits.apply(document);
				// The braces' own line breaks frame the code, so blank lines the formatter keeps
				// at its ends (beside a comment, or in an empty block) are dropped.
				String result = getResult(document, edits.getOffset(), edits.getLength()).replaceAll("^\\s*\n|\\s+$", "");
				out.append(result);
			} else {
				out.append(node.getCode());
			}			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			out.append(node.getCode());
		} catch (MalformedTreeException e) {
			e.printStackTrace();
			out.append(node.getCode());
		} catch (BadLocationException e) {
			e.printStackTrace();
			out.append(node.getCode());
		}
		if (out.charAt(out.length() - 1) != '\n') appendEOL();
		appendCloseCurlyBracket();
		appendEndOfNode(node);
		return false;
	}

	/**
	 * The constraints are written one after another; each ends its own line.
	 */
	public boolean visit(ConstraintList node) {
		for (OplNode child: node.getChildren()){
			child.accept(this);
		}
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(QualifierList node) {
		boolean first = true;
		for (OplNode child: node.getChildren()){
			if (!first) {
				appendWithoutLeadingSpace(',');
				appendSpace();
			}
			child.accept(this);
			first = false;
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Opens its own lines: "{" ends a line and so does "}", with the constraints between them.
	 */
	public boolean visit(BooleanBlock node) {
		appendOpenCurlyBracket();
		appendEndOfLine();
		node.getConstraints().accept(this);
		appendCloseCurlyBracket();
		appendEndOfLine();
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Prints "all [range..*] (qualifiers) expr". ".." and "*" are two separate appends, so they
	 * count as two tokens.
	 */
	public boolean visit(AllExpression node) {
		appendWithTraillingSpace("all");
		if (node.getRangeExpression()!=null){
			appendWithoutLeadingSpace('[');
			node.getRangeExpression().accept(this);
			if (node.isWithStar()){
				append("..");
				append("*");
			}
			appendWithoutLeadingSpace(']');
			appendSpace();
		}
		appendWithTraillingSpace("(");
		node.getQualifiers().accept(this);
		appendWithTraillingSpace(")");
		node.getExpression().accept(this);
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(ArrayExtensionList node) {
		boolean first = true;
		for (OplNode child: node.getChildren()){
			if (!first) {
				appendWithoutLeadingSpace(',');
				appendSpace();
			}
			child.accept(this);
			first = false;
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * The operator and the trailing expression are each optional; the parenthesised qualifiers are
	 * always printed.
	 */
	public boolean visit(AggregateExpression node) {
		if (node.getAggregateOperator()!=null){
			node.getAggregateOperator().accept(this);
		}
		appendWithTraillingSpace("(");
		node.getQualifiers().accept(this);
		appendWithTraillingSpace(")");
		if (node.getExpression()!=null){
			node.getExpression().accept(this);
		}
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(ConstraintsBlock node) {
		// "subject" and "to" are appended separately and count as two tokens.
		if (node.isSubjectTo()){
			appendWithTraillingSpace("subject");
			appendWithTraillingSpace("to");
		} else {
			appendWithTraillingSpace("constraints");
		}
		appendOpenCurlyBracket();
		appendEndOfLine();
		if (node.getConstraints()!=null){
			node.getConstraints().accept(this);
			// An empty list adds one more line end, leaving a blank line between the braces.
			if (!node.getConstraints().hasChildren()){
				appendEndOfLine();
			}
		}
		appendCloseCurlyBracket();
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(PiecewiseFunctionDefinition node) {
		appendWithTraillingSpace("piecewise");
		visitLinearFunctionDefinition(node);
		if (node.getOffset()!=null)
			node.getOffset().accept(this);
		appendEndOfNode(node);
		// The counter takes one more step with nothing written. Inside a LinearFunctionExpression
		// this step is taken back before the argument is printed.
		tokenIndex++;
		return false;
	}

	public boolean visit(StepwiseFunctionDefinition node) {
		appendWithTraillingSpace("stepwise");
		visitLinearFunctionDefinition(node);
		appendEndOfNode(node);
		tokenIndex++;
		return false;
	}

	/**
	 * Prints "(qualifiers)" when present, then a brace block holding the pieces and the last
	 * slope.
	 */
	private void visitLinearFunctionDefinition(LinearFunctionDefinition node){
		if (node.getQualifiers()!=null){
			appendWithTraillingSpace("(");
			node.getQualifiers().accept(this);
			append(")");
		}
		appendOpenCurlyBracket();
		appendEndOfLine();
		node.getPieces().accept(this);
		node.getLastSlope().accept(this);
		appendCloseCurlyBracket();
	}

	/**
	 * Pieces are separated only by a space, since each piece ends with its own ';'.
	 */
	public boolean visit(PieceList node) {
		boolean first = true;
		for (OplNode child: node.getChildren()){
			if (!first) {
				appendSpace();
			}
			child.accept(this);
			first = false;
		}
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Prints "slope -> break;".
	 */
	public boolean visit(Piece node) {
		node.getSlope().accept(this);
		appendWithTraillingSpace("->");
		node.getBreak().accept(this);
		appendWithoutLeadingSpace(';');
		appendEndOfNode(node);
		return false;
	}

	/**
	 * Prints "(x,y)": the comma removes the space before it and adds none after.
	 */
	public boolean visit(Offset node) {
		appendWithTraillingSpace("(");
		node.getX().accept(this);
		appendWithoutLeadingSpace(',');
		node.getY().accept(this);
		append(")");
		appendEndOfNode(node);
		return false;
	}

	public boolean visit(LinearFunctionExpression node) {
		node.getFunctionDefinition().accept(this);
		// Takes back the extra step the function definition added, before the argument expression
		// is printed.
		tokenIndex--;
		node.getExpression().accept(this);
		appendEndOfNode(node);
		return false;
	}
}
