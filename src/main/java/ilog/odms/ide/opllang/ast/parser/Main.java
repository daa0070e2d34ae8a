/*
 * A command-line driver that lexes and parses one OPL file and prints the resulting tree. The
 * steps run in order. The lexer's message handler is attached first, then the parser is built over
 * the lexer's stream. The lexer fills the parser's token stream, and tokens are dumped if the
 * option asks for it. The AST builder is installed before parser(5) runs.
 */
package ilog.odms.ide.opllang.ast.parser;

import ilog.odms.ide.opllang.ast.ASTParserMessageHandler;
import ilog.odms.ide.opllang.ast.checker.problem.SimpleProblemReporter;
import ilog.odms.ide.opllang.ast.node.ASTBuilder;
import ilog.odms.ide.opllang.ast.node.IASTBuilder;
import ilog.odms.ide.opllang.ast.node.OplNode;

/**
 * Main program for testing.
 */
public class Main {

	public Main() {
	}

	public static void main(final String [] args) {
		try {
			Option option = new Option(args);
			
			OPLLexer lex = new OPLLexer(option.getFileName());
			lex.getILexStream().setMessageHandler(new ASTParserMessageHandler(new SimpleProblemReporter()));
		    OPLParser p = new OPLParser(lex.getILexStream());
		    
			// process input file
		    lex.lexer(p.getIPrsStream());

			if (option.dumpTokens()) {
		        System.out.println("\n****Output Tokens: \n");
                p.getIPrsStream().dumpTokens();
			}
			
			IASTBuilder builder = new ASTBuilder();
		    p.setASTBuilder(builder);
		    
			// A null result means no tree was built. "****Failure" is printed and nothing else.
			OplNode ast = p.parser(5);
			if (ast == null) {
				System.out.println("****Failure");
			}
			if (ast != null) {
				printTree(ast, 0);
			}
			
		} catch (Exception e) {
			System.err.println(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Prints the tree depth first, one node per line. Each line is indented three spaces per level
	 * and shows the node's class name and hash code. Null children are skipped.
	 */
	private static void printTree(final OplNode currentNode, int offset) {
		System.out.println("");
		System.out.print(indent(offset) + " " + currentNode.getClass().getName()+ "  " + currentNode.hashCode());
		
		for (final OplNode o: currentNode.getChildren()) {
			if (o != null) printTree(o, offset + 1);
		}
	}
	
	/**
	 * An indentation facility ...
	 * 
	 * @param offset
	 *            indentation level, three spaces per level
	 * @return an indentation string
	 */
	private static String indent(final int offset) {
		StringBuffer str = new StringBuffer();
		for (int i = 0; i < offset; i++) {
			str.append("   ");
		}
		return str.toString();
	}
}
