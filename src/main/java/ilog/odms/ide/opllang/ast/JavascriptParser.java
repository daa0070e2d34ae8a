package ilog.odms.ide.opllang.ast;

import org.eclipse.wst.jsdt.core.dom.AST;
import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;

/**
 * Parses the text of an execute or main block with JSDT.
 */
public class JavascriptParser {

	public static JavaScriptUnit parse(char[] source) {
		org.eclipse.wst.jsdt.core.dom.ASTParser parser = org.eclipse.wst.jsdt.core.dom.ASTParser.newParser(AST.JLS3);
		parser.setKind(org.eclipse.wst.jsdt.core.dom.ASTParser.K_COMPILATION_UNIT);
		parser.setSource(source);
		return (JavaScriptUnit) parser.createAST(null);
	}
}
