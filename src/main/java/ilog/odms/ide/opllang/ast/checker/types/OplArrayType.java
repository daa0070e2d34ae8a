package ilog.odms.ide.opllang.ast.checker.types;

/**
 * OPL array type.
 *
 */
public class OplArrayType extends OplCollectionType {

	/**
	 * OPL array type
	 * 
	 * @param itemType
	 */
	public OplArrayType(OplType itemType) {
		super(createName(itemType), itemType);
	}

	/**
	 * OPL array type
	 * 
	 * @param name
	 * @param itemType
	 */
	public OplArrayType(String name, OplType itemType) {
		super(name, itemType);
	}

	/**
	 * Create the name of the array.
	 * 
	 * @param current
	 * @return
	 */
	public static String createName(OplType current) {
		// Example: item "int" gives "int[]"; an array of that gives "int[][]".
		return current.getName() + "[]";
	}

	/**
	 * Gets the number of dimension of this array <code>int[]</code> gives 1,
	 * <code>int[][]</code> gives 2, and so one.
	 * 
	 * @return the number of dimension.
	 */
	public int getNbDimensions() {
		// Counts only nested OplArrayType levels, so an array of sets gives 1.
		if (getItemType() instanceof OplArrayType) {
			return 1 + ((OplArrayType) getItemType()).getNbDimensions();
		}
		return 1;
	}

}
