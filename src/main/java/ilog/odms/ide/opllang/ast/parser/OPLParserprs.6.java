package ilog.odms.ide.opllang.ast.parser;

import lpg.runtime.ParseTable;

public class OPLParserprs implements ParseTable, OPLParsersym {
    public final static char nasb [] = Nasb.nasb;

    @Override
    final public int nasb(int index) { return nasb[index]; }

    public interface Nasr {
        final static char nasr[] = createNasr();
    static char[] createNasr() {
        char[] table = new char[138];
            table[1] = '&';
            table[3] = 'T';
            table[5] = '\u001e';
            table[6] = '\001';
            table[7] = '\006';
            table[8] = '\u0010';
            table[9] = '\u0011';
            table[10] = '\u0012';
            table[12] = 'S';
            table[14] = ':';
            table[16] = '*';
            table[18] = '^';
            table[20] = 'Q';
            table[22] = 'P';
            table[23] = 'e';
            table[25] = 'P';
            table[26] = 'O';
            table[28] = 'R';
            table[30] = '<';
            table[31] = '\001';
            table[32] = '\006';
            table[33] = '\u0010';
            table[34] = '\u0011';
            table[35] = '\u0012';
            table[37] = '%';
            table[39] = '$';
            table[40] = '\u0010';
            table[41] = '\u0011';
            table[42] = '\u0012';
            table[43] = '\003';
            table[44] = '\001';
            table[45] = '(';
            table[47] = 'Y';
            table[49] = '_';
            table[51] = 'c';
            table[53] = 'M';
            table[55] = '`';
            table[57] = 'W';
            table[59] = 'U';
            table[61] = 'b';
            table[63] = '\001';
            table[64] = '\006';
            table[65] = '\u0010';
            table[66] = '\u0011';
            table[67] = '\u0012';
            table[68] = '\u001d';
            table[70] = '.';
            table[72] = 'V';
            table[73] = '\003';
            table[74] = '\001';
            table[75] = '\u0010';
            table[76] = '\u0011';
            table[77] = '\u0012';
            table[79] = '8';
            table[81] = 'a';
            table[83] = 'Z';
            table[84] = '7';
            table[85] = '6';
            table[87] = '\003';
            table[88] = '\001';
            table[89] = '\u0010';
            table[90] = '\u0011';
            table[91] = '\u0012';
            table[92] = '9';
            table[94] = '8';
            table[95] = '\003';
            table[96] = '\001';
            table[97] = '\u0010';
            table[98] = '\u0011';
            table[99] = '\u0012';
            table[100] = 'N';
            table[102] = '\u0010';
            table[103] = '\u0011';
            table[104] = '\u0012';
            table[105] = '\003';
            table[106] = '\001';
            table[107] = '/';
            table[109] = ']';
            table[110] = ')';
            table[111] = '5';
            table[112] = '7';
            table[113] = 'G';
            table[115] = '$';
            table[116] = 'd';
            table[117] = '#';
            table[118] = '\u0010';
            table[119] = '\u0011';
            table[120] = '\u0012';
            table[121] = '\003';
            table[122] = '\001';
            table[124] = '\'';
            table[125] = '\u0010';
            table[126] = '\u0011';
            table[127] = '\u0012';
            table[128] = '\003';
            table[129] = '\001';
            table[130] = '$';
            table[132] = 'G';
            table[133] = '5';
            table[134] = '7';
            table[135] = '=';
            table[136] = ')';
    
    return table;
    }
}

    public static final char nasr [] = Nasr.nasr;

    @Override
    final public int nasr(int index) { return nasr[index]; }

