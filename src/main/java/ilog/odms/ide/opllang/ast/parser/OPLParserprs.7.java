package ilog.odms.ide.opllang.ast.parser;

import lpg.runtime.ParseTable;

/**
 * Every instance reads the same static tables, and no accessor changes them. Only the arrays
 * themselves can be written, through their shared references.
 */
public class OPLParserprs implements ParseTable, OPLParsersym
{

    /**
     * Each table field refers to the array held by another class; Java assigns array references
     * without copying. An element written through any of these names changes the table for all
     * parser instances.
     */
    public static final short[] baseCheck = BaseCheck.baseCheck;

    public static final char[] baseAction = BaseAction.baseAction;

    /**
     * termCheck is a byte array, so each check entry is a value from -128 to 127. It is compared
     * against sym in tAction and lookAhead.
     */
    public static final byte[] termCheck = TermCheck.termCheck;

    public static final char[] termAction = TermAction.termAction;

    public static final char[] asb = Asb.asb;

    public static final char[] nasb = Nasb.nasb;

    public interface ScopeState {
        /**
         * Interface fields are implicitly public static final. The array is built once, when the
         * interface is initialized, and is then shared by every reader.
         */
        public static final char[] scopeState = begin$scopeState();

        public static char[] begin$scopeState() {
            // The size, 160, limits which state numbers scopeState(int) accepts. Slots not
            // assigned below (0, 3, 8, 11, 20, 36, 50, 156, 159) keep the char default of 0.
            char[] scopeState = new char[160];
            scopeState[1] = 819;
            scopeState[2] = 817;
            scopeState[4] = 1230;
            scopeState[5] = 1245;
            scopeState[6] = 1188;
            scopeState[7] = 1612;
            scopeState[9] = 2131;
            scopeState[10] = 1612;
            scopeState[12] = 2083;
            scopeState[13] = 2035;
            scopeState[14] = 1749;
            scopeState[15] = 1691;
            scopeState[16] = 1987;
            scopeState[17] = 1939;
            scopeState[18] = 1448;
            scopeState[19] = 1390;
            scopeState[21] = 3772;
            scopeState[22] = 3736;
            scopeState[23] = 3700;
            scopeState[24] = 3474;
            scopeState[25] = 3407;
            scopeState[26] = 3366;
            scopeState[27] = 3325;
            scopeState[28] = 3284;
            scopeState[29] = 3511;
            scopeState[30] = 3243;
            scopeState[31] = 3202;
            scopeState[32] = 3119;
            scopeState[33] = 1641;
            scopeState[34] = 861;
            scopeState[35] = 772;
            scopeState[37] = 3407;
            scopeState[38] = 3366;
            scopeState[39] = 3325;
            scopeState[40] = 3284;
            scopeState[41] = 3511;
            scopeState[42] = 3243;
            scopeState[43] = 3663;
            scopeState[44] = 3202;
            scopeState[45] = 3474;
            scopeState[46] = 3119;
            scopeState[47] = 1641;
            scopeState[48] = 861;
            scopeState[49] = 772;
            scopeState[51] = 517;
            scopeState[52] = 466;
            scopeState[53] = 415;
            scopeState[54] = 364;
            scopeState[55] = 3407;
            scopeState[56] = 3366;
            scopeState[57] = 3325;
            scopeState[58] = 3284;
            scopeState[59] = 3772;
            scopeState[60] = 3736;
            scopeState[61] = 3866;
            scopeState[62] = 3831;
            scopeState[63] = 4039;
            scopeState[64] = 3511;
            scopeState[65] = 3700;
            scopeState[66] = 3243;
            scopeState[67] = 3663;
            scopeState[68] = 3202;
            scopeState[69] = 3474;
            scopeState[70] = 3448;
            scopeState[71] = 3639;
            scopeState[72] = 3575;
            scopeState[73] = 3901;
            scopeState[74] = 3808;
            scopeState[75] = 2189;
            scopeState[76] = 3923;
            scopeState[77] = 4020;
            scopeState[78] = 3119;
            scopeState[79] = 1641;
            scopeState[80] = 861;
            scopeState[81] = 772;
            scopeState[82] = 4001;
            scopeState[83] = 3982;
            scopeState[84] = 3963;
            scopeState[85] = 3944;
            scopeState[86] = 3051;
            scopeState[87] = 3022;
            scopeState[88] = 2993;
            scopeState[89] = 2131;
            scopeState[90] = 2964;
            scopeState[91] = 2935;
            scopeState[92] = 2906;
            scopeState[93] = 1245;
            scopeState[94] = 2877;
            scopeState[95] = 2083;
            scopeState[96] = 2035;
            scopeState[97] = 2848;
            scopeState[98] = 2819;
            scopeState[99] = 2790;
            scopeState[100] = 1188;
            scopeState[101] = 1749;
            scopeState[102] = 1691;
            scopeState[103] = 2761;
            scopeState[104] = 2732;
            scopeState[105] = 2703;
            scopeState[106] = 2674;
            scopeState[107] = 2645;
            scopeState[108] = 2616;
            scopeState[109] = 2587;
            scopeState[110] = 1612;
            scopeState[111] = 3080;
            scopeState[112] = 2558;
            scopeState[113] = 2529;
            scopeState[114] = 2500;
            scopeState[115] = 2471;
            scopeState[116] = 2442;
            scopeState[117] = 2413;
            scopeState[118] = 1987;
            scopeState[119] = 1939;
            scopeState[120] = 2384;
            scopeState[121] = 2355;
            scopeState[122] = 2326;
            scopeState[123] = 1559;
            scopeState[124] = 1895;
            scopeState[125] = 1851;
            scopeState[126] = 1506;
            scopeState[127] = 2297;
            scopeState[128] = 1448;
            scopeState[129] = 1390;
            scopeState[130] = 2268;
            scopeState[131] = 1337;
            scopeState[132] = 1807;
            scopeState[133] = 2239;
            scopeState[134] = 2210;
            scopeState[135] = 2160;
            scopeState[136] = 1303;
            scopeState[137] = 1154;
            scopeState[138] = 1120;
            scopeState[139] = 1086;
            scopeState[140] = 1052;
            scopeState[141] = 1018;
            scopeState[142] = 984;
            scopeState[143] = 827;
            scopeState[144] = 950;
            scopeState[145] = 269;
            scopeState[146] = 738;
            scopeState[147] = 916;
            scopeState[148] = 687;
            scopeState[149] = 636;
            scopeState[150] = 585;
            scopeState[151] = 534;
            scopeState[152] = 483;
            scopeState[153] = 432;
            scopeState[154] = 381;
            scopeState[155] = 330;
            scopeState[157] = 3562;
            scopeState[158] = 3108;
            return scopeState;
        }
    }

