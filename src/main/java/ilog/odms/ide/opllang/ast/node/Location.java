package ilog.odms.ide.opllang.ast.node;

/**
 * A position in a model file: line and column as LPG gives them (1-based), and the character
 * offset. Two locations are equal when all three values are.
 */
public class Location {

	private final int line;

	private final int column;

	private final int offset;

	public Location() {
		this(0, 0, 0);
	}

	public Location(int line, int column, int offset) {
		this.line = line;
		this.column = column;
		this.offset = offset;
	}

	public int getLine() {
		return line;
	}

	public int getColumn() {
		return column;
	}

	public int getOffset() {
		return offset;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Location)) {
			return false;
		}
		Location other = (Location) obj;
		return line == other.line && column == other.column && offset == other.offset;
	}

	@Override
	public int hashCode() {
		return (line * 31 + column) * 31 + offset;
	}

	@Override
	public String toString() {
		return line + ":" + column + " (" + offset + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
