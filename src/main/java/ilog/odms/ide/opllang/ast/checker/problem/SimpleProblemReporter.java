/*
 * Reports each error by printing one line to standard output: its range as
 * startLine:startColumn-endLine:endColumn, then a space, then the formatted message.
 */
package ilog.odms.ide.opllang.ast.checker.problem;

public class SimpleProblemReporter implements IProblemReporter {

    @Override
    public void reportError(ErrorMessage error) {

        System.out
                .println(printLocation(error) + " " + error.getMessage());

    }

    /**
     * Builds the same range text as ErrorMessage.printLocation, for example "3:5-3:12".
     */
    private String printLocation(ErrorMessage error) {
        StringBuffer result = new StringBuffer("");
        result.append(error.getStartLocation().getLine());
        result.append(":");
        result.append(error.getStartLocation().getColumn());
        result.append("-");
        result.append(error.getEndLocation().getLine());
        result.append(":");
        result.append(error.getEndLocation().getColumn());
        return result.toString();
    }

}
