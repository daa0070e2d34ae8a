package ilog.odms.ide.opllang.ast.checker.types;

/**
 * Special class for decision variable.
 * 
 */
public class OplDecisionVariableType extends OplType {
    /**
     * Prefix of the type
     */
    private final static String NAME = "dvar ";

    /**
     * The wrapped value type. OplIntType and OplFloatType unwrap to it, so "dvar int"
     * perfect-matches int.
     */
    private final OplType target;

    /**
     * Constructor from an internal data type. For example
     * <code>dvar boolean x</code>, target is Boolean, and name is
     * <code>dvar boolean</code>
     * 
     * @param target
     *            target type.
     */
    public OplDecisionVariableType(OplType target) {
        super(createName(target.getName()));
        this.target = target;
        setOplClass("IloNumVar");
    }

    @Override
    public boolean isDecisionVariable() {
        return true;
    }

    /**
     * Creates a name for the decision variable type. For example for internal
     * name "int" we create "dvar int".
     * 
     * @param name
     *            internal name.
     * @return decision variable name.
     */
    public static String createName(String name) {
        // Example: "int" gives "dvar int"; the prefix already ends with a space.
        return NAME + name;
    }

    public OplType getTargetType() {
        return target;
    }
}