    public interface TerminalIndex {
        final static char terminalIndex[] = createTerminalIndex();
    static char[] createTerminalIndex() {
        char[] table = new char[114];
            table[1] = '\025';
            table[2] = '\027';
            table[3] = '%';
            table[4] = '\036';
            table[5] = '\033';
            table[6] = 'd';
            table[7] = '&';
            table[8] = 'M';
            table[9] = 'T';
            table[10] = 'U';
            table[11] = 'V';
            table[12] = 'b';
            table[13] = 'e';
            table[14] = '\n';
            table[15] = 'f';
            table[16] = 'g';
            table[17] = 'W';
            table[18] = '3';
            table[19] = 'X';
            table[20] = 'Y';
            table[21] = 'Z';
            table[22] = '[';
            table[23] = '\\';
            table[24] = ']';
            table[25] = '\013';
            table[26] = 'j';
            table[27] = '\026';
            table[28] = '\030';
            table[29] = '\032';
            table[30] = 'H';
            table[31] = ' ';
            table[32] = '\031';
            table[33] = '6';
            table[34] = '1';
            table[35] = '2';
            table[36] = '7';
            table[37] = '8';
            table[38] = '@';
            table[39] = 'A';
            table[40] = 'B';
            table[41] = '\035';
            table[42] = 'k';
            table[43] = ';';
            table[44] = '<';
            table[45] = '^';
            table[46] = '`';
            table[47] = '=';
            table[48] = '>';
            table[49] = 'a';
            table[50] = '\b';
            table[51] = '"';
            table[52] = '\t';
            table[53] = '\037';
            table[54] = 'q';
            table[55] = 'I';
            table[56] = '\007';
            table[57] = '\017';
            table[58] = '*';
            table[59] = '4';
            table[60] = '5';
            table[61] = '9';
            table[62] = ':';
            table[63] = '?';
            table[64] = 'C';
            table[65] = 'F';
            table[66] = 'G';
            table[67] = 'J';
            table[68] = 'K';
            table[69] = 'L';
            table[70] = 'N';
            table[71] = 'O';
            table[72] = 'Q';
            table[73] = 'R';
            table[74] = 'S';
            table[75] = '_';
            table[76] = '\001';
            table[77] = '\002';
            table[78] = '\003';
            table[79] = '\004';
            table[80] = '\005';
            table[81] = '\006';
            table[82] = '\f';
            table[83] = '\020';
            table[84] = '\022';
            table[85] = '\023';
            table[86] = '\024';
            table[87] = 'h';
            table[88] = 'i';
            table[89] = 'l';
            table[90] = '$';
            table[91] = '\'';
            table[92] = '(';
            table[93] = ')';
            table[94] = '+';
            table[95] = ',';
            table[96] = '-';
            table[97] = '.';
            table[98] = '/';
            table[99] = '0';
            table[100] = 'D';
            table[101] = 'E';
            table[102] = 'P';
            table[103] = '\r';
            table[104] = '\034';
            table[105] = '!';
            table[106] = 'm';
            table[107] = 'c';
            table[108] = '\016';
            table[109] = '\021';
            table[110] = 'n';
            table[111] = 'o';
            table[112] = 'p';
            table[113] = 'r';
    
    return table;
    }
}

    public static final char terminalIndex [] = TerminalIndex.terminalIndex;

    @Override
    final public int terminalIndex(int index) { return terminalIndex[index]; }

    public interface NonterminalIndex {
        final static char nonterminalIndex[] = createNonterminalIndex();
    static char[] createNonterminalIndex() {
        char[] table = new char[103];
            table[1] = '\211';
            table[2] = '\236';
            table[3] = '\237';
            table[4] = '\240';
            table[6] = '\242';
            table[13] = '\235';
            table[14] = '\226';
            table[15] = '\230';
            table[16] = '\231';
            table[17] = '\233';
            table[18] = '\234';
            table[19] = '\224';
            table[20] = '\223';
            table[21] = '\221';
            table[22] = '\217';
            table[23] = '\216';
            table[24] = '\215';
            table[25] = '\214';
            table[26] = '\212';
            table[27] = '\213';
            table[28] = 's';
            table[29] = 'v';
            table[30] = '\250';
            table[34] = '\205';
            table[35] = '\204';
            table[36] = '\202';
            table[37] = 'y';
            table[38] = '\177';
            table[39] = '\243';
            table[40] = '\232';
            table[41] = 'x';
            table[42] = '\203';
            table[43] = '\241';
            table[45] = '|';
            table[46] = '\200';
            table[47] = '\246';
            table[48] = '\251';
            table[53] = 'z';
            table[54] = '{';
            table[55] = '\252';
            table[56] = '}';
            table[57] = '\245';
            table[60] = '\247';
            table[61] = 'u';
            table[71] = 'w';
            table[78] = '~';
            table[79] = '\207';
            table[80] = '\210';
            table[81] = '\220';
            table[82] = '\222';
            table[83] = '\225';
            table[84] = '\227';
            table[86] = '\244';
            table[90] = '\253';
            table[93] = 't';
            table[100] = '\201';
            table[101] = '\206';
    
    return table;
    }
}

