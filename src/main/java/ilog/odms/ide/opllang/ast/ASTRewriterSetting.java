package ilog.odms.ide.opllang.ast;

/**
 * The setting for the indentation
 */
public class ASTRewriterSetting {
	/**
	 * Defaults are a two-space indent, tab width two, indenting with spaces and 80-character
	 * lines.
	 */
	private int _identationSize = 2;
	private int _tabSize = 2;
	private boolean _identWithSpaces = true;
	private int _maxLineLength = 80;

	private boolean _addSpareEndOfLine = true;
	private boolean _addSpareBraketsonExpressions = false;

	public ASTRewriterSetting() {
	}

	/**
	 * This constructor leaves the line length and the spare line and bracket flags at their
	 * defaults.
	 */
	public ASTRewriterSetting(boolean indentWithSpaces, int tabSize, int indentationSize) {
		_identWithSpaces = indentWithSpaces;
		_identationSize = indentationSize;
		_tabSize = tabSize;
	}

	public int getIdentationSize() {
		return _identationSize;
	}

	public int getTabSize() {
		return _tabSize;
	}

	public boolean isIdentedWithSpace() {
		return _identWithSpaces;
	}

	/**
	 * Create a spare line at the end of a statement or declaration
	 * 
	 * @return
	 */
	public boolean addSpareEndOfLine() {
		return _addSpareEndOfLine;
	}

	/**
	 * Add spare bracket in complex expression
	 * 
	 * @return
	 */
	public boolean addSpareBraketsonExpressions() {
		return _addSpareBraketsonExpressions;
	}

	/**
	 * Maximal character per line
	 * 
	 * @return
	 */
	public int getMaxCharPerLineTab() {
		// This reads the same field that setMaxLineLength writes.
		return _maxLineLength;
	}

	/**Max Character per line
	 * 
	 * @param val
	 */
	public void setMaxLineLength(int val) {
		_maxLineLength = val;
	}
}
