package ilog.odms.ide.opllang.ast.checker.scope;

import ilog.odms.ide.opllang.ast.node.OplNode;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * List of declared elements
 * 
 */
public class Scope {

    /**
     * Scoped elements
     */
    private final Map<String, OplNode> elements;
    /**
     * Scoped elements keep also the ordering
     */
    private final ArrayList<String> orderedElements;
    /**
     * Parent Scope
     */
    private final Scope parent;

    /**
     * Nesting depth: 0 for a root scope, parent's level plus 1 otherwise. It is used only in
     * toString output.
     */
    private final int level;

    /**
     * Default constructor
     */
    public Scope() {
        this(null);
    }

    /**
     * Constructor with parent scope.
     * 
     * @param parent
     */
    public Scope(Scope parent) {
        super();
        // Hashtable rejects null keys and values, so identifiers and nodes passed to add must be
        // non-null.
        elements = new Hashtable<String, OplNode>();
        orderedElements = new ArrayList<String>();
        this.parent = parent;

        if (parent == null) {
            level = 0;
        } else
            level = parent.getLevel() + 1;

    }

    /**
     * Adds a new element.
     * 
     * @param identifier
     *            identifier
     * @param node
     *            node
     * @throws ElementAlreadyExistsException
     *             thrown if element already exists.
     */
    public void add(String identifier, OplNode node)
            throws ElementAlreadyExistsException {
        // Only this scope is checked, so a name may shadow one declared in a parent scope.
        if (elements.containsKey(identifier)) {
            throw new ElementAlreadyExistsException();
        }
        elements.put(identifier, node);
        // Records declaration order, which the map does not keep; getElements and copy rely on it.
        orderedElements.add(identifier);
    }

    /**
     * Lookups for an identifier
     * 
     * @param identifier
     *            identifier string
     * @return the node for this identifier.
     */
    public OplNode lookup(String identifier) {
        // The nearest scope that declares the name wins. Returns null if no scope in the chain has
        // it.
        OplNode node = elements.get(identifier);
        if (node == null && getParent() != null) {
            node = getParent().lookup(identifier);
        }
        return node;
    }

    /**
     * Gets the elements of the scope.
     * 
     * @return Set of elements
     */
    public String[] getElements() {
        // Returns a new array in declaration order; changing it does not affect the scope.
        return orderedElements
                .toArray(new String[orderedElements.size()]);
    }

    /**
     * Gets the number of elements in the scope (without the parents).
     * 
     * @return number of elements in the scope.
     */
    public int size() {
        // Equals getElements().length, because add keeps the map and the list in step.
        return elements.size();
    }

    @Override
    public String toString() {

        StringBuffer buf = new StringBuffer("Scope:\n");
        buf.append(internalToString());
        return buf.toString();

    }

    /**
     * Example: a child holding "x" under a root holding "a" gives "1: [ x  ] \n0: [ a  ] ".
     */
    private String internalToString() {
        StringBuffer buf = new StringBuffer();
        buf.append(level);
        buf.append(": [ ");
        for (String name : orderedElements) {
            buf.append(name).append(" ");
        }

        buf.append(" ] ");

        if (getParent() != null) {
            buf.append("\n");
            buf.append(getParent().internalToString());
        }
        return buf.toString();
    }

    /**
     * Gets the parent scope (could be null).
     * 
     * @return the parnt scope.
     */
    public Scope getParent() {
        return parent;
    }

    private int getLevel() {
        return level;
    }

    /**
     * Copy of this scope's elements with new parent
     * 
     * @param parent
     * @return the copy
     */
    public Scope copy(Scope parent) {
        // Shallow copy: the same node objects are shared. The copy's level follows the given
        // parent, and entries of this scope's own parents are not copied.
        Scope copy = new Scope(parent);
        for (String s : orderedElements) {
            copy.orderedElements.add(s);
        }
        for (Map.Entry<String, OplNode> e : elements.entrySet()) {
            copy.elements.put(e.getKey(), e.getValue());
        }
        return copy;
    }
}