    public static final char nonterminalIndex [] = NonterminalIndex.nonterminalIndex;

    @Override
    final public int nonterminalIndex(int index) { return nonterminalIndex[index]; }

    public interface ScopePrefix {
        final static char scopePrefix[] = {};
    }

    public final static char scopePrefix[] = ScopePrefix.scopePrefix;

    @Override
    final public int scopePrefix(int index) { return scopePrefix[index]; }

    public interface ScopeSuffix {
        final static char scopeSuffix[] = {};
    }

    public final static char scopeSuffix[] = ScopeSuffix.scopeSuffix;
    
    @Override
    final public int scopeSuffix(int index) { return scopeSuffix[index]; }

    public interface ScopeLhs {
        final static char scopeLhs[] = {};
    }

    public final static char scopeLhs[] = ScopeLhs.scopeLhs;
    
    @Override
    final public int scopeLhs(int index) { return scopeLhs[index]; }

    public interface ScopeLa {
        final static byte scopeLa[] = {};
    }

    public final static byte scopeLa[] = ScopeLa.scopeLa;
    
    @Override
    final public int scopeLa(int index) { return scopeLa[index]; }

    public interface ScopeStateSet {
        final static char scopeStateSet[] = {};
    }

    public final static char scopeStateSet[] = ScopeStateSet.scopeStateSet;

    @Override
    final public int scopeStateSet(int index) { return scopeStateSet[index]; }

