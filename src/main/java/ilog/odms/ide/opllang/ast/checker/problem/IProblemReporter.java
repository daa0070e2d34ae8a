package ilog.odms.ide.opllang.ast.checker.problem;

/**
 * Interface for errors reporting.
 * 
 */
public interface IProblemReporter {
    /**
     * Adds an error to the problem reported.
     * 
     * @param error
     *            Error message
     */
    void reportError(ErrorMessage error);

}