    /**
     * This is the same array object as ScopeState.scopeState, not a copy. A write through either
     * name is seen by every reader.
     */
    public static final char[] scopeState = ScopeState.scopeState;

    /**
     * Reads the array directly with no originalState mapping. Valid range is 0 to 159, and larger
     * numbers throw.
     */
    public final int scopeState(int stateNumber) { return scopeState[stateNumber]; }

    public interface InSymb {
        public final static char[] inSymb = begin$inSymb();

        public static char[] begin$inSymb() {
            // The size, 304, limits which state numbers inSymb(int) accepts. Slots 0 and 1 are
            // never assigned and stay 0.
            char[] inSymb = new char[304];
            inSymb[2] = 204;
            inSymb[3] = 90;
            inSymb[4] = 184;
            inSymb[5] = 33;
            inSymb[6] = 36;
            inSymb[7] = 38;
            inSymb[8] = 43;
            inSymb[9] = 168;
            inSymb[10] = 2;
            inSymb[11] = 167;
            inSymb[12] = 166;
            inSymb[13] = 154;
            inSymb[14] = 66;
            inSymb[15] = 65;
            inSymb[16] = 89;
            inSymb[17] = 64;
            inSymb[18] = 59;
            inSymb[19] = 60;
            inSymb[20] = 70;
            inSymb[21] = 71;
            inSymb[22] = 62;
            inSymb[23] = 61;
            inSymb[24] = 68;
            inSymb[25] = 67;
            inSymb[26] = 69;
            inSymb[27] = 75;
            inSymb[28] = 206;
            inSymb[29] = 25;
            inSymb[30] = 14;
            inSymb[31] = 131;
            inSymb[32] = 130;
            inSymb[33] = 129;
            inSymb[34] = 26;
            inSymb[35] = 18;
            inSymb[36] = 17;
            inSymb[37] = 7;
            inSymb[38] = 2;
            inSymb[39] = 114;
            inSymb[40] = 1;
            inSymb[41] = 117;
            inSymb[42] = 116;
            inSymb[43] = 128;
            inSymb[44] = 132;
            inSymb[45] = 134;
            inSymb[46] = 133;
            inSymb[47] = 136;
            inSymb[48] = 135;
            inSymb[49] = 138;
            inSymb[50] = 137;
            inSymb[51] = 140;
            inSymb[52] = 1;
            inSymb[53] = 43;
            inSymb[54] = 2;
            inSymb[55] = 154;
            inSymb[56] = 150;
            inSymb[57] = 150;
            inSymb[58] = 150;
            inSymb[59] = 151;
            inSymb[60] = 94;
            inSymb[61] = 99;
            inSymb[62] = 151;
            inSymb[63] = 150;
            inSymb[64] = 101;
            inSymb[65] = 100;
            inSymb[66] = 3;
            inSymb[67] = 2;
            inSymb[68] = 2;
            inSymb[69] = 2;
            inSymb[70] = 102;
            inSymb[71] = 150;
            inSymb[72] = 150;
            inSymb[73] = 141;
            inSymb[74] = 141;
            inSymb[75] = 6;
            inSymb[76] = 139;
            inSymb[77] = 46;
            inSymb[78] = 45;
            inSymb[79] = 119;
            inSymb[80] = 2;
            inSymb[81] = 114;
            inSymb[82] = 117;
            inSymb[83] = 1;
            inSymb[84] = 1;
            inSymb[85] = 2;
            inSymb[86] = 1;
            inSymb[87] = 2;
            inSymb[88] = 32;
            inSymb[89] = 1;
            inSymb[90] = 156;
            inSymb[91] = 165;
            inSymb[92] = 156;
            inSymb[93] = 141;
            inSymb[94] = 1;
            inSymb[95] = 141;
            inSymb[96] = 53;
            inSymb[97] = 32;
            inSymb[98] = 53;
            inSymb[99] = 32;
            inSymb[100] = 1;
            inSymb[101] = 103;
            inSymb[102] = 197;
            inSymb[103] = 50;
            inSymb[104] = 196;
            inSymb[105] = 194;
            inSymb[106] = 195;
            inSymb[107] = 88;
            inSymb[108] = 80;
            inSymb[109] = 81;
            inSymb[110] = 105;
            inSymb[111] = 104;
            inSymb[112] = 154;
            inSymb[113] = 1;
            inSymb[114] = 154;
            inSymb[115] = 158;
            inSymb[116] = 32;
            inSymb[117] = 159;
            inSymb[118] = 190;
            inSymb[119] = 55;
            inSymb[120] = 31;
            inSymb[121] = 150;
            inSymb[122] = 150;
            inSymb[123] = 150;
            inSymb[124] = 150;
            inSymb[125] = 164;
            inSymb[126] = 2;
            inSymb[127] = 201;
            inSymb[128] = 173;
            inSymb[129] = 2;
            inSymb[130] = 2;
            inSymb[131] = 2;
            inSymb[132] = 1;
            inSymb[133] = 1;
            inSymb[134] = 31;
            inSymb[135] = 41;
            inSymb[136] = 173;
            inSymb[137] = 139;
            inSymb[138] = 41;
            inSymb[139] = 31;
            inSymb[140] = 153;
            inSymb[141] = 134;
            inSymb[142] = 147;
            inSymb[143] = 44;
            inSymb[144] = 149;
            inSymb[145] = 153;
            inSymb[146] = 170;
            inSymb[147] = 141;
            inSymb[148] = 153;
            inSymb[149] = 170;
            inSymb[150] = 141;
            inSymb[151] = 134;
            inSymb[152] = 153;
            inSymb[153] = 4;
            inSymb[154] = 83;
            inSymb[155] = 165;
            inSymb[156] = 156;
            inSymb[157] = 156;
            inSymb[158] = 165;
            inSymb[159] = 133;
            inSymb[160] = 132;
            inSymb[161] = 135;
            inSymb[162] = 134;
            inSymb[163] = 137;
            inSymb[164] = 136;
            inSymb[165] = 138;
            inSymb[166] = 141;
            inSymb[167] = 154;
            inSymb[168] = 190;
            inSymb[169] = 213;
            inSymb[170] = 148;
            inSymb[171] = 149;
            inSymb[172] = 147;
            inSymb[173] = 32;
            inSymb[174] = 31;
            inSymb[175] = 214;
            inSymb[176] = 193;
            inSymb[177] = 164;
            inSymb[178] = 164;
            inSymb[179] = 164;
            inSymb[180] = 164;
            inSymb[181] = 55;
            inSymb[182] = 201;
            inSymb[183] = 202;
            inSymb[184] = 202;
            inSymb[185] = 141;
            inSymb[186] = 153;
            inSymb[187] = 4;
            inSymb[188] = 27;
            inSymb[189] = 4;
            inSymb[190] = 30;
            inSymb[191] = 149;
            inSymb[192] = 147;
            inSymb[193] = 4;
            inSymb[194] = 30;
            inSymb[195] = 27;
            inSymb[196] = 141;
            inSymb[197] = 51;
            inSymb[198] = 27;
            inSymb[199] = 141;
            inSymb[200] = 50;
            inSymb[201] = 29;
            inSymb[202] = 27;
            inSymb[203] = 153;
            inSymb[204] = 41;
            inSymb[205] = 31;
            inSymb[206] = 4;
            inSymb[207] = 4;
            inSymb[208] = 148;
            inSymb[209] = 147;
            inSymb[210] = 4;
            inSymb[211] = 4;
            inSymb[212] = 30;
            inSymb[213] = 31;
            inSymb[214] = 31;
            inSymb[215] = 30;
            inSymb[216] = 31;
            inSymb[217] = 208;
            inSymb[218] = 95;
            inSymb[219] = 31;
            inSymb[220] = 30;
            inSymb[221] = 63;
            inSymb[222] = 167;
            inSymb[223] = 27;
            inSymb[224] = 27;
            inSymb[225] = 141;
            inSymb[226] = 30;
            inSymb[227] = 141;
            inSymb[228] = 2;
            inSymb[229] = 141;
            inSymb[230] = 2;
            inSymb[231] = 28;
            inSymb[232] = 57;
            inSymb[233] = 1;
            inSymb[234] = 32;
            inSymb[235] = 147;
            inSymb[236] = 141;
            inSymb[237] = 209;
            inSymb[238] = 30;
            inSymb[239] = 1;
            inSymb[240] = 167;
            inSymb[241] = 150;
            inSymb[242] = 161;
            inSymb[243] = 5;
            inSymb[244] = 117;
            inSymb[245] = 119;
            inSymb[246] = 114;
            inSymb[247] = 143;
            inSymb[248] = 139;
            inSymb[249] = 46;
            inSymb[250] = 45;
            inSymb[251] = 41;
            inSymb[252] = 141;
            inSymb[253] = 170;
            inSymb[254] = 170;
            inSymb[255] = 92;
            inSymb[256] = 29;
            inSymb[257] = 153;
            inSymb[258] = 165;
            inSymb[259] = 199;
            inSymb[260] = 32;
            inSymb[261] = 141;
            inSymb[262] = 98;
            inSymb[263] = 210;
            inSymb[264] = 96;
            inSymb[265] = 141;
            inSymb[266] = 150;
            inSymb[267] = 164;
            inSymb[268] = 49;
            inSymb[269] = 31;
            inSymb[270] = 31;
            inSymb[271] = 41;
            inSymb[272] = 41;
            inSymb[273] = 5;
            inSymb[274] = 1;
            inSymb[275] = 1;
            inSymb[276] = 141;
            inSymb[277] = 141;
            inSymb[278] = 141;
            inSymb[279] = 1;
            inSymb[280] = 27;
            inSymb[281] = 4;
            inSymb[282] = 41;
            inSymb[283] = 97;
            inSymb[284] = 164;
            inSymb[285] = 141;
            inSymb[286] = 153;
            inSymb[287] = 28;
            inSymb[288] = 4;
            inSymb[289] = 153;
            inSymb[290] = 191;
            inSymb[291] = 141;
            inSymb[292] = 32;
            inSymb[293] = 27;
            inSymb[294] = 27;
            inSymb[295] = 141;
            inSymb[296] = 27;
            inSymb[297] = 198;
            inSymb[298] = 83;
            inSymb[299] = 198;
            inSymb[300] = 141;
            inSymb[301] = 161;
            inSymb[302] = 153;
            inSymb[303] = 49;
            return inSymb;
        }
    }

