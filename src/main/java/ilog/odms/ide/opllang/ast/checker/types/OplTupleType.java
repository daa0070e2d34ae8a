/*
 * Models a tuple type whose field names and types come from the inherited scoped storage, read
 * through size, getFieldName and getFieldType. Two tuples are compatible when they have the same
 * field count and each field type is compatible in order. Anonymous tuples are made by a factory
 * that gives each a unique generated name, and that name prefix is what the printing code tests to
 * hide the tuple name and field names.
 */
package ilog.odms.ide.opllang.ast.checker.types;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

public class OplTupleType extends AbstractScopedOplType {
	
	/**
	 * Syntax node where the tuple was declared; it stays null until setDeclarationNode is called,
	 * which anonymous tuples never do here.
	 */
	private SimpleName declarationNode = null;
	
	public void setDeclarationNode(SimpleName declarationNode) {
		this.declarationNode = declarationNode;
	}
	
	@Override
	public boolean isCompatibleWith(OplType candidate) {
		// Checks structure, not names: a tuple with fields int,float matches another with
		// int,float under any names, while one with a third field fails the size check at once.
		if ((candidate instanceof OplTupleType) && (((OplTupleType) candidate).size() == size())) {
			if (this == candidate)
				return true;
			OplTupleType candidateTuple = (OplTupleType) candidate;
			for (int i = 0; i < size(); i++) {
				// Each field is checked in the direction this field against the candidate field,
				// so the result depends on each field type's own isCompatibleWith rule.
				if (!getFieldType(i).isCompatibleWith(candidateTuple.getFieldType(i)))
					return false;
			}
			return true;
		}
		return false;
	}
	
	@Override
	public String printDetails() {
		StringBuffer buff = new StringBuffer();
		// Named tuples print as, for example, Point: <x:int,y:int> for fields x and y with types
		// named int, while anonymous ones print only <int,int>.
		if (!getName().startsWith("anonymous_tuple_")) {
			buff.append(getName());
			buff.append(": ");
		}
		buff.append(printFields());
		return buff.toString();
	}
	
	protected String printFields() {
		StringBuffer buff = new StringBuffer("<");
		boolean isAnonymous = getName().startsWith("anonymous_tuple_");
		boolean isFirst = true;
		for (int i = 0; i < size(); i++) {
			if (!isFirst) {
				buff.append(',');
			}
			isFirst = false;
			if (!isAnonymous) {
				buff.append(getFieldName(i));
				buff.append(':');
			}
			buff.append(getFieldType(i).getName());
		}
		buff.append('>');
		return buff.toString();
	}
	
	/**
	 * Shared by every table, so each call gives anonymous_tuple_0, then anonymous_tuple_1, and so
	 * on, keeping generated names distinct.
	 */
	private static int nextAnonymousIndex = 0;
	public static OplTupleType createAnonymousTuple() {
		return new OplTupleType("anonymous_tuple_" + (nextAnonymousIndex++), new Scope(null));
	}
	
	public SimpleName getDeclarationNode() {
		return declarationNode;
	}
	
	public OplTupleType(String name, Scope scope) {
		super(name, scope);
		setOplClass("IloTuple");
	}
}
