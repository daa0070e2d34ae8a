/*
 * Reformats the part of a parsed OPL document that a selection covers, and reports which range of
 * the original text the new text replaces. format trims the selection and asks findNodes for the
 * run of sibling nodes it spans. It then prints those nodes through an ASTRewriter seeded with the
 * first node's comments, token position and indentation depth. findNodes uses findNodeWithComments
 * to find the deepest node under the start and findLastNode to find the deepest node under the
 * end. getStartLocationWithComment widens each node's start to its leading comment, so a selection
 * that begins inside that comment still reaches the node.
 */
package ilog.odms.ide.opllang.ast;

import ilog.odms.ide.opllang.ast.node.CompilationUnit;
import ilog.odms.ide.opllang.ast.node.JavascriptBlock;
import ilog.odms.ide.opllang.ast.node.Location;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.javascript.JavascriptStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.jsdt.core.dom.ASTNode;
import org.eclipse.wst.jsdt.core.dom.Comment;
import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;

public class ASTFormatter {

	/**
	 * Immutable replacement: text is the new content, and offset and length are the original range
	 * it replaces, in document character offsets.
	 */
	public static class ASTFormatterResult {
		private final String text;
		private final int offset;
		private final int length;

		public ASTFormatterResult(String text, int offset, int length) {
			this.text = text;
			this.offset = offset;
			this.length = length;
		}

		public String getText() {
			return text;
		}

		public int getOffset() {
			return offset;
		}

		public int getLength() {
			return length;
		}

	}

	/**
	 * Formats the nodes covered by the selected text.
	 *
	 * @param parser The parser holding the AST.
	 * @param originalText The whole document text.
	 * @param selectedOffset The selection offset.
	 * @param selectedLength The selection length.
	 * @param selectedText The selected text.
	 * @param settings The formatter settings, may be null.
	 * @return The formatted text with the replaced range, or null if nothing was found.
	 */
	public static ASTFormatterResult format(ASTParser parser, String originalText, int selectedOffset, int selectedLength, String selectedText, ASTRewriterSetting settings) {
		ASTFormatterResult result = null;

		String trimmedText = selectedText.trim();

		// A blank or whitespace-only selection yields null without touching the parser.
		if (trimmedText.length() > 0) {
			// shrink the selection so that it starts at the first non-whitespace char
			int index = selectedText.indexOf(trimmedText.charAt(0));

			// Because trim only strips the ends, the first occurrence of the trimmed text's first
			// character is its start: for "  x = 1 " at offset 10, index is 2, giving offset 12
			// and length 5.
			selectedOffset += index;

			selectedLength = trimmedText.length();
			selectedText = trimmedText;

			OplNode[] nodes = findNodes(parser.getAST(), selectedOffset, selectedLength);

			// Null is also returned when no node covers the trimmed range.
			if (nodes.length > 0) {
				StringBuffer out = new StringBuffer();
				ASTRewriter eltPrinter = new ASTRewriter(out);

				if (settings != null) {
					eltPrinter.setSetting(settings);
				}

				// comment directly preceding the first node
				OplNode.Comment comment = findCommentBefore(nodes[0]);
				// Either branch yields the same value, because findCommentBefore only returns a
				// comment whose token index is the first node's token index minus one.
				int tokenIndex = (comment != null) ? comment.getTokenIndex() : nodes[0].getTokenIndex() - 1;

				eltPrinter.setComments(nodes[0].getComments());
				eltPrinter.setTokenIndex(tokenIndex);

				// start from the first node, including its leading comment
				int offset = getStartLocationWithComment(nodes[0]).getOffset();

				// length ends at the last node
				int length = nodes[nodes.length - 1].getEndLocation().getOffset() - offset + 1;

				// compute indentation level
				int nodeOffset = nodes[0].getStartLocation().getOffset();
				// On the first line lastIndexOf returns -1, so the substring then starts at 0;
				// every character between the line start and the node counts as indentation,
				// whitespace or not.
				int previousEOL = originalText.lastIndexOf('\n', nodeOffset);
				String indentation = originalText.substring(previousEOL + 1, nodeOffset);
				// Depth is the indentation width in tab strings, rounded down: 9 characters with a
				// 4-character tab string give 2 open brackets.
				int nbBrackets = indentation.length() / eltPrinter.tabString.length();

				// Zero depth leaves the rewriter's own starting depth in place.
				if (nbBrackets > 0) {
					eltPrinter.setNbOpenedCurlyBrackets(nbBrackets);
				}

				// All nodes print into the one buffer, so their output is concatenated in document
				// order.
				for (OplNode node : nodes) {
					node.accept(eltPrinter);
				}

				// The replaced range runs from the first node's leading comment through the last
				// node's inclusive end offset, so a start of 10 and an end of 24 give length 15;
				// the printed text is trimmed of surrounding whitespace.
				result = new ASTFormatterResult(out.toString().trim(), offset, length);
			}

		}

		return result;
	}

	/**
	 * Returns the comment anchored to the token just before the node's first token, or null. The
	 * early break relies on comments being listed in ascending token order, and the list is used
	 * without a null check.
	 */
	private static OplNode.Comment findCommentBefore(OplNode node) {
		List<OplNode.Comment> comments = node.getComments();
		int nodeToken = node.getTokenIndex();
		for (int i = 0; i < comments.size(); i++) {
			OplNode.Comment comment = comments.get(i);
			int commentToken = comment.getTokenIndex();
			if (nodeToken == commentToken + 1) {
				return comment;
			}
			if (commentToken + 1 > nodeToken) {
				break;
			}
		}
		return null;
	}