    public interface ScopeRhs {
        final static char scopeRhs[] = createScopeRhs();
    static char[] createScopeRhs() {
        char[] table = new char[263];
            table[1] = '\241';
            table[2] = '\033';
            table[3] = '\215';
            table[4] = '\001';
            table[5] = '.';
            table[7] = '1';
            table[8] = '\241';
            table[10] = '1';
            table[11] = '\216';
            table[13] = '\255';
            table[14] = '\002';
            table[16] = '\034';
            table[18] = '\215';
            table[19] = '\252';
            table[20] = '\002';
            table[21] = '\033';
            table[22] = '\231';
            table[23] = '\001';
            table[24] = '\032';
            table[26] = '\252';
            table[27] = '\002';
            table[28] = '\033';
            table[29] = '\231';
            table[30] = '\001';
            table[31] = '\032';
            table[33] = '\215';
            table[34] = '\034';
            table[36] = '\231';
            table[37] = '\001';
            table[38] = '\032';
            table[40] = '\033';
            table[41] = '\002';
            table[42] = '\252';
            table[43] = '\215';
            table[44] = '\034';
            table[46] = '\215';
            table[47] = '\252';
            table[48] = '\002';
            table[49] = '\032';
            table[51] = '\252';
            table[52] = '\002';
            table[53] = '\032';
            table[55] = '\215';
            table[56] = '3';
            table[57] = '\215';
            table[59] = '\005';
            table[61] = '\215';
            table[63] = '3';
            table[64] = '\215';
            table[65] = '\005';
            table[67] = '\215';
            table[68] = '\004';
            table[69] = '\215';
            table[70] = '\\';
            table[72] = ']';
            table[74] = '\215';
            table[75] = '\\';
            table[77] = '\004';
            table[78] = '\215';
            table[79] = ']';
            table[81] = '\215';
            table[82] = '\252';
            table[83] = '\002';
            table[84] = '\033';
            table[85] = '\231';
            table[86] = '\001';
            table[87] = '\022';
            table[89] = '\034';
            table[90] = '\310';
            table[92] = '\252';
            table[93] = '\002';
            table[94] = '\033';
            table[95] = '\231';
            table[96] = '\001';
            table[97] = '\022';
            table[99] = '\215';
            table[100] = '\034';
            table[101] = '\310';
            table[103] = '\231';
            table[104] = '\001';
            table[105] = '\022';
            table[107] = '\033';
            table[108] = '\002';
            table[109] = '\252';
            table[110] = '\215';
            table[111] = '\034';
            table[112] = '\310';
            table[114] = '\215';
            table[115] = '\252';
            table[116] = '\002';
            table[117] = '\022';
            table[119] = '\252';
            table[120] = '\002';
            table[121] = '\022';
            table[123] = '\307';
            table[124] = ' ';
            table[126] = '\035';
            table[128] = '\306';
            table[129] = '\277';
            table[130] = ')';
            table[131] = '\215';
            table[132] = ' ';
            table[134] = '\245';
            table[135] = '\002';
            table[137] = '\231';
            table[138] = 'S';
            table[139] = '\215';
            table[140] = '\002';
            table[142] = '\215';
            table[143] = '\002';
            table[145] = 'S';
            table[146] = '\231';
            table[147] = '\034';
            table[149] = '\234';
            table[150] = '\007';
            table[152] = '[';
            table[154] = '\223';
            table[156] = '\004';
            table[157] = '\223';
            table[159] = '\036';
            table[160] = '\215';
            table[161] = '\253';
            table[163] = '\225';
            table[164] = ',';
            table[166] = '\225';
            table[168] = '\234';
            table[169] = ' ';
            table[170] = 't';
            table[172] = '\234';
            table[173] = ' ';
            table[174] = 'u';
            table[176] = '\245';
            table[177] = '\001';
            table[178] = 'r';
            table[180] = '\033';
            table[182] = '\245';
            table[183] = '\001';
            table[184] = 't';
            table[186] = '\215';
            table[187] = '\001';
            table[189] = '\231';
            table[190] = '\001';
            table[191] = '\035';
            table[192] = '9';
            table[193] = '2';
            table[194] = '\215';
            table[195] = ' ';
            table[196] = '\021';
            table[198] = '\033';
            table[199] = 's';
            table[201] = '\215';
            table[202] = ' ';
            table[203] = '\021';
            table[205] = '2';
            table[206] = '9';
            table[207] = '\035';
            table[208] = '\001';
            table[209] = '\231';
            table[210] = '\033';
            table[211] = 's';
            table[213] = '\231';
            table[214] = '\001';
            table[215] = '\035';
            table[216] = '\206';
            table[217] = ' ';
            table[218] = '\021';
            table[220] = '\206';
            table[221] = ' ';
            table[222] = '\021';
            table[224] = '\035';
            table[225] = '\001';
            table[226] = '\231';
            table[227] = '\033';
            table[228] = 's';
            table[230] = '\231';
            table[231] = '\001';
            table[232] = '\021';
            table[234] = '\203';
            table[236] = ':';
            table[238] = '\177';
            table[240] = '\202';
            table[242] = '\231';
            table[243] = '\001';
            table[244] = '\201';
            table[246] = '\033';
            table[247] = '\177';
            table[249] = '\215';
            table[250] = 'h';
            table[251] = '\214';
            table[253] = ')';
            table[254] = '\213';
            table[256] = '\270';
            table[258] = '6';
            table[260] = '\215';
            table[261] = 'C';
    
    return table;
    }
}

    public static final char scopeRhs[] = ScopeRhs.scopeRhs;

    @Override
    final public int scopeRhs(int index) { return scopeRhs[index]; }
}