    /**
     * This is the same array object as InSymb.inSymb, not a copy. A write through either name is
     * seen by every reader.
     */
    public final static char[] inSymb = InSymb.inSymb;

    /**
     * Reads the array directly with stateNumber. Valid range is 0 to 303, since the array has 304
     * slots. Slots never assigned, such as 0 and 1, return 0.
     */
    public final int inSymb(int stateNumber) { return inSymb[stateNumber]; }

    public interface Name {
        /**
         * Lookup is by position: name(i) returns the i-th entry. Inserting, removing or reordering
         * an entry shifts every later index.
         */
        public final static String[] name = {
            "",
            "==",
            "<=",
            ">=",
            "!=",
            "||",
            "&&",
            "...",
            "..",
            "+",
            "-",
            "!",
            "%",
            "^",
            "&",
            "*",
            "|",
            "~",
            "/",
            ">",
            "<",
            "(",
            ")",
            "{",
            "}",
            "[",
            "]",
            ";",
            "?",
            ":",
            ",",
            ".",
            "=",
            "=>",
            "->",
            "$empty",
            "ExpressionMarker",
            "IDENTIFIER",
            "LTUPLE_EXPRESSION",
            "RTUPLE_EXPRESSION",
            "LPIECEWISE_ORIGIN",
            "RPIECEWISE_ORIGIN",
            "LINEAR_FUNCTION_DEF_MARKER",
            "sequence",
            "optional",
            "size",
            "intensity",
            "types",
            "interval",
            "pwlFunction",
            "stepFunction",
            "piecewise",
            "execute",
            "main",
            "float",
            "int",
            "string",
            "tuple",
            "struct",
            "setof",
            "ordered",
            "sorted",
            "reversed",
            "key",
            "range",
            "boolean",
            "constraint",
            "using",
            "CP",
            "CPLEX",
            "dvar",
            "dexpr",
            "in",
            "with",
            "minimize",
            "maximize",
            "include",
            "maxint",
            "constraints",
            "subject",
            "to",
            "mod",
            "diff",
            "symdiff",
            "union",
            "true",
            "false",
            "all",
            "sum",
            "or",
            "and",
            "min",
            "max",
            "prod",
            "forall",
            "assert",
            "if",
            "else",
            "IntegerLiteral",
            "CharacterLiteral",
            "StringLiteral",
            "FloatLiteral",
            "infinity",
            "inter",
            "div",
            "not",
            "stepwise",
            "cumulFunction",
            "stateFunction",
            "EOF_TOKEN",
            "SlComment",
            "MlComment",
            "SINGLEQUOTE",
            "ErrorId",
            "ERROR_TOKEN",
            "Expression",
            "TopLevelDeclarations",
            "TopLevelDeclaration",
            "Constraint",
            "LocalVariable",
            "NonArrayType",
            "Identifier",
            "SetType",
            "Type",
            "ArrayDimensions",
            "ArrayExtension",
            "ArrayComprehension",
            "LiteralType",
            "Dimensions",
            "SimpleQualifiers",
            "SimpleQualifierElements",
            "Dimension",
            "SimpleQualifier",
            "SimpleQualifierElement",
            "References",
            "Reference",
            "Ids",
            "SimpleName",
            "TernaryExpression",
            "ImplyExpression",
            "OrExpression",
            "AndExpression",
            "ComparisonExpression",
            "InExpression",
            "ComparisonExpressionOperator",
            "RangeExpression",
            "InExpressionOperator",
            "AdditiveExpression",
            "MultiplicativeExpression",
            "AdditiveExpressionOperator",
            "AggregateExpression",
            "MultiplicativeExpressionOperator",
            "PowerExpression",
            "AggregateExpressionOperator",
            "Qualifiers",
            "PiecewiseFunctionDefinition",
            "StepFunctionDefinition",
            "AllExpression",
            "FinalExpression",
            "Primary",
            "Name",
            "Expressions",
            "ArraySlotExpression",
            "Qualifier",
            "ArrayExtensionList",
            "Pieces",
            "Piece",
            "Constraints",
            "BooleanBlock",
            "ConstraintNoShortIf",
            "SetTypeModifier",
            "TupleField",
        };
    }

