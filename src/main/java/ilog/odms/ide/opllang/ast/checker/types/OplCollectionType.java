package ilog.odms.ide.opllang.ast.checker.types;

/**
 * OPL collection type
 * 
 */
public class OplCollectionType extends OplType {
    private final OplType itemType;

    public OplCollectionType(String name, OplType itemType) {
        super(name);
        this.itemType = itemType;
        // Default OPL class. OplSetType and OplRangeIntType overwrite it after this constructor
        // runs.
        setOplClass("IloMap");
    }

    public OplType getItemType() {
        return itemType;
    }

    /**
     * Gets the innermost item type of nested collections.
     * 
     * @return the innermost item type.
     */
    public OplType getTargetItemType() {
        // Recurses while this object is an instance of the item's class. A set of sets of int
        // gives int, but an array of sets stops at the set.
        if (itemType.getClass().isInstance(this)) {
            return ((OplCollectionType) itemType).getTargetItemType();
        }
        return getItemType();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isCompatibleWith(OplType candidate) {
        // is candidate an instance of this
        if (this.getClass().isInstance(candidate)) {
            // candidate castable to collection type
            // compare item types
            if (isPerfectMatch(candidate)
                    || getItemType().isCompatibleWith(
                            ((OplCollectionType) candidate).getItemType())) {
                // Item check is directional: a set of float accepts a set of int, because float
                // accepts int.
                return true;
            }
            return false;
        } else {
            // Candidates of another class use OplType's rule.
            return super.isCompatibleWith(candidate);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object o) {
        // o must not be null. Equality needs the same runtime class and equal item types; names
        // are not compared.
        if (o.getClass() == this.getClass()) {
            return ((OplCollectionType) o).getItemType().equals(getItemType());
        }
        return false;

    }

}
