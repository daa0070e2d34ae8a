package ilog.odms.ide.opllang.ast.parser;

import lpg.runtime.ParseTable;

/**
 * Each getter returns one of the fixed constants below, so the values must agree with the table
 * arrays and with the symbol numbers in OPLParsersym.
 */
public class OPLParserprs implements ParseTable, OPLParsersym {

	public final static short baseCheck[] = BaseCheck.baseCheck;

	/**
	 * Interface fields are implicitly static and final, so each array is built once, when its
	 * interface is first used. The class field only aliases it. The array contents can still be
	 * written, and any write is seen by every user of the table.
	 */
	public interface BaseCheck {
		final short baseCheck[] = begin$baseCheck();
	}

	public final static char lhs[] = OPLParserprs.baseAction;

	/**
	 * These counts must stay consistent. For example, NUM_SYMBOLS = NT_OFFSET + NUM_NONTERMINALS =
	 * 113 + 102 = 215, and ERROR_SYMBOL equals NT_OFFSET.
	 */
	public final static int

			ERROR_SYMBOL = 113, SCOPE_UBOUND = 44, SCOPE_SIZE = 45, MAX_NAME_LENGTH = 32, NUM_STATES = 303, NT_OFFSET = 113, LA_STATE_OFFSET = 4328, MAX_LA = 2, NUM_RULES = 268, NUM_NONTERMINALS = 102, NUM_SYMBOLS = 215, SEGMENT_SIZE = 8192, START_STATE = 3108,

			IDENTIFIER_SYMBOL = 0,

			EOFT_SYMBOL = 106,

			EOLT_SYMBOL = 5, ACCEPT_ACTION = 4059, ERROR_ACTION = 4060;

	public final static boolean BACKTRACK = true;

	public final int getErrorSymbol() {
		return ERROR_SYMBOL;
	}

	public final int getScopeUbound() {
		return SCOPE_UBOUND;
	}

	public final int getScopeSize() {
		return SCOPE_SIZE;
	}

	public final int getMaxNameLength() {
		return MAX_NAME_LENGTH;
	}

	public final int getNumStates() {
		return NUM_STATES;
	}

	public final int getNtOffset() {
		return NT_OFFSET;
	}

	public final int getLaStateOffset() {
		return LA_STATE_OFFSET;
	}

	public final int getMaxLa() {
		return MAX_LA;
	}

	public final int getNumRules() {
		return NUM_RULES;
	}

	public final int getNumNonterminals() {
		return NUM_NONTERMINALS;
	}

	public final int getNumSymbols() {
		return NUM_SYMBOLS;
	}

	public final int getSegmentSize() {
		return SEGMENT_SIZE;
	}

	public final int getStartState() {
		return START_STATE;
	}

	public final int getStartSymbol() {
		return lhs(0);
	}

	public final int getIdentifier_SYMBOL() {
		return IDENTIFIER_SYMBOL;
	}

	@Override
	public final int getEoftSymbol() {
		return EOFT_SYMBOL;
	}

	public final int getEoltSymbol() {
		return EOLT_SYMBOL;
	}

	public final int getAcceptAction() {
		return ACCEPT_ACTION;
	}

	public final int getErrorAction() {
		return ERROR_ACTION;
	}

	public final boolean isValidForParser() {
		return true;
	}

	public final boolean getBacktrack() {
		return BACKTRACK;
	}

	public interface IsNullable {
		final byte isNullable[] = begin$isNullable();

		static byte[] begin$isNullable() {
			// The size is NUM_SYMBOLS + 1, so indexes 0..215 are valid. Every entry set here is at
			// least NT_OFFSET, so only nonterminals are nullable and all terminals read as 0.
			byte[] isNullable = new byte[216];
			isNullable[164] = 1;
			isNullable[165] = 1;
			isNullable[171] = 1;
			isNullable[190] = 1;
			isNullable[198] = 1;
			isNullable[200] = 1;
			isNullable[201] = 1;
			isNullable[202] = 1;
			isNullable[204] = 1;
			isNullable[205] = 1;
			isNullable[207] = 1;
			isNullable[208] = 1;
			isNullable[209] = 1;
			isNullable[210] = 1;
			isNullable[211] = 1;
			isNullable[212] = 1;
			return isNullable;
		}
	}

	public final static byte isNullable[] = IsNullable.isNullable;

	/**
	 * An index outside 0..215 throws ArrayIndexOutOfBoundsException.
	 */
	public final boolean isNullable(int index) {
		return isNullable[index] != 0;
	}

	public interface ProsthesesIndex {
		final byte prosthesesIndex[] = begin$prosthesesIndex();

