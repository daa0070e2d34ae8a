/*
 * Set collection type: it matches other sets item by item, and its OPL class depends on whether
 * the items are tuples.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class OplSetType extends OplCollectionType {

    public OplSetType(OplType itemType) {
        super(createName(itemType), itemType);
        // Runs after the collection constructor has set IloMap, so the set-specific class replaces
        // it.
        oplClassInit(itemType);
    }

    /**
     * Set of <name>
     * 
     * @param name
     * @param itemType
     */
    public OplSetType(String name, OplType itemType) {
        super(name, itemType);
        oplClassInit(itemType);
    }

    public static String createName(OplType current) {
        // For example, an int item type gives "setof_int".
        return "setof_" + current.getName();
    }

    @Override
    public boolean isPerfectMatch(OplType candidate) {
        if (candidate instanceof OplSetType) {
            // A set whose item type is the void singleton matches every set. Otherwise the items
            // must match perfectly, so setof_int accepts setof_int+ because int accepts int+.
            if (((OplSetType) candidate).getItemType() == OplVoidType
                    .getInstance()) {
                return true;
            } 
            return getItemType().isPerfectMatch(
                        ((OplSetType) candidate).getItemType());
            
        }
        return super.isPerfectMatch(candidate);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String printDetails() {
        // For example, "{int}" for a set of int.
        return "{" + getItemType().getName() + "}";
    }

    protected void oplClassInit(OplType itemType) {
        if (itemType instanceof OplTupleType) {
            setOplClass("IloTupleSet");
        } else {
            setOplClass("IloDiscreteDataCollection");
        }
    }

}
