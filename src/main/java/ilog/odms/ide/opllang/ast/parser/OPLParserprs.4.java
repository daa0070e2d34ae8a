package ilog.odms.ide.opllang.ast.parser;

import lpg.runtime.ParseTable;

/**
 * Parse table for this grammar, exposed through the ParseTable interface. Each accessor reads a
 * fixed char array, widened to an int. Results are therefore never negative.
 */
public class OPLParserprs implements ParseTable, OPLParsersym {

    /**
     * termAction
     */
    public final static char termAction[] = TermAction.termAction;
    /**
     * Throws ArrayIndexOutOfBoundsException for a negative index or one at or past the array
     * length. The char entry is widened to an int in the range 0 to 65535.
     */
    public final int termAction(int index) { return termAction[index]; }


    /**
     * Fields declared in an interface are implicitly public, static and final. The table therefore
     * exists once for the whole program and is built when Asb is first initialized.
     */
    public interface Asb
    {
        /**
         * Built once by begin$asb. Every later read of Asb.asb sees that same array.
         */
        final static char[] asb = begin$asb();

        /**
         * Returns a fresh array on every call. Only the call that initializes the field above is
         * shared through Asb.asb and OPLParserprs.asb.
         */
        public static char[] begin$asb() {
            // The length is 304, so valid indices run from 0 to 303. Index 0 is never assigned and
            // keeps Java's default char value of 0. Adding an entry past 303 needs a larger length
            // here, or the store throws ArrayIndexOutOfBoundsException during class
            // initialization.
            char[] asb = new char[304];
            // Entries are assigned one by one from index 1 upward. Every value is cast from an int
            // literal and fits in a char without loss, because the largest is 533.
            asb[1]=(char) 502;
            asb[2]=(char) 1;
            asb[3]=(char) 102;
            asb[4]=(char) 30;
            asb[5]=(char) 3;
            asb[6]=(char) 3;
            asb[7]=(char) 8;
            asb[8]=(char) 125;
            asb[9]=(char) 168;
            asb[10]=(char) 426;
            asb[11]=(char) 500;
            asb[12]=(char) 500;
            asb[13]=(char) 500;
            asb[14]=(char) 427;
            asb[15]=(char) 86;
            asb[16]=(char) 500;
            asb[17]=(char) 13;
            asb[18]=(char) 532;
            asb[19]=(char) 533;
            asb[20]=(char) 533;
            asb[21]=(char) 16;
            asb[22]=(char) 500;
            asb[23]=(char) 500;
            asb[24]=(char) 102;
            asb[25]=(char) 102;
            asb[26]=(char) 205;
            asb[27]=(char) 99;
            asb[28]=(char) 405;
            asb[29]=(char) 102;
            asb[30]=(char) 102;
            asb[31]=(char) 181;
            asb[32]=(char) 181;
            asb[33]=(char) 125;
            asb[34]=(char) 124;
            asb[35]=(char) 124;
            asb[36]=(char) 234;
            asb[37]=(char) 102;
            asb[38]=(char) 291;
            asb[39]=(char) 33;
            asb[40]=(char) 102;
            asb[41]=(char) 34;
            asb[42]=(char) 33;
            asb[43]=(char) 36;
            asb[44]=(char) 37;
            asb[45]=(char) 48;
            asb[46]=(char) 43;
            asb[47]=(char) 50;
            asb[48]=(char) 48;
            asb[49]=(char) 57;
            asb[50]=(char) 56;
            asb[51]=(char) 58;
            asb[52]=(char) 426;
            asb[53]=(char) 125;
            asb[54]=(char) 426;
            asb[55]=(char) 315;
            asb[56]=(char) 235;
            asb[57]=(char) 175;
            asb[58]=(char) 82;
            asb[59]=(char) 500;
            asb[60]=(char) 500;
            asb[61]=(char) 500;
            asb[62]=(char) 500;
            asb[63]=(char) 18;
            asb[64]=(char) 467;
            asb[65]=(char) 467;
            asb[66]=(char) 533;
            asb[67]=(char) 315;
            asb[68]=(char) 315;
            asb[69]=(char) 98;
            asb[70]=(char) 533;
            asb[71]=(char) 533;
            asb[72]=(char) 533;
            asb[73]=(char) 467;
            asb[74]=(char) 30;
            asb[75]=(char) 467;
            asb[76]=(char) 467;
            asb[77]=(char) 125;
            asb[78]=(char) 125;
            asb[79]=(char) 237;
            asb[80]=(char) 98;
            asb[81]=(char) 237;
            asb[82]=(char) 239;
            asb[83]=(char) 127;
            asb[84]=(char) 127;
            asb[85]=(char) 102;
            asb[86]=(char) 127;
            asb[87]=(char) 102;
            asb[88]=(char) 102;
            asb[89]=(char) 127;
            asb[90]=(char) 272;
            asb[91]=(char) 315;
            asb[92]=(char) 72;
            asb[93]=(char) 276;
            asb[94]=(char) 351;
            asb[95]=(char) 375;
            asb[96]=(char) 500;
            asb[97]=(char) 102;
            asb[98]=(char) 500;
            asb[99]=(char) 102;
            asb[100]=(char) 351;
            asb[101]=(char) 114;
            asb[102]=(char) 102;
            asb[103]=(char) 102;
            asb[104]=(char) 102;
            asb[105]=(char) 102;
            asb[106]=(char) 102;
            asb[107]=(char) 349;
            asb[108]=(char) 102;
            asb[109]=(char) 102;
            asb[110]=(char) 102;
            asb[111]=(char) 102;
            asb[112]=(char) 375;
            asb[113]=(char) 426;
            asb[114]=(char) 315;
            asb[115]=(char) 175;
            asb[116]=(char) 102;
            asb[117]=(char) 23;
            asb[118]=(char) 82;
            asb[119]=(char) 500;
            asb[120]=(char) 476;
            asb[121]=(char) 77;
            asb[122]=(char) 268;
            asb[123]=(char) 24;
            asb[124]=(char) 80;
            asb[125]=(char) 19;
            asb[126]=(char) 315;
            asb[127]=(char) 315;
            asb[128]=(char) 98;
            asb[129]=(char) 98;
            asb[130]=(char) 153;
            asb[131]=(char) 153;
            asb[132]=(char) 102;
            asb[133]=(char) 127;
            asb[134]=(char) 99;
            asb[135]=(char) 99;
            asb[136]=(char) 98;
            asb[137]=(char) 275;
            asb[138]=(char) 99;
            asb[139]=(char) 99;
            asb[140]=(char) 280;
            asb[141]=(char) 283;
            asb[142]=(char) 288;
            asb[143]=(char) 102;
            asb[144]=(char) 288;
            asb[145]=(char) 280;
            asb[146]=(char) 102;
            asb[147]=(char) 340;
            asb[148]=(char) 280;
            asb[149]=(char) 102;
            asb[150]=(char) 317;
            asb[151]=(char) 319;
            asb[152]=(char) 280;
            asb[153]=(char) 102;
            asb[154]=(char) 127;
            asb[155]=(char) 375;
            asb[156]=(char) 285;
            asb[157]=(char) 285;
            asb[158]=(char) 375;
            asb[159]=(char) 43;
            asb[160]=(char) 37;
            asb[161]=(char) 48;
            asb[162]=(char) 48;
            asb[163]=(char) 56;
            asb[164]=(char) 50;
            asb[165]=(char) 57;
            asb[166]=(char) 471;
            asb[167]=(char) 375;
            asb[168]=(char) 82;
            asb[169]=(char) 285;
            asb[170]=(char) 285;
            asb[171]=(char) 285;
            asb[172]=(char) 284;
            asb[173]=(char) 102;
            asb[174]=(char) 476;
            asb[175]=(char) 334;
            asb[176]=(char) 288;
            asb[177]=(char) 270;
            asb[178]=(char) 269;
            asb[179]=(char) 25;
            asb[180]=(char) 81;
            asb[181]=(char) 102;
            asb[182]=(char) 315;
            asb[183]=(char) 153;
            asb[184]=(char) 153;
            asb[185]=(char) 375;
            asb[186]=(char) 280;
            asb[187]=(char) 127;
            asb[188]=(char) 102;
            asb[189]=(char) 102;
            asb[190]=(char) 102;
            asb[191]=(char) 288;
            asb[192]=(char) 75;
            asb[193]=(char) 102;
            asb[194]=(char) 102;
            asb[195]=(char) 533;
            asb[196]=(char) 339;
            asb[197]=(char) 102;
            asb[198]=(char) 533;
            asb[199]=(char) 339;
            asb[200]=(char) 342;
            asb[201]=(char) 125;
            asb[202]=(char) 115;
            asb[203]=(char) 74;
            asb[204]=(char) 102;
            asb[205]=(char) 475;
            asb[206]=(char) 102;
            asb[207]=(char) 102;
            asb[208]=(char) 332;
            asb[209]=(char) 331;
            asb[210]=(char) 500;
            asb[211]=(char) 500;
            asb[212]=(char) 500;
            asb[213]=(char) 102;
            asb[214]=(char) 102;
            asb[215]=(char) 102;
            asb[216]=(char) 102;
            asb[217]=(char) 27;
            asb[218]=(char) 344;
            asb[219]=(char) 102;
            asb[220]=(char) 102;
            asb[221]=(char) 421;
            asb[222]=(char) 500;
            asb[223]=(char) 99;
            asb[224]=(char) 99;
            asb[225]=(char) 71;
            asb[226]=(char) 102;
            asb[227]=(char) 71;
            asb[228]=(char) 102;
            asb[229]=(char) 467;
            asb[230]=(char) 102;
            asb[231]=(char) 180;
            asb[232]=(char) 332;
            asb[233]=(char) 127;
            asb[234]=(char) 210;
            asb[235]=(char) 349;
            asb[236]=(char) 171;
            asb[237]=(char) 28;
            asb[238]=(char) 102;
            asb[239]=(char) 102;
            asb[240]=(char) 500;
            asb[241]=(char) 466;
            asb[242]=(char) 377;
            asb[243]=(char) 379;
            asb[244]=(char) 242;
            asb[245]=(char) 437;
            asb[246]=(char) 437;
            asb[247]=(char) 379;
            asb[248]=(char) 467;
            asb[249]=(char) 125;
            asb[250]=(char) 125;
            asb[251]=(char) 102;
            asb[252]=(char) 71;
            asb[253]=(char) 102;
            asb[254]=(char) 102;
            asb[255]=(char) 102;
            asb[256]=(char) 125;
            asb[257]=(char) 280;
            asb[258]=(char) 332;
            asb[259]=(char) 285;
            asb[260]=(char) 210;
            asb[261]=(char) 469;
            asb[262]=(char) 102;
            asb[263]=(char) 29;
            asb[264]=(char) 102;
            asb[265]=(char) 375;
            asb[266]=(char) 466;
            asb[267]=(char) 467;
            asb[268]=(char) 99;
            asb[269]=(char) 99;
            asb[270]=(char) 99;
            asb[271]=(char) 99;
            asb[272]=(char) 99;
            asb[273]=(char) 379;
            asb[274]=(char) 102;
            asb[275]=(char) 127;
            asb[276]=(char) 339;
            asb[277]=(char) 339;
            asb[278]=(char) 75;
            asb[279]=(char) 127;
            asb[280]=(char) 115;
            asb[281]=(char) 235;
            asb[282]=(char) 211;
            asb[283]=(char) 102;
            asb[284]=(char) 467;
            asb[285]=(char) 375;
            asb[286]=(char) 280;
            asb[287]=(char) 180;
            asb[288]=(char) 102;
            asb[289]=(char) 280;
            asb[290]=(char) 207;
            asb[291]=(char) 207;
            asb[292]=(char) 102;
            asb[293]=(char) 99;
            asb[294]=(char) 99;
            asb[295]=(char) 473;
            asb[296]=(char) 115;
            asb[297]=(char) 332;
            asb[298]=(char) 127;
            asb[299]=(char) 332;
            asb[300]=(char) 471;
            asb[301]=(char) 377;
            asb[302]=(char) 285;
            asb[303]=(char) 99;
            // Indices 1 through 303 are all set at this point. A value changed above takes effect
            // only at the next class load.
            return asb;
        }
    }

    /**
     * The same array object as Asb.asb. Elements written through either name are seen through
     * both, because final does not make the contents read-only.
     */
    public final static char asb[] = Asb.asb;
    /**
     * Valid for an index of 0 to 303. Index 0 yields 0, and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int asb(int index) { return asb[index]; }

}
