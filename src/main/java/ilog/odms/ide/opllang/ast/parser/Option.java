package ilog.odms.ide.opllang.ast.parser;

/**
 * The command line of Main: the model file name, and -dumpTokens to list the tokens too.
 */
public class Option {

	private String fileName;

	private boolean dumpTokens;

	public Option(String[] args) {
		for (String arg : args) {
			if (arg.equals("-dumpTokens")) { //$NON-NLS-1$
				dumpTokens = true;
			} else {
				fileName = arg;
			}
		}
		if (fileName == null) {
			throw new IllegalArgumentException("usage: Main [-dumpTokens] file.mod"); //$NON-NLS-1$
		}
	}

	public String getFileName() {
		return fileName;
	}

	public boolean dumpTokens() {
		return dumpTokens;
	}
}
