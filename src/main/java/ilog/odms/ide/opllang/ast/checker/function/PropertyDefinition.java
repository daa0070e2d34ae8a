package ilog.odms.ide.opllang.ast.checker.function;

import ilog.odms.ide.opllang.ast.checker.types.OplType;
import ilog.odms.ide.opllang.ast.checker.types.OplUndefinedType;

/**
 * Represents a property of a class definition
 */
public class PropertyDefinition {

    /**
     * The return type is undefined and the id is 0 until they are set.
     */
    public PropertyDefinition(final String name) {
        this.name = name;
        this.returnType = OplUndefinedType.getInstance();
    }

    /**
     * Indicates whether or not the property is ignored.
     * 
     * @return true if it is ignored, false otherwise.
     */
    public boolean isIgnored() {
        return this.isIgnored;
    }

    /**
     * Indicates whether or not the properties is deprecated
     * 
     * @return true if it is deprecated, false otherwise.
     */
    public boolean isDeprecated() {
        return this.isDeprecated;
    }

    /**
     * Gets the javadocs of the property
     * 
     * @return the JavaDoc.
     */
    public String getJavaDoc() {
        return this.javaDoc;
    }

    /**
     * Sets the javadocs of the property
     * 
     * @param javadoc
     *            the javadoc to set
     */
    public void setJavaDoc(final String javadoc) {
        // The flags are recomputed only for non-empty javadoc. A null or empty value keeps the
        // previous flags while still replacing the stored text.
        this.javaDoc = javadoc;
        if (javadoc != null && javadoc.length() > 0) {
            // These are plain substring tests, so "@ignored" also sets the ignored flag.
            this.isIgnored = javadoc.contains("@ignore");
            this.isDeprecated = javadoc.contains("@deprecated");
        }
    }

    /**
     * Gets the property name
     * 
     * @return String
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets the id.
     * 
     * @param id
     *            The id to set.
     */
    public void setId(final int id) {
        this.id = id;
    }

    /**
     * Gets the id.
     * 
     * @return int
     */
    public int getId() {
        return this.id;
    }

    /**
     * 
     * @param type
     *            the type to set
     */
    public void setReturnType(final OplType type) {
        this.returnType = type;
    }

    /**
     * 
     * @return the return type
     */
    public OplType getReturnType() {
        return this.returnType;
    }

    private final String name;
    private OplType returnType;
    private String javaDoc = null;
    private boolean isIgnored = false;
    private boolean isDeprecated = false;
    private int id = 0;

    @Override
    public String toString() {
        // A property "size" of type int prints as "size:   =>  int", with the type shown through
        // its own toString.
        final StringBuffer buff = new StringBuffer();
        buff.append(getName()).append(": ");
        buff.append("  =>  ").append(getReturnType());
        return buff.toString();
    }
}