    /**
     * This is the same array object as Name.name, not a copy. Changing an element here is seen
     * through both names.
     */
    public final static String[] name = Name.name;

    /**
     * index must be within 0 to name.length - 1, or the read throws
     * ArrayIndexOutOfBoundsException.
     */
    public final String name(int index) { return name[index]; }

    public final int originalState(int state) {
        // baseCheck holds this number negated, so negating it gives the index used by asb, nasb
        // and inSymb. If baseCheck[state] is positive, the result is negative and those lookups
        // throw ArrayIndexOutOfBoundsException.
        return -baseCheck[state];
    }

    public final int asi(int state) {
        // Indexed by the number from originalState, not by state itself.
        return asb[originalState(state)];
    }

    public final int nasi(int state) {
        // Indexed by the number from originalState, not by state itself.
        return nasb[originalState(state)];
    }

    public final int inSymbol(int state) {
        // Maps through originalState first. inSymb(int) reads the array with the number exactly as
        // given.
        return inSymb[originalState(state)];
    }

    public final int ntAction(int state, int sym) {
        // There is no check entry here, unlike tAction. The caller must pass only a symbol that
        // has an entry in this state's row, since any in-range index returns some value and a
        // wrong one gives no error.
        return baseAction[state + sym];
    }

    // Falls back to the state's default action when the check entry does not match the symbol.
    public final int tAction(int state, int sym) {
        // i is the row start for this state and also where its fallback entry sits. k must stay
        // inside termCheck and termAction, or the read throws ArrayIndexOutOfBoundsException.
        int i = baseAction[state],
            k = i + sym;
        // Rows of different states overlap in the shared arrays, so the entry at k counts only
        // when termCheck[k] equals sym. For example, with i = 100 and sym = 7, k is 107: if
        // termCheck[107] is 7 the result is termAction[107], otherwise termAction[100].
        return termAction[termCheck[k] == sym ? k : i];
    }
    public final int lookAhead(int la_state, int sym) {
        int k = la_state + sym;
        // Same check as tAction, but la_state is used directly as the row start, with no lookup
        // through baseAction first. A mismatch falls back to termAction[la_state].
        return termAction[termCheck[k] == sym ? k : la_state];
    }
}
