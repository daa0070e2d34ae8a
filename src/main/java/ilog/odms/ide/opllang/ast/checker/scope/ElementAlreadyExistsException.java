package ilog.odms.ide.opllang.ast.checker.scope;

/**
 * Exception to signal an element already exists in a scope.
 *
 */
public class ElementAlreadyExistsException extends Exception {
    /**
     * Carries no message or identifier; the caller must track which name clashed.
     */
    private static final long serialVersionUID = 1L;

}