	/**
	 * Returns the comment anchored just before the node if there is one; otherwise, for a
	 * JavaScript statement, the first leading comment in the embedded JavaScript AST; otherwise
	 * the node's own start.
	 */
	private static Location getStartLocationWithComment(OplNode node) {
		List<OplNode.Comment> comments = node.getComments();

		if (comments != null) {
			// find comment before node
			OplNode.Comment comment = findCommentBefore(node);
			if (comment != null) {
				return comment.getStartLocation();
			}
		}

		// javascript statements keep their comments in the embedded javascript AST
		if (node instanceof JavascriptStatement) {
			JavascriptStatement statement = (JavascriptStatement) node;
			ASTNode astNode = statement.getAstNode();
			JavaScriptUnit astRoot = (JavaScriptUnit) astNode.getRoot();
			int first = astRoot.firstLeadingCommentIndex(astNode);
			if (first != -1) {
				Comment comment = (Comment) astRoot.getCommentList().get(first);
				// JavaScript positions are relative to the embedded unit, so the gap between
				// comment and statement there is subtracted from the statement's document offset:
				// a statement at 200, JS node at 30 and comment at 20 give 190. Only the offset is
				// meaningful; line and column are 0.
				return new Location(0, 0, statement.getStartLocation().getOffset() - (astNode.getStartPosition() - comment.getStartPosition()));
			}
		}

		return node.getStartLocation();
	}

	// finds the deepest child containing the offset (comments included)
	private static OplNode findNodeWithComments(OplNode node, int offset) {
		// Skips children until one whose span contains offset, counting its leading comment and an
		// inclusive end; with none it returns null, so the caller keeps the parent.
		Iterator<OplNode> iterator = node.getChildren().iterator();
		OplNode current;
		do {
			if (!iterator.hasNext()) {
				return null;
			}
			current = iterator.next();
		} while (getStartLocationWithComment(current).getOffset() > offset || offset > current.getEndLocation().getOffset());
		// Children of a JavaScript block are not descended into, so a statement there is the
		// deepest result.
		if (current.getParent() instanceof JavascriptBlock) {
			return current;
		}
		OplNode possible = findNodeWithComments(current, offset);
		return (possible != null) ? possible : current;
	}

	/**
	 * Returns the deepest, last node in document order that starts at or before end, descending
	 * into each such child; null when no child starts that early.
	 */
	private static OplNode findLastNode(OplNode ast, int offset, int end) {
		OplNode lastNode = null;

		for (OplNode current : ast.getChildren()) {
			int currentStartOffset = current.getStartLocation().getOffset();

			if (currentStartOffset <= end) {
				OplNode possible = findLastNode(current, offset, end);
				lastNode = (possible != null) ? possible : current;
			} else if (currentStartOffset > end) {
				return lastNode;
			}
		}
		return lastNode;
	}

	/**
	 * Scans the top-level children once: the first whose commented span contains offset gives the
	 * deepest start node, and each child from there on that starts by endOffset refines the
	 * deepest end node.
	 */
	private static OplNode[] findNodes(OplNode ast, int offset, int length) {
		ArrayList<OplNode> array = new ArrayList<OplNode>();
		OplNode firstNode = null;
		OplNode lastNode = null;
		// endOffset is inclusive: offset 12 and length 5 give 16.
		int endOffset = offset + length - 1;
		for (OplNode current : ast.getChildren()) {
			int currentStartOffset = getStartLocationWithComment(current).getOffset();
			int currentEndOffset = current.getEndLocation().getOffset();
			if ((firstNode == null) && (currentStartOffset <= offset) && (offset <= currentEndOffset)) {
				OplNode possible = findNodeWithComments(current, offset);
				firstNode = (possible != null) ? possible : current;
			}
			if ((firstNode != null) && (currentStartOffset <= endOffset)) {
				OplNode possible = findLastNode(current, offset, endOffset);
				lastNode = (possible != null) ? possible : current;
			} else if (currentStartOffset > endOffset) {
				break;
			}
		}
		if ((firstNode != null) && (lastNode != null)) {
			int firstDepth = firstNode.getDepth();
			int lastDepth = lastNode.getDepth();
			// Both nodes are lifted to the same depth, then lifted together until they are the
			// same node or one of them sits directly under the compilation unit.
			for (; firstDepth > lastDepth; firstDepth--) {
				firstNode = firstNode.getParent();
			}
			for (; lastDepth > firstDepth; lastDepth--) {
				lastNode = lastNode.getParent();
			}
			// climb up to the common level
			for (; (firstNode != lastNode) && !(firstNode.getParent() instanceof CompilationUnit) && !(lastNode.getParent() instanceof CompilationUnit); firstNode = firstNode.getParent(), lastNode = lastNode.getParent()) {
			}
		}
		if ((firstNode != null) && (firstNode.getParent() != null)) {
			// Collects firstNode's siblings from firstNode through lastNode; if lastNode is not
			// met after it, collection runs to the last sibling, and a single node results when
			// both are the same.
			for (OplNode node : firstNode.getParent().getChildren()) {
				if (node == firstNode) {
					array.add(node);
					if ((lastNode == null) || (lastNode == firstNode)) {
						break;
					}
				} else if (!array.isEmpty()) {
					array.add(node);
					if (node == lastNode) {
						break;
					}
				}
			}
		} else if (firstNode != null) {
			// A node without a parent is returned alone; with no start node the array is empty.
			array.add(firstNode);
		}
		return array.toArray(new OplNode[array.size()]);
	}

}