		static byte[] begin$prosthesesIndex() {
			// The size is NUM_NONTERMINALS + 1. Entries 1..102 are filled and index 0 stays 0.
			// Values are stored as bytes, so any value above 127 would read back as negative.
			byte[] prosthesesIndex = new byte[103];
			prosthesesIndex[1] = 48;
			prosthesesIndex[2] = 69;
			prosthesesIndex[3] = 70;
			prosthesesIndex[4] = 71;
			prosthesesIndex[5] = 74;
			prosthesesIndex[6] = 75;
			prosthesesIndex[7] = 76;
			prosthesesIndex[8] = 77;
			prosthesesIndex[9] = 78;
			prosthesesIndex[10] = 79;
			prosthesesIndex[11] = 80;
			prosthesesIndex[12] = 102;
			prosthesesIndex[13] = 68;
			prosthesesIndex[14] = 61;
			prosthesesIndex[15] = 63;
			prosthesesIndex[16] = 64;
			prosthesesIndex[17] = 66;
			prosthesesIndex[18] = 67;
			prosthesesIndex[19] = 59;
			prosthesesIndex[20] = 58;
			prosthesesIndex[21] = 56;
			prosthesesIndex[22] = 54;
			prosthesesIndex[23] = 53;
			prosthesesIndex[24] = 52;
			prosthesesIndex[25] = 51;
			prosthesesIndex[26] = 49;
			prosthesesIndex[27] = 50;
			prosthesesIndex[28] = 3;
			prosthesesIndex[29] = 16;
			prosthesesIndex[30] = 91;
			prosthesesIndex[31] = 92;
			prosthesesIndex[32] = 93;
			prosthesesIndex[33] = 94;
			prosthesesIndex[34] = 44;
			prosthesesIndex[35] = 43;
			prosthesesIndex[36] = 41;
			prosthesesIndex[37] = 24;
			prosthesesIndex[38] = 32;
			prosthesesIndex[39] = 81;
			prosthesesIndex[40] = 65;
			prosthesesIndex[41] = 23;
			prosthesesIndex[42] = 42;
			prosthesesIndex[43] = 73;
			prosthesesIndex[44] = 98;
			prosthesesIndex[45] = 29;
			prosthesesIndex[46] = 39;
			prosthesesIndex[47] = 88;
			prosthesesIndex[48] = 95;
			prosthesesIndex[49] = 96;
			prosthesesIndex[50] = 97;
			prosthesesIndex[51] = 25;
			prosthesesIndex[52] = 72;
			prosthesesIndex[53] = 26;
			prosthesesIndex[54] = 28;
			prosthesesIndex[55] = 99;
			prosthesesIndex[56] = 30;
			prosthesesIndex[57] = 86;
			prosthesesIndex[58] = 82;
			prosthesesIndex[59] = 83;
			prosthesesIndex[60] = 90;
			prosthesesIndex[61] = 6;
			prosthesesIndex[62] = 7;
			prosthesesIndex[63] = 8;
			prosthesesIndex[64] = 9;
			prosthesesIndex[65] = 10;
			prosthesesIndex[66] = 11;
			prosthesesIndex[67] = 12;
			prosthesesIndex[68] = 13;
			prosthesesIndex[69] = 14;
			prosthesesIndex[70] = 15;
			prosthesesIndex[71] = 17;
			prosthesesIndex[72] = 18;
			prosthesesIndex[73] = 19;
			prosthesesIndex[74] = 20;
			prosthesesIndex[75] = 21;
			prosthesesIndex[76] = 22;
			prosthesesIndex[77] = 27;
			prosthesesIndex[78] = 31;
			prosthesesIndex[79] = 46;
			prosthesesIndex[80] = 47;
			prosthesesIndex[81] = 55;
			prosthesesIndex[82] = 57;
			prosthesesIndex[83] = 60;
			prosthesesIndex[84] = 62;
			prosthesesIndex[85] = 84;
			prosthesesIndex[86] = 85;
			prosthesesIndex[87] = 87;
			prosthesesIndex[88] = 89;
			prosthesesIndex[89] = 100;
			prosthesesIndex[90] = 101;
			prosthesesIndex[91] = 2;
			prosthesesIndex[92] = 4;
			prosthesesIndex[93] = 5;
			prosthesesIndex[94] = 33;
			prosthesesIndex[95] = 34;
			prosthesesIndex[96] = 35;
			prosthesesIndex[97] = 36;
			prosthesesIndex[98] = 37;
			prosthesesIndex[99] = 38;
			prosthesesIndex[100] = 40;
			prosthesesIndex[101] = 45;
			prosthesesIndex[102] = 1;
			return prosthesesIndex;
		}
	}

	public final static byte prosthesesIndex[] = ProsthesesIndex.prosthesesIndex;

	public final int prosthesesIndex(int index) {
		return prosthesesIndex[index];
	}

	public interface IsKeyword {
		/**
		 * The size is NT_OFFSET + 1, covering symbols 0..113. No entry is ever set, so isKeyword
		 * returns false for every valid index.
		 */
		final byte isKeyword[] = new byte[114];

	}

	public final static byte isKeyword[] = IsKeyword.isKeyword;

	public final boolean isKeyword(int index) {
		return isKeyword[index] != 0;
	}

}
