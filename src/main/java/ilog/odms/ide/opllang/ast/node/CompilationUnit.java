/*
 * Serves as the tree root, built either from a pair of tokens or from a whole lexical stream, and
 * holds the Scope assigned to the unit, which stays null until setScope is called.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;

import lpg.runtime.ILexStream;
import lpg.runtime.IToken;

/**
 * Represents the root element for the AST.
 */
public class CompilationUnit extends OplNode {

	// the associated scope
	private Scope scope = null;

	public CompilationUnit(IToken leftIToken, IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public CompilationUnit(ILexStream lexStream) {
		super(lexStream);
	}

	@Override
	protected int getNodeType0() {
		return COMPILATION_UNIT;
	}

	@Override
	protected void accept0(ASTVisitor visitor) {
		if (visitor.visit(this)) {
			// Children are entered through their own accept method, not acceptChild as in the
			// other nodes shown, and are walked in the order getChildren returns them.
			for (OplNode node : getChildren()) {
				node.accept(visitor);
			}
		}
		visitor.endVisit(this);
	}

	public void setScope(Scope aScope) {
		this.scope = aScope;
	}

	@Override
	public Scope getScope() {
		return this.scope;
	}

}
