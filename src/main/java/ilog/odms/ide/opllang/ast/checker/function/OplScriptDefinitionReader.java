/*
 * Loads predefined function and class definitions from two XML resources into the function, class
 * and type tables of a shared ResolverContext. read() parses the predefined file and then the main
 * file. Each pass reads top-level function elements first, then registers every class by name,
 * then fills in class methods and properties. Type strings resolve through getType and
 * getScalarType, which fall back to the class table and then to the undefined type. Ids come from
 * ResolverContext.NextPredefinedElementId in reading order, and errors are printed rather than
 * thrown.
 */
package ilog.odms.ide.opllang.ast.checker.function;

import ilog.odms.ide.opllang.ast.checker.ResolverContext;
import ilog.odms.ide.opllang.ast.checker.types.OplAnonymousTupleType;
import ilog.odms.ide.opllang.ast.checker.types.OplType;
import ilog.odms.ide.opllang.ast.checker.types.OplUndefinedType;
import ilog.odms.ide.opllang.ast.checker.types.OplVoidType;
import ilog.odms.ide.opllang.ast.checker.types.TypesDoesNotExistsException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.FileLocator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OplScriptDefinitionReader {

    /**
     * Resource names are resolved relative to this class's package by getResource in the
     * constructor.
     */
    private final String AST_XML_FILE = "ast.xml";
    private final String PREDEFINED_AST_XML_FILE  ="predefined-ast.xml";
    /**
     * Stays null when the file URL conversion fails; reading a null URL raises an exception inside
     * read's catch, so nothing from that file is loaded.
     */
    private URL fileURL;
    private URL predefinedFileURL;

    private final ResolverContext context;
    private final String FUNCTION_TAG = "function";
    private final String METHOD_TAG = "method";
    private final String CLASS_TAG = "class";
    private final String NAME_TAG = "name";
    private final String TYPE_TAG = "type";
    private final String ARGUMENT_TAG = "argument";
    /**
     * Marks a signature as taking a variable number of arguments; an absent attribute parses as
     * false.
     */
    private final String VARIABLE_TAG = "isVar";// variables arguments
    private final String IS_MULTI_DIM_TAG = "isMultiDim";
    private final String IS_PROPERTY_TAG = "isProperty";
    private final String IS_CONSTRUCTOR_TAG = "isConstructor";
    private final String IS_GLOBAL_TAG = "isGlobal";
    private final String JAVADOC_TAG = "javaDoc";
    private final String CONTEXT_TAG = "context";
    /**
     * Besides allow, deny and denyname child elements of a context, ALLOW_TAG is the kind given to
     * every class method signature in readClass.
     */
    public final static String ALLOW_TAG = "allow";
    public final static String DENY_TAG = "deny";
    public final static String DENYNAME_TAG = "denyname";

    /**
     * Only locates the two files, converting bundle resource URLs to file URLs through
     * FileLocator; no parsing happens until read() is called.
     */
    public OplScriptDefinitionReader(ResolverContext resolverContext) {
        final URL url = OplScriptDefinitionReader.class.getResource(AST_XML_FILE);
        try {
            this.fileURL = FileLocator.toFileURL(url);
        } catch (IOException e) {
            e.printStackTrace();
            this.fileURL = null;
        }
        final URL predefinedUrl = OplScriptDefinitionReader.class.getResource(PREDEFINED_AST_XML_FILE);
        try {
            this.predefinedFileURL = FileLocator.toFileURL(predefinedUrl);
        } catch (IOException e) {
            e.printStackTrace();
            this.predefinedFileURL = null;
        }

        this.context = resolverContext;

    }

    /**
     * The predefined file goes first, so classes it registers are already in the class table when
     * the main file's functions are read, and its elements receive the lower ids.
     */
    public void read() throws FileNotFoundException {
        this.read(predefinedFileURL);
        this.read(fileURL);
    }
    /**
     * 
     * @param file
     *            the URL of the xml file to read
     * @throws FileNotFoundException
     */

    public void read(URL file) throws FileNotFoundException {

        // The single catch covers setup, parsing and table filling. Any failure is printed and
        // ends this file's read, but entries added before the failure stay in the tables.
        try {
            final DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities or DTDs
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // setFeature throws if the parser does not support a feature, which would also abort
            // this read through the catch.
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            final DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

            Document doc = null;
            // The stream is closed in the finally block even when parsing fails.
            final InputStream stream = file.openConnection().getInputStream();
            try {
                doc = dBuilder.parse(stream);
            } finally {
                stream.close();
            }

            // optional, but recommended
            doc.getDocumentElement().normalize();
            // getElementsByTagName returns matching descendants at any depth in document order, so
            // nested function elements are read too.
            final NodeList functionList = doc.getElementsByTagName(FUNCTION_TAG);
            for (int i = 0; i < functionList.getLength(); i++) {

                final Node functionNode = functionList.item(i);
                readFunction(functionNode);

            }

            // The first pass registers an empty ClassDefinition for every class element before any
            // class body is read. Method argument and return types can then name classes declared
            // later in the same file. Functions above were read before this, so their types only
            // see classes from an earlier file.
            final NodeList classeList = doc.getElementsByTagName(CLASS_TAG);
            for (int i = 0; i < classeList.getLength(); i++) {
                final Node classNode = classeList.item(i);

                if (classNode.getNodeType() == Node.ELEMENT_NODE) {
                    final Element classElement = (Element) classNode;
                    final String className = classElement.getAttribute(NAME_TAG);

                    final ClassDefinition classs = new ClassDefinition(normalizeName(className));
                    classs.setId(ResolverContext.NextPredefinedElementId());
                    this.context.getClassTable().put(classs.getName(), classs);
                }
            }
            // The second pass fills in the methods and properties of the classes registered above.
            for (int i = 0; i < classeList.getLength(); i++) {
                final Node classNode = classeList.item(i);
                readClass(classNode);
            }

        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one FunctionDefinition from a function element's attributes. Its argument list
     * becomes the first signature, and each context child adds further signatures.
     */
    private void readFunction(final Node functionNode) {
        if (functionNode.getNodeType() != Node.ELEMENT_NODE) {
            return;
        }
        final Element functionElement = (Element) functionNode;
        final String name = functionElement.getAttribute(NAME_TAG);

        // A missing type attribute gives an empty string, which getType looks up as a scalar type
        // name.
        final String type = functionElement.getAttribute(TYPE_TAG);
        final boolean isVarArg = Boolean.parseBoolean(functionElement.getAttribute(VARIABLE_TAG));

        boolean isGlobal = false;
        if (functionElement.hasAttribute(IS_GLOBAL_TAG)) {
            isGlobal = Boolean.parseBoolean(functionElement.getAttribute(IS_GLOBAL_TAG));
        }
        boolean isMultiDim = false;
        if (functionElement.hasAttribute(IS_MULTI_DIM_TAG)) {
            isMultiDim = Boolean.parseBoolean(functionElement.getAttribute(IS_MULTI_DIM_TAG));
        }

        String javaDoc = null;
        if (functionElement.hasAttribute(JAVADOC_TAG)) {
            javaDoc = functionElement.getAttribute(JAVADOC_TAG);
        }

        final FunctionDefinition function = new FunctionDefinition(normalizeName(name));
        function.setGlobal(isGlobal);

        function.setReturnType(getType(type));
        final ArrayList<OplType> args = readArguments(functionElement);
        function.getSignature().add(args);
        function.getSignature().setVarArg(isVarArg);
        function.getSignature().setMultiDim(isMultiDim);
        function.getSignature().setJavaDoc(javaDoc);

        // deal with context elements
        final NodeList contextList = functionElement.getElementsByTagName(CONTEXT_TAG);
        for (int i = 0; i < contextList.getLength(); i++) {

            final Node contextNode = contextList.item(i);
            if (contextNode.getNodeType() == Node.ELEMENT_NODE) {

                final Element contextElement = (Element) contextNode;
                final String contextname = contextElement.getAttribute(NAME_TAG);
                // allow' or 'deny' node are enclosed in the context
                // element
                final NodeList list = contextElement.getChildNodes();
                // Each child node of a context produces one addContext call. Element children pass
                // their tag name as the kind with their argument list. Any other node, such as
                // whitespace text, passes null kind and arguments. For example, a context holding
                // one allow element between two whitespace runs makes three calls: text, allow,
                // text.
                for (int j = 0; j < list.getLength(); j++) {
                    final Node node = list.item(j);
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        final Element exceptionNode = (Element) node;
                        final ArrayList<OplType> arguments = readArguments(exceptionNode);
                        function.addContext(contextname, exceptionNode.getNodeName(), arguments, isVarArg, isMultiDim);
                    } else {// defaultAllow value
                        function.addContext(contextname, null, null, isVarArg, isMultiDim);
                    }
                }

            }

        }

        // The id is taken after all contexts are added, just before the function is published in
        // the function table.
        function.setId(ResolverContext.NextPredefinedElementId());
        this.context.getFunctionTable().add(function);

    }

    /**
     * Finds the ClassDefinition that read() registered in its first pass under the same normalized
     * name.
     */
    private void readClass(final Node classNode) {
        if (classNode.getNodeType() != Node.ELEMENT_NODE) {
            return;
        }
        final Element classElement = (Element) classNode;
        final String className = classElement.getAttribute(NAME_TAG);
        final ClassDefinition classs = this.context.getClassTable().get(normalizeName(className));
        boolean isGlobal = false;
        if (classElement.hasAttribute(IS_GLOBAL_TAG)) {
            isGlobal = Boolean.parseBoolean(classElement.getAttribute(IS_GLOBAL_TAG));
        }
        // A class without an isGlobal attribute is recorded as not global.
        classs.setGlobal(isGlobal);
        final NodeList methodList = classElement.getElementsByTagName(METHOD_TAG);
        for (int i = 0; i < methodList.getLength(); i++) {

            final Node methodNode = methodList.item(i);
            if (methodNode.getNodeType() == Node.ELEMENT_NODE) {

                final Element functionElement = (Element) methodNode;
                final String functionName = functionElement.getAttribute(NAME_TAG);
                final String type = functionElement.getAttribute(TYPE_TAG);
                // getAttribute returns an empty string rather than null for a missing attribute,
                // so javadoc here is never null.
                final String javadoc = functionElement.getAttribute(JAVADOC_TAG);
                boolean isProperty = false;

                if (functionElement.hasAttribute(IS_PROPERTY_TAG)) {
                    isProperty = Boolean.parseBoolean(functionElement.getAttribute(IS_PROPERTY_TAG));
                }
                boolean isConstructor = false;

                if (functionElement.hasAttribute(IS_CONSTRUCTOR_TAG)) {
                    isConstructor = Boolean.parseBoolean(functionElement.getAttribute(IS_CONSTRUCTOR_TAG));
                }

                // Properties keep the raw name, while methods are stored under a normalized name.
                if (isProperty == true) {
                    final PropertyDefinition property = new PropertyDefinition(functionName);
                    property.setId(ResolverContext.NextPredefinedElementId());
                    property.setJavaDoc(javadoc);
                    property.setReturnType(getType(type));
                    classs.add(property);
                } else {
                    final boolean isVarArg = Boolean.parseBoolean(functionElement.getAttribute(VARIABLE_TAG));
                    // Method elements with the same name merge into one definition, each adding
                    // another overload signature. The return type and constructor flag come from
                    // the first element only.
                    FunctionDefinition function = classs.functions.get(functionName);

                    if (function == null) {
                        function = new FunctionDefinition(normalizeName(functionName));
                        function.setId(ResolverContext.NextPredefinedElementId());
                        function.setIsConstructor(isConstructor);
                        // A method with an empty type attribute returns void.
                        if (type.length() != 0) {
                            function.setReturnType(getType(type));
                        } else {
                            function.setReturnType(OplVoidType.getInstance());
                        }

                        classs.add(function);
                    }

                    final ArrayList<OplType> args = readArguments(functionElement);
                    // Every class method signature is an allow entry with no context name and
                    // multiDim always false.
                    final FunctionSignature signature = function.addContext(null, ALLOW_TAG, args, isVarArg, false);
                    signature.setJavaDoc(javadoc);

                    // Constructor signatures whose javadoc carries this marker are flagged as
                    // ignored.
                    if (isConstructor == true && javadoc != null
                            && (javadoc.contains("@ilog.undocumented.constructor"))) {
                        signature.setIgnored(true);
                    }

                }

            }

        }

    }

    /**
     * Reads argument1, argument2 and onward, stopping at the first missing index. For example,
     * argument1="int", argument2="float", argument4="string" yields [int, float], because
     * argument3 is absent. If a type comes back undefined, the raw name is retried in the class
     * table unless it literally names the undefined type.
     */
    ArrayList<OplType> readArguments(final Element functionElement) {
        final ArrayList<OplType> args = new ArrayList<OplType>();
        for (int i = 1; functionElement.hasAttribute(ARGUMENT_TAG + i); i++) {
            final String argumentType = functionElement.getAttribute(ARGUMENT_TAG + i);

            final OplType type = getType(argumentType);

            if (type == OplUndefinedType.getInstance() && !argumentType.equals(OplUndefinedType.getInstance().getName())
                    && this.context.getClassTable().containsKey(argumentType)) {

                args.add(this.context.getClassTable().get(argumentType).getOplType());
            } else {
                args.add(type);
            }
        }
        return args;
    }

    /**
     * Turns entity text that is still escaped after parsing into angle brackets. For example,
     * "tuple&lt;int&gt;" becomes "tuple<int>".
     */
    private String normalizeName(String name) {
        // replaceAll treats these patterns as regular expressions, but they contain no special
        // characters, so they match literally.
        name = name.replaceAll("&lt;", "<");
        name = name.replaceAll("&gt;", ">");
        return name;
    }

    /**
     * Dispatches on the shape of the name after normalization. "{string}" takes the text up to the
     * first '}' and returns a set of string. "<...>" returns the anonymous tuple type. "int[]"
     * returns an array of int, as does "arrayof_int". "dexpr float" returns a decision variable
     * type of float, or null if the type table throws. Anything else is looked up as a scalar.
     */
    private OplType getType(String typeName) {

        OplType returnValue = null;
        typeName = normalizeName(typeName);
        if (typeName.startsWith("{")) {

            // A '{' with no '}' makes substring throw, which ends the whole file read in read's
            // catch.
            final String itemTypeName = typeName.substring(1, typeName.indexOf('}'));
            returnValue = this.context.getTypeTable().getSetType(getScalarType(itemTypeName));
        } else if (typeName.startsWith("<")) {
            returnValue = OplAnonymousTupleType.getInstance();
        } else if (typeName.indexOf('[') != -1) {
            final String itemTypeName = typeName.substring(0, typeName.indexOf('['));
            returnValue = this.context.getTypeTable().getArrayType(getScalarType(itemTypeName));

        } else if (typeName.indexOf("arrayof_") == 0) {
            final String itemTypeName = typeName.substring("arrayof_".length());
            returnValue = this.context.getTypeTable().getArrayType(getScalarType(itemTypeName));
        } else if (typeName.indexOf("dexpr ") == 0) {
            final String itemTypeName = typeName.substring("dexpr ".length());
            try {
                returnValue = this.context.getTypeTable().getDecisionVariableType(getScalarType(itemTypeName));
            } catch (final TypesDoesNotExistsException e) {
            }
        } else {
            returnValue = getScalarType(typeName);
        }
        return returnValue;
    }

    /**
     * Looks up the trimmed name in the type table. On failure it tries the untrimmed name in the
     * class table and otherwise returns the undefined type.
     */
    private OplType getScalarType(final String typeName) {
        OplType returnValue = null;
        try {
            returnValue = this.context.getTypeTable().get(typeName.trim());
        } catch (final TypesDoesNotExistsException e) {
            returnValue = OplUndefinedType.getInstance();
            if (!typeName.equals(OplUndefinedType.getInstance().getName()) && this.context.getClassTable().containsKey(typeName)) {

                returnValue = this.context.getClassTable().get(typeName).getOplType();
            }
        }
        return returnValue;
    }

}
