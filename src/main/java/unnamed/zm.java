/*
 * Holds only integer constants, sorted into nested holder classes by the kind of resource each
 * holds; there are no methods, and the only contents that can change are the elements of the three
 * int[] fields. Each holder's values lie in a band of their own. In numeric order the bands begin
 * at 2130771968 (AttributeIds), then drawables, layouts, animators, colors, booleans, dimens,
 * integers, menus and IdIds, and each band's lowest value is exactly 65536 above the one before,
 * so no value appears in two of those ten holders. StyleableIds is different: its arrays repeat
 * AttributeIds values, and its int fields are small positions, 0 to 9, within those arrays.
 */
package unnamed;

// Resource identifiers, grouped by resource type.
public final class zm {
    /**
     * The seven values anim_a through anim_g run one by one from 2130968576 to 2130968582, so here
     * the order of the names and the order of the numbers agree. The next value, 2130968583, is
     * used by no holder in this class.
     */
    public static final class AnimatorIds {
        /**
         * A static final int with a constant initializer is a compile-time constant. The Java
         * compiler copies the number into every class that reads it, so a changed value reaches an
         * already compiled reader only after that reader is recompiled. The same rule lets any of
         * these fields serve as a switch case label.
         */
        public static final int anim_a = 2130968576;
        public static final int anim_b = 2130968577;
        public static final int anim_c = 2130968578;
        public static final int anim_d = 2130968579;
        public static final int anim_e = 2130968580;
        public static final int anim_f = 2130968581;
        public static final int anim_g = 2130968582;
    }

    /**
     * The thirteen values span 2130771968 to 2130771980 with none missing or repeated, but the
     * order of the names does not follow the numbers. Each of these values also appears exactly
     * once across the three StyleableIds arrays, so a change here that is not made there leaves
     * those arrays holding the old number.
     */
    public static final class AttributeIds {
        /**
         * attr_a is one above attr_b. It is the element at position 1 of StyleableIds.styleable_a,
         * which StyleableIds.styleable_b (value 1) also names.
         */
        public static final int attr_a = 2130771969;
        /**
         * attr_b is the lowest value in the band, 2130771968, and sits at position 0 of
         * StyleableIds.styleable_a, the position held by styleable_c.
         */
        public static final int attr_b = 2130771968;
        public static final int attr_c = 2130771971;
        /**
         * attr_d is the highest attribute value, 2130771980. It is also the single element of
         * StyleableIds.styleable_o, at position 0, which styleable_p holds.
         */
        public static final int attr_d = 2130771980;
        /**
         * attr_e, 2130771970, is the first element of StyleableIds.styleable_d. attr_k,
         * 2130771979, is its last, so styleable_d holds the ten values between attr_b's pair and
         * attr_d.
         */
        public static final int attr_e = 2130771970;
        public static final int attr_f = 2130771974;
        public static final int attr_g = 2130771973;
        public static final int attr_h = 2130771977;
        public static final int attr_i = 2130771978;
        public static final int attr_j = 2130771976;
        public static final int attr_k = 2130771979;
        public static final int attr_l = 2130771975;
        public static final int attr_m = 2130771972;
    }

    /**
     * The twenty-two color values fill 2131034112 to 2131034133 with none missing or repeated, so
     * any set of them can be case labels in one switch. The order of the names does not follow the
     * numbers: color_a is 2131034116 while color_b is 2131034114.
     */
    public static final class ColorIds {
        public static final int color_a = 2131034116;
        public static final int color_b = 2131034114;
        public static final int color_c = 2131034120;
        public static final int color_d = 2131034121;
        public static final int color_e = 2131034117;
        public static final int color_f = 2131034125;
        public static final int color_g = 2131034130;
        public static final int color_h = 2131034118;
        public static final int color_i = 2131034129;
        public static final int color_j = 2131034119;
        public static final int color_k = 2131034126;
        public static final int color_l = 2131034128;
        public static final int color_m = 2131034122;
        public static final int color_n = 2131034123;
        public static final int color_o = 2131034131;
        public static final int color_p = 2131034127;
        public static final int color_q = 2131034124;
        public static final int color_r = 2131034113;
        public static final int color_s = 2131034133;
        public static final int color_t = 2131034132;
        /**
         * color_u is the lowest color value, the band's start at 2131034112. color_s, 2131034133,
         * is the highest, twenty-one above it.
         */
        public static final int color_u = 2131034112;
        public static final int color_v = 2131034115;
    }

    /**
     * The two values are consecutive, 2131099648 and 2131099649, and the first is exactly the
     * start of its band.
     */
    public static final class BooleanIds {
        public static final int bool_a = 2131099648;
        public static final int bool_b = 2131099649;
    }

    /**
     * The 169 drawable values fill 2130837504 to 2130837672 with none missing. The numbers follow
     * a fixed pattern of names rather than the sorted order of the declarations: single lowercase
     * letters come first, then single capitals, then names starting with a and a lowercase letter,
     * then a and a capital, then the same for b, and finally c with a lowercase letter.
     */
    public static final class DrawableIds {
        /**
         * drawable_A, 2130837530, comes right after drawable_z (2130837529). The capitals A to Z
         * take 2130837530 to 2130837555, after all twenty-six single lowercase names.
         */
        public static final int drawable_A = 2130837530;
        public static final int drawable_B = 2130837531;
        public static final int drawable_C = 2130837532;
        public static final int drawable_D = 2130837533;
        public static final int drawable_E = 2130837534;
        public static final int drawable_F = 2130837535;
        public static final int drawable_G = 2130837536;
        public static final int drawable_H = 2130837537;
        public static final int drawable_I = 2130837538;
        public static final int drawable_J = 2130837539;
        public static final int drawable_K = 2130837540;
        public static final int drawable_L = 2130837541;
        public static final int drawable_M = 2130837542;
        public static final int drawable_N = 2130837543;
        public static final int drawable_O = 2130837544;
        public static final int drawable_P = 2130837545;
        public static final int drawable_Q = 2130837546;
        public static final int drawable_R = 2130837547;
        public static final int drawable_S = 2130837548;
        public static final int drawable_T = 2130837549;
        public static final int drawable_U = 2130837550;
        public static final int drawable_V = 2130837551;
        public static final int drawable_W = 2130837552;
        public static final int drawable_X = 2130837553;
        public static final int drawable_Y = 2130837554;
        public static final int drawable_Z = 2130837555;
        /**
         * drawable_a is the lowest drawable value, 2130837504, the start of the band. From it,
         * drawable_b is 2130837505, drawable_c is 2130837506, and so on, up to drawable_z at
         * 2130837529.
         */
        public static final int drawable_a = 2130837504;
        /**
         * The names from aA to aZ take 2130837582 to 2130837607. They come after aa to az, which
         * end at 2130837581, so among names beginning with a, a lowercase second letter sorts
         * before a capital one.
         */
        public static final int drawable_aA = 2130837582;
        public static final int drawable_aB = 2130837583;
        public static final int drawable_aC = 2130837584;
        public static final int drawable_aD = 2130837585;
        public static final int drawable_aE = 2130837586;
        public static final int drawable_aF = 2130837587;
        public static final int drawable_aG = 2130837588;
        public static final int drawable_aH = 2130837589;
        public static final int drawable_aI = 2130837590;
        public static final int drawable_aJ = 2130837591;
        public static final int drawable_aK = 2130837592;
        public static final int drawable_aL = 2130837593;
        public static final int drawable_aM = 2130837594;
        public static final int drawable_aN = 2130837595;
        public static final int drawable_aO = 2130837596;
        public static final int drawable_aP = 2130837597;
        public static final int drawable_aQ = 2130837598;
        public static final int drawable_aR = 2130837599;
        public static final int drawable_aS = 2130837600;
        public static final int drawable_aT = 2130837601;
        public static final int drawable_aU = 2130837602;
        public static final int drawable_aV = 2130837603;
        public static final int drawable_aW = 2130837604;
        public static final int drawable_aX = 2130837605;
        public static final int drawable_aY = 2130837606;
        public static final int drawable_aZ = 2130837607;
        /**
         * drawable_aa, 2130837556, is one above drawable_Z (2130837555); aa to az fill 2130837556
         * to 2130837581.
         */
        public static final int drawable_aa = 2130837556;
        public static final int drawable_ab = 2130837557;
        public static final int drawable_ac = 2130837558;
        public static final int drawable_ad = 2130837559;
        public static final int drawable_ae = 2130837560;
        public static final int drawable_af = 2130837561;
        public static final int drawable_ag = 2130837562;
        public static final int drawable_ah = 2130837563;
        public static final int drawable_ai = 2130837564;
        public static final int drawable_aj = 2130837565;
        public static final int drawable_ak = 2130837566;
        public static final int drawable_al = 2130837567;
        public static final int drawable_am = 2130837568;
        public static final int drawable_an = 2130837569;
        public static final int drawable_ao = 2130837570;
        public static final int drawable_ap = 2130837571;
        public static final int drawable_aq = 2130837572;
        public static final int drawable_ar = 2130837573;
        public static final int drawable_as = 2130837574;
        public static final int drawable_at = 2130837575;
        public static final int drawable_au = 2130837576;
        public static final int drawable_av = 2130837577;
        public static final int drawable_aw = 2130837578;
        public static final int drawable_ax = 2130837579;
        public static final int drawable_ay = 2130837580;
        public static final int drawable_az = 2130837581;
        /**
         * drawable_b is only one above drawable_a, because every single-letter lowercase name
         * comes before any two-letter name, even though the declarations place drawable_b after
         * all the a-prefixed entries.
         */
        public static final int drawable_b = 2130837505;
        /**
         * bA to bZ take 2130837634 to 2130837659, after ba to bz (2130837608 to 2130837633), the
         * same pattern as the a-prefixed names.
         */
        public static final int drawable_bA = 2130837634;
        public static final int drawable_bB = 2130837635;
        public static final int drawable_bC = 2130837636;
        public static final int drawable_bD = 2130837637;
        public static final int drawable_bE = 2130837638;
        public static final int drawable_bF = 2130837639;
        public static final int drawable_bG = 2130837640;
        public static final int drawable_bH = 2130837641;
        public static final int drawable_bI = 2130837642;
        public static final int drawable_bJ = 2130837643;
        public static final int drawable_bK = 2130837644;
        public static final int drawable_bL = 2130837645;
        public static final int drawable_bM = 2130837646;
        public static final int drawable_bN = 2130837647;
        public static final int drawable_bO = 2130837648;
        public static final int drawable_bP = 2130837649;
        public static final int drawable_bQ = 2130837650;
        public static final int drawable_bR = 2130837651;
        public static final int drawable_bS = 2130837652;
        public static final int drawable_bT = 2130837653;
        public static final int drawable_bU = 2130837654;
        public static final int drawable_bV = 2130837655;
        public static final int drawable_bW = 2130837656;
        public static final int drawable_bX = 2130837657;
        public static final int drawable_bY = 2130837658;
        public static final int drawable_bZ = 2130837659;
        public static final int drawable_ba = 2130837608;
        public static final int drawable_bb = 2130837609;
        public static final int drawable_bc = 2130837610;
        public static final int drawable_bd = 2130837611;
        public static final int drawable_be = 2130837612;
        public static final int drawable_bf = 2130837613;
        public static final int drawable_bg = 2130837614;
        public static final int drawable_bh = 2130837615;
        public static final int drawable_bi = 2130837616;
        public static final int drawable_bj = 2130837617;
        public static final int drawable_bk = 2130837618;
        public static final int drawable_bl = 2130837619;
        public static final int drawable_bm = 2130837620;
        public static final int drawable_bn = 2130837621;
        public static final int drawable_bo = 2130837622;
        public static final int drawable_bp = 2130837623;
        public static final int drawable_bq = 2130837624;
        public static final int drawable_br = 2130837625;
        public static final int drawable_bs = 2130837626;
        public static final int drawable_bt = 2130837627;
        public static final int drawable_bu = 2130837628;
        public static final int drawable_bv = 2130837629;
        public static final int drawable_bw = 2130837630;
        public static final int drawable_bx = 2130837631;
        public static final int drawable_by = 2130837632;
        public static final int drawable_bz = 2130837633;
        public static final int drawable_c = 2130837506;
        /**
         * The thirteen names from ca to cm take 2130837660 to 2130837672. drawable_cm is the
         * highest value in the band, 2130837504 + 168, which gives 169 values in all.
         */
        public static final int drawable_ca = 2130837660;
        public static final int drawable_cb = 2130837661;
        public static final int drawable_cc = 2130837662;
        public static final int drawable_cd = 2130837663;
        public static final int drawable_ce = 2130837664;
        public static final int drawable_cf = 2130837665;
        public static final int drawable_cg = 2130837666;
        public static final int drawable_ch = 2130837667;
        public static final int drawable_ci = 2130837668;
        public static final int drawable_cj = 2130837669;
        public static final int drawable_ck = 2130837670;
        public static final int drawable_cl = 2130837671;
        public static final int drawable_cm = 2130837672;
        public static final int drawable_d = 2130837507;
        public static final int drawable_e = 2130837508;
        public static final int drawable_f = 2130837509;
        public static final int drawable_g = 2130837510;
        public static final int drawable_h = 2130837511;
        public static final int drawable_i = 2130837512;
        public static final int drawable_j = 2130837513;
        public static final int drawable_k = 2130837514;
        public static final int drawable_l = 2130837515;
        public static final int drawable_m = 2130837516;
        public static final int drawable_n = 2130837517;
        public static final int drawable_o = 2130837518;
        public static final int drawable_p = 2130837519;
        public static final int drawable_q = 2130837520;
        public static final int drawable_r = 2130837521;
        public static final int drawable_s = 2130837522;
        public static final int drawable_t = 2130837523;
        public static final int drawable_u = 2130837524;
        public static final int drawable_v = 2130837525;
        public static final int drawable_w = 2130837526;
        public static final int drawable_x = 2130837527;
        public static final int drawable_y = 2130837528;
        /**
         * drawable_z, 2130837529, ends the single-letter lowercase run. drawable_A follows it
         * numerically, though it is declared near the top.
         */
        public static final int drawable_z = 2130837529;
    }

    /**
     * Unlike DrawableIds and LayoutIds, neither the names here nor the order of the declarations
     * predicts the numbers. id_A is 2131361831 while id_B is 2131361827. The values lie between
     * 2131361792 and 2131362227, so a name must be looked up rather than worked out from its
     * neighbours.
     */
    public static final class IdIds {
        /**
         * These names share their letters with other holders, but id_A here and drawable_A
         * (2130837530) in DrawableIds are unrelated numbers in different bands.
         */
        public static final int id_A = 2131361831;
        public static final int id_B = 2131361827;
        public static final int id_C = 2131361830;
        public static final int id_D = 2131361808;
        public static final int id_E = 2131361907;
        public static final int id_F = 2131362200;
        public static final int id_G = 2131361908;
        /**
         * id_H, id_J, id_L, id_N and id_P take 2131362143 to 2131362147. id_I, id_K, id_M, id_O
         * and id_Q take 2131362149 to 2131362153. id_fF, 2131362148, sits between the two runs.
         */
        public static final int id_H = 2131362143;
        public static final int id_I = 2131362149;
        public static final int id_J = 2131362144;
        public static final int id_K = 2131362150;
        public static final int id_L = 2131362145;
        public static final int id_M = 2131362151;
        public static final int id_N = 2131362146;
        public static final int id_O = 2131362152;
        public static final int id_P = 2131362147;
        public static final int id_Q = 2131362153;
        public static final int id_R = 2131362125;
        public static final int id_S = 2131361847;
        public static final int id_T = 2131361859;
        public static final int id_U = 2131361852;
        public static final int id_V = 2131361858;
        public static final int id_W = 2131361856;
        public static final int id_X = 2131362105;
        public static final int id_Y = 2131361848;
        public static final int id_Z = 2131362074;
        /**
         * The single-letter names are scattered: id_a is 2131362090, id_b 2131362038, id_c
         * 2131362227 and id_e 2131361802.
         */
        public static final int id_a = 2131362090;
        public static final int id_aA = 2131362155;
        public static final int id_aB = 2131361838;
        public static final int id_aC = 2131361805;
        public static final int id_aD = 2131362054;
        public static final int id_aE = 2131361884;
        public static final int id_aF = 2131361925;
        public static final int id_aG = 2131361794;
        public static final int id_aH = 2131362110;
        public static final int id_aI = 2131362048;
        public static final int id_aJ = 2131361928;
        public static final int id_aK = 2131362039;
        public static final int id_aL = 2131362040;
        public static final int id_aM = 2131362063;
        public static final int id_aN = 2131361829;
        public static final int id_aO = 2131362111;
        public static final int id_aP = 2131361868;
        public static final int id_aQ = 2131361867;
        public static final int id_aR = 2131361869;
        public static final int id_aS = 2131362085;
        public static final int id_aT = 2131362034;
        public static final int id_aU = 2131361845;
        public static final int id_aV = 2131361846;
        public static final int id_aW = 2131361865;
        public static final int id_aX = 2131362100;
        public static final int id_aY = 2131362218;
        public static final int id_aZ = 2131362073;
        public static final int id_aa = 2131362000;
        public static final int id_ab = 2131362072;
        public static final int id_ac = 2131362058;
        public static final int id_ad = 2131362077;
        public static final int id_ae = 2131362127;
        public static final int id_af = 2131362129;
        public static final int id_ag = 2131361842;
        public static final int id_ah = 2131362055;
        public static final int id_ai = 2131362022;
        public static final int id_aj = 2131362091;
        public static final int id_ak = 2131361927;
        public static final int id_al = 2131362027;
        public static final int id_am = 2131362029;
        public static final int id_an = 2131362031;
        public static final int id_ao = 2131362108;
        /**
         * id_aq, id_au, id_av, id_at, id_ap, id_ar and id_as, in that order, take the seven
         * consecutive values 2131362092 to 2131362098, so even a tight cluster does not follow the
         * alphabet.
         */
        public static final int id_ap = 2131362096;
        public static final int id_aq = 2131362092;
        public static final int id_ar = 2131362097;
        public static final int id_as = 2131362098;
        public static final int id_at = 2131362095;
        public static final int id_au = 2131362093;
        public static final int id_av = 2131362094;
        public static final int id_aw = 2131361795;
        public static final int id_ax = 2131362045;
        public static final int id_ay = 2131361860;
        public static final int id_az = 2131362154;
        public static final int id_b = 2131362038;
        public static final int id_bA = 2131361862;
        public static final int id_bB = 2131361874;
        public static final int id_bC = 2131361941;
        public static final int id_bD = 2131362118;
        public static final int id_bE = 2131362115;
        public static final int id_bF = 2131362131;
        public static final int id_bG = 2131361841;
        public static final int id_bH = 2131362222;
        public static final int id_bI = 2131362116;
        public static final int id_bJ = 2131362056;
        public static final int id_bK = 2131362020;
        /**
         * id_bO, id_bL, id_bN, id_bM and id_bP, in that order, fill 2131362002 to 2131362006.
         */
        public static final int id_bL = 2131362003;
        public static final int id_bM = 2131362005;
        public static final int id_bN = 2131362004;
        public static final int id_bO = 2131362002;
        public static final int id_bP = 2131362006;
        public static final int id_bQ = 2131361944;
        public static final int id_bR = 2131361947;
        public static final int id_bS = 2131362017;
        public static final int id_bT = 2131362012;
        public static final int id_bU = 2131362015;
        public static final int id_bV = 2131361902;
        public static final int id_bW = 2131361910;
        public static final int id_bX = 2131361913;
        /**
         * id_bY, 2131361792, is the lowest value in the band and equals its start, 65536 above
         * MenuIds.menu_a. id_gL is the next value, 2131361793.
         */
        public static final int id_bY = 2131361792;
        public static final int id_bZ = 2131362084;
        public static final int id_ba = 2131362071;
        public static final int id_bb = 2131361948;
        public static final int id_bc = 2131361922;
        public static final int id_bd = 2131361926;
        public static final int id_be = 2131361923;
        public static final int id_bf = 2131361815;
        public static final int id_bg = 2131361816;
        public static final int id_bh = 2131361924;
        public static final int id_bi = 2131362109;
        public static final int id_bj = 2131362142;
        public static final int id_bk = 2131362174;
        public static final int id_bl = 2131362046;
        public static final int id_bm = 2131362119;
        public static final int id_bn = 2131362009;
        public static final int id_bo = 2131361853;
        public static final int id_bp = 2131362102;
        public static final int id_bq = 2131362008;
        public static final int id_br = 2131361803;
        public static final int id_bs = 2131362198;
        public static final int id_bt = 2131361878;
        public static final int id_bu = 2131361877;
        public static final int id_bv = 2131361881;
        public static final int id_bw = 2131361879;
        public static final int id_bx = 2131361880;
        public static final int id_by = 2131362124;
        public static final int id_bz = 2131361806;
        /**
         * id_c, 2131362227, is the highest value in the band. id_gh, at 2131362226, is one below
         * it.
         */
        public static final int id_c = 2131362227;
        public static final int id_cA = 2131361921;
        public static final int id_cB = 2131361804;
        public static final int id_cC = 2131361915;
        public static final int id_cD = 2131361911;
        public static final int id_cE = 2131361917;
        public static final int id_cF = 2131361914;
        public static final int id_cG = 2131361912;
        public static final int id_cH = 2131361916;
        /**
         * id_cI is 2131361882. id_cJ and id_cN to id_cR follow from 2131361885 in a mixed order
         * (cN 885, cM 887, cL 888, cR 889, cQ 890, cK 891, cP 892, cO 893). id_ca, id_cd, id_cc
         * and id_cb then carry the run on to 2131361897.
         */
        public static final int id_cI = 2131361882;
        public static final int id_cJ = 2131361885;
        public static final int id_cK = 2131361891;
        public static final int id_cL = 2131361888;
        public static final int id_cM = 2131361887;
        public static final int id_cN = 2131361886;
        public static final int id_cO = 2131361893;
        public static final int id_cP = 2131361892;
        public static final int id_cQ = 2131361890;
        public static final int id_cR = 2131361889;
        public static final int id_cS = 2131361933;
        public static final int id_cT = 2131361932;
        public static final int id_cU = 2131361934;
        public static final int id_cV = 2131361935;
        public static final int id_cW = 2131361936;
        public static final int id_cX = 2131361966;
        public static final int id_cY = 2131361983;
        public static final int id_cZ = 2131361980;
        public static final int id_ca = 2131361894;
        public static final int id_cb = 2131361897;
        public static final int id_cc = 2131361896;
        public static final int id_cd = 2131361895;
        public static final int id_ce = 2131361954;
        public static final int id_cf = 2131361820;
        public static final int id_cg = 2131362070;
        public static final int id_ch = 2131362214;
        public static final int id_ci = 2131362185;
        public static final int id_cj = 2131362186;
        public static final int id_ck = 2131362215;
        public static final int id_cl = 2131362050;
        public static final int id_cm = 2131362059;
        public static final int id_cn = 2131362051;
        public static final int id_co = 2131362053;
        public static final int id_cp = 2131361875;
        public static final int id_cq = 2131361822;
        public static final int id_cr = 2131362201;
        public static final int id_cs = 2131362177;
        public static final int id_ct = 2131361797;
        public static final int id_cu = 2131362224;
        public static final int id_cv = 2131362223;
        public static final int id_cw = 2131362225;
        public static final int id_cx = 2131361918;
        public static final int id_cy = 2131361919;
        public static final int id_cz = 2131361920;
        public static final int id_d = 2131362041;
        /**
         * Most two-letter names starting with d fall between 2131361951 (id_dq) and 2131361999
         * (id_dY), but id_ds at 2131361855 and id_dt at 2131362104 lie outside that range.
         */
        public static final int id_dA = 2131361995;
        public static final int id_dB = 2131361961;
        public static final int id_dC = 2131361976;
        public static final int id_dD = 2131361979;
        public static final int id_dE = 2131361982;
        public static final int id_dF = 2131361985;
        public static final int id_dG = 2131361953;
        public static final int id_dH = 2131361963;
        public static final int id_dI = 2131361964;
        public static final int id_dJ = 2131361965;
        public static final int id_dK = 2131361967;
        public static final int id_dL = 2131361971;
        public static final int id_dM = 2131361987;
        public static final int id_dN = 2131361969;
        public static final int id_dO = 2131361973;
        public static final int id_dP = 2131361996;
        public static final int id_dQ = 2131361989;
        public static final int id_dR = 2131361968;
        public static final int id_dS = 2131361972;
        public static final int id_dT = 2131361988;
        public static final int id_dU = 2131361957;
        public static final int id_dV = 2131361992;
        public static final int id_dW = 2131361994;
        public static final int id_dX = 2131361998;
        public static final int id_dY = 2131361999;
        public static final int id_dZ = 2131361991;
        public static final int id_da = 2131362007;
        public static final int id_db = 2131361940;
        public static final int id_dc = 2131362018;
        public static final int id_dd = 2131361942;
        public static final int id_de = 2131362010;
        public static final int id_df = 2131361945;
        public static final int id_dg = 2131362013;
        public static final int id_dh = 2131361977;
        public static final int id_di = 2131361956;
        public static final int id_dj = 2131361960;
        public static final int id_dk = 2131361959;
        public static final int id_dl = 2131361986;
        public static final int id_dm = 2131361955;
        public static final int id_dn = 2131361952;
        public static final int id_do = 2131361970;
        public static final int id_dp = 2131361974;
        public static final int id_dq = 2131361951;
        public static final int id_dr = 2131361962;
        public static final int id_ds = 2131361855;
        public static final int id_dt = 2131362104;
        public static final int id_du = 2131361990;
        public static final int id_dv = 2131361975;
        public static final int id_dw = 2131361978;
        public static final int id_dx = 2131361993;
        public static final int id_dy = 2131361981;
        public static final int id_dz = 2131361984;
        public static final int id_e = 2131361802;
        public static final int id_eA = 2131362026;
        public static final int id_eB = 2131361844;
        public static final int id_eC = 2131362032;
        public static final int id_eD = 2131362033;
        public static final int id_eE = 2131362037;
        public static final int id_eF = 2131361866;
        public static final int id_eG = 2131362044;
        public static final int id_eH = 2131362179;
        public static final int id_eI = 2131362181;
        public static final int id_eJ = 2131362180;
        public static final int id_eK = 2131362001;
        public static final int id_eL = 2131362156;
        public static final int id_eM = 2131361857;
        public static final int id_eN = 2131362106;
        public static final int id_eO = 2131361873;
        public static final int id_eP = 2131362132;
        public static final int id_eQ = 2131362021;
        public static final int id_eR = 2131361929;
        public static final int id_eS = 2131361930;
        public static final int id_eT = 2131361871;
        public static final int id_eU = 2131362133;
        public static final int id_eV = 2131361854;
        public static final int id_eW = 2131362103;
        public static final int id_eX = 2131362043;
        public static final int id_eY = 2131362042;
        public static final int id_eZ = 2131362062;
        public static final int id_ea = 2131362167;
        public static final int id_eb = 2131361905;
        public static final int id_ec = 2131361839;
        public static final int id_ed = 2131362011;
        public static final int id_ee = 2131362014;
        public static final int id_ef = 2131362016;
        public static final int id_eg = 2131362019;
        public static final int id_eh = 2131362101;
        public static final int id_ei = 2131361943;
        public static final int id_ej = 2131362165;
        public static final int id_ek = 2131362164;
        public static final int id_el = 2131361810;
        public static final int id_em = 2131362128;
        public static final int id_en = 2131362130;
        public static final int id_eo = 2131361849;
        public static final int id_ep = 2131362173;
        public static final int id_eq = 2131361876;
        public static final int id_er = 2131362028;
        public static final int id_es = 2131362024;
        public static final int id_et = 2131362023;
        public static final int id_eu = 2131362035;
        public static final int id_ev = 2131362036;
        public static final int id_ew = 2131362025;
        public static final int id_ex = 2131361824;
        public static final int id_ey = 2131361843;
        public static final int id_ez = 2131362030;
        public static final int id_f = 2131361798;
        public static final int id_fA = 2131362087;
        public static final int id_fB = 2131362189;
        public static final int id_fC = 2131362191;
        public static final int id_fD = 2131362190;
        public static final int id_fE = 2131361939;
        public static final int id_fF = 2131362148;
        public static final int id_fG = 2131361833;
        public static final int id_fH = 2131362075;
        public static final int id_fI = 2131362076;
        public static final int id_fJ = 2131361906;
        public static final int id_fK = 2131361946;
        public static final int id_fL = 2131362197;
        public static final int id_fM = 2131361828;
        public static final int id_fN = 2131362159;
        public static final int id_fO = 2131362158;
        public static final int id_fP = 2131362217;
        public static final int id_fQ = 2131362178;
        public static final int id_fR = 2131362112;
        public static final int id_fS = 2131362137;
        public static final int id_fT = 2131362135;
        public static final int id_fU = 2131362099;
        public static final int id_fV = 2131362134;
        public static final int id_fW = 2131361903;
        public static final int id_fX = 2131361835;
        public static final int id_fY = 2131361864;
        public static final int id_fZ = 2131362126;
        public static final int id_fa = 2131361997;
        public static final int id_fb = 2131362052;
        public static final int id_fc = 2131362060;
        /**
         * id_fd to id_fh are a rare case here where the numbers follow the names, five consecutive
         * values from 2131362065 to 2131362069.
         */
        public static final int id_fd = 2131362065;
        public static final int id_fe = 2131362066;
        public static final int id_ff = 2131362067;
        public static final int id_fg = 2131362068;
        public static final int id_fh = 2131362069;
        public static final int id_fi = 2131362202;
        public static final int id_fj = 2131361834;
        public static final int id_fk = 2131361909;
        public static final int id_fl = 2131361817;
        public static final int id_fm = 2131361818;
        public static final int id_fn = 2131362083;
        public static final int id_fo = 2131361819;
        public static final int id_fp = 2131362080;
        public static final int id_fq = 2131362082;
        public static final int id_fr = 2131362081;
        public static final int id_fs = 2131361904;
        public static final int id_ft = 2131361796;
        public static final int id_fu = 2131361938;
        public static final int id_fv = 2131362188;
        public static final int id_fw = 2131361870;
        public static final int id_fx = 2131362089;
        public static final int id_fy = 2131362088;
        public static final int id_fz = 2131362086;
        public static final int id_g = 2131361821;
        public static final int id_gA = 2131361872;
        public static final int id_gB = 2131362157;
        public static final int id_gC = 2131362117;
        public static final int id_gD = 2131362138;
        public static final int id_gE = 2131362139;
        public static final int id_gF = 2131362140;
        public static final int id_gG = 2131361883;
        public static final int id_gH = 2131362122;
        public static final int id_gI = 2131362120;
        public static final int id_gJ = 2131362123;
        public static final int id_gK = 2131362121;
        public static final int id_gL = 2131361793;
        /**
         * id_gM to id_gZ mix with id_ha to id_hd, id_ch, id_ck, id_hq, id_fP, id_aY and id_bH in
         * 2131362199 to 2131362222. For example, id_hb (2131362207) sits between id_gO
         * (2131362206) and id_gM (2131362208).
         */
        public static final int id_gM = 2131362208;
        public static final int id_gN = 2131362210;
        public static final int id_gO = 2131362206;
        public static final int id_gP = 2131362219;
        public static final int id_gQ = 2131362172;
        public static final int id_gR = 2131362176;
        public static final int id_gS = 2131362175;
        public static final int id_gT = 2131362204;
        public static final int id_gU = 2131362199;
        public static final int id_gV = 2131362203;
        public static final int id_gW = 2131362220;
        public static final int id_gX = 2131362213;
        public static final int id_gY = 2131362211;
        public static final int id_gZ = 2131362205;
        public static final int id_ga = 2131361850;
        public static final int id_gb = 2131361851;
        public static final int id_gc = 2131362079;
        public static final int id_gd = 2131362114;
        public static final int id_ge = 2131362113;
        public static final int id_gf = 2131361958;
        public static final int id_gg = 2131361837;
        public static final int id_gh = 2131362226;
        public static final int id_gi = 2131362049;
        public static final int id_gj = 2131361863;
        public static final int id_gk = 2131361809;
        public static final int id_gl = 2131361799;
        public static final int id_gm = 2131361949;
        public static final int id_gn = 2131361800;
        public static final int id_go = 2131361801;
        public static final int id_gp = 2131361807;
        public static final int id_gq = 2131361937;
        public static final int id_gr = 2131361898;
        public static final int id_gs = 2131361900;
        public static final int id_gt = 2131361899;
        public static final int id_gu = 2131361901;
        public static final int id_gv = 2131361861;
        public static final int id_gw = 2131362057;
        public static final int id_gx = 2131361950;
        public static final int id_gy = 2131362107;
        public static final int id_gz = 2131362064;
        public static final int id_h = 2131361811;
        public static final int id_ha = 2131362221;
        public static final int id_hb = 2131362207;
        public static final int id_hc = 2131362209;
        public static final int id_hd = 2131362212;
        public static final int id_he = 2131362161;
        public static final int id_hf = 2131362160;
        public static final int id_hg = 2131362182;
        public static final int id_hh = 2131362187;
        public static final int id_hi = 2131362141;
        public static final int id_hj = 2131362166;
        public static final int id_hk = 2131362168;
        public static final int id_hl = 2131362136;
        public static final int id_hm = 2131362196;
        public static final int id_hn = 2131362194;
        public static final int id_ho = 2131362195;
        public static final int id_hp = 2131362078;
        public static final int id_hq = 2131362216;
        public static final int id_hr = 2131362171;
        public static final int id_hs = 2131362170;
        public static final int id_ht = 2131362169;
        /**
         * id_k, id_i and id_j, in that order, take 2131361812 to 2131361814, so id_k is the lowest
         * of the three despite its letter.
         */
        public static final int id_i = 2131361813;
        public static final int id_j = 2131361814;
        public static final int id_k = 2131361812;
        public static final int id_l = 2131361836;
        public static final int id_m = 2131361840;
        public static final int id_n = 2131361832;
        public static final int id_o = 2131361823;
        public static final int id_p = 2131362047;
        /**
         * id_q and id_r are consecutive, 2131362192 and 2131362193. id_s and id_t come before
         * them, at 2131362183 and 2131362184.
         */
        public static final int id_q = 2131362192;
        public static final int id_r = 2131362193;
        public static final int id_s = 2131362183;
        public static final int id_t = 2131362184;
        public static final int id_u = 2131361931;
        public static final int id_v = 2131362163;
        public static final int id_w = 2131362162;
        public static final int id_x = 2131362061;
        public static final int id_y = 2131361825;
        /**
         * id_y and id_z are consecutive, 2131361825 and 2131361826.
         */
        public static final int id_z = 2131361826;
    }

    /**
     * The seventy-five layout values fill 2130903040 to 2130903114 with none missing. Single
     * lowercase letters take 2130903040 to 2130903065, single capitals 2130903066 to 2130903091,
     * and aa to aw 2130903092 to 2130903114.
     */
    public static final class LayoutIds {
        /**
         * layout_A, 2130903066, is 26 above layout_a, right after layout_z at 2130903065.
         */
        public static final int layout_A = 2130903066;
        public static final int layout_B = 2130903067;
        public static final int layout_C = 2130903068;
        public static final int layout_D = 2130903069;
        public static final int layout_E = 2130903070;
        public static final int layout_F = 2130903071;
        public static final int layout_G = 2130903072;
        public static final int layout_H = 2130903073;
        public static final int layout_I = 2130903074;
        public static final int layout_J = 2130903075;
        public static final int layout_K = 2130903076;
        public static final int layout_L = 2130903077;
        public static final int layout_M = 2130903078;
        public static final int layout_N = 2130903079;
        public static final int layout_O = 2130903080;
        public static final int layout_P = 2130903081;
        public static final int layout_Q = 2130903082;
        public static final int layout_R = 2130903083;
        public static final int layout_S = 2130903084;
        public static final int layout_T = 2130903085;
        public static final int layout_U = 2130903086;
        public static final int layout_V = 2130903087;
        public static final int layout_W = 2130903088;
        public static final int layout_X = 2130903089;
        public static final int layout_Y = 2130903090;
        public static final int layout_Z = 2130903091;
        /**
         * layout_a is the lowest value in the band, 2130903040, the band's start.
         */
        public static final int layout_a = 2130903040;
        public static final int layout_aa = 2130903092;
        public static final int layout_ab = 2130903093;
        public static final int layout_ac = 2130903094;
        public static final int layout_ad = 2130903095;
        public static final int layout_ae = 2130903096;
        public static final int layout_af = 2130903097;
        public static final int layout_ag = 2130903098;
        public static final int layout_ah = 2130903099;
        public static final int layout_ai = 2130903100;
        public static final int layout_aj = 2130903101;
        public static final int layout_ak = 2130903102;
        public static final int layout_al = 2130903103;
        public static final int layout_am = 2130903104;
        public static final int layout_an = 2130903105;
        public static final int layout_ao = 2130903106;
        public static final int layout_ap = 2130903107;
        public static final int layout_aq = 2130903108;
        public static final int layout_ar = 2130903109;
        public static final int layout_as = 2130903110;
        public static final int layout_at = 2130903111;
        public static final int layout_au = 2130903112;
        public static final int layout_av = 2130903113;
        /**
         * layout_aw is 2130903040 + 74, the highest layout value. It ends the run of twenty-three
         * names from aa to aw that begins at layout_aa (2130903092).
         */
        public static final int layout_aw = 2130903114;
        public static final int layout_b = 2130903041;
        public static final int layout_c = 2130903042;
        public static final int layout_d = 2130903043;
        public static final int layout_e = 2130903044;
        public static final int layout_f = 2130903045;
        public static final int layout_g = 2130903046;
        public static final int layout_h = 2130903047;
        public static final int layout_i = 2130903048;
        public static final int layout_j = 2130903049;
        public static final int layout_k = 2130903050;
        public static final int layout_l = 2130903051;
        public static final int layout_m = 2130903052;
        public static final int layout_n = 2130903053;
        public static final int layout_o = 2130903054;
        public static final int layout_p = 2130903055;
        public static final int layout_q = 2130903056;
        public static final int layout_r = 2130903057;
        public static final int layout_s = 2130903058;
        public static final int layout_t = 2130903059;
        public static final int layout_u = 2130903060;
        public static final int layout_v = 2130903061;
        public static final int layout_w = 2130903062;
        public static final int layout_x = 2130903063;
        public static final int layout_y = 2130903064;
        /**
         * layout_z, 2130903065, ends the single lowercase run; layout_A continues at 2130903066.
         */
        public static final int layout_z = 2130903065;
    }

    public static final class MenuIds {
        /**
         * The only menu value, 2131296256, is exactly the start of its band. IdIds begins 65536
         * above it.
         */
        public static final int menu_a = 2131296256;
    }

    /**
     * The twenty-eight dimen values fill 2131165184 to 2131165211 with none missing. dimen_c is
     * the lowest, dimen_z the highest, and dimen_A and dimen_B sit at 2131165209 and 2131165210,
     * between dimen_l and dimen_z.
     */
    public static final class DimenIds {
        public static final int dimen_A = 2131165209;
        public static final int dimen_B = 2131165210;
        public static final int dimen_a = 2131165185;
        public static final int dimen_b = 2131165188;
        /**
         * dimen_c equals the band's start, 2131165184. dimen_a comes next at 2131165185.
         */
        public static final int dimen_c = 2131165184;
        public static final int dimen_d = 2131165191;
        public static final int dimen_e = 2131165194;
        public static final int dimen_f = 2131165190;
        public static final int dimen_g = 2131165192;
        public static final int dimen_h = 2131165193;
        public static final int dimen_i = 2131165186;
        public static final int dimen_j = 2131165195;
        public static final int dimen_k = 2131165197;
        public static final int dimen_l = 2131165208;
        public static final int dimen_m = 2131165205;
        public static final int dimen_n = 2131165207;
        public static final int dimen_o = 2131165206;
        public static final int dimen_p = 2131165196;
        public static final int dimen_q = 2131165204;
        public static final int dimen_r = 2131165200;
        public static final int dimen_s = 2131165202;
        public static final int dimen_t = 2131165198;
        public static final int dimen_u = 2131165199;
        public static final int dimen_v = 2131165201;
        public static final int dimen_w = 2131165203;
        public static final int dimen_x = 2131165189;
        public static final int dimen_y = 2131165187;
        public static final int dimen_z = 2131165211;
    }

    /**
     * The eleven integer values fill 2131230720 to 2131230730 with none missing. integer_a and
     * integer_b take the first two. integer_f is the highest, 2131230730.
     */
    public static final class IntegerIds {
        public static final int integer_a = 2131230720;
        public static final int integer_b = 2131230721;
        public static final int integer_c = 2131230726;
        public static final int integer_d = 2131230724;
        public static final int integer_e = 2131230722;
        public static final int integer_f = 2131230730;
        public static final int integer_g = 2131230723;
        public static final int integer_h = 2131230725;
        public static final int integer_i = 2131230728;
        public static final int integer_j = 2131230727;
        /**
         * integer_k, 2131230729, is one below integer_f, the highest integer value.
         */
        public static final int integer_k = 2131230729;
    }

    /**
     * The three arrays hold AttributeIds values, each in ascending order, and together they hold
     * every one of the thirteen attribute values exactly once. The int fields are small numbers
     * that fall within those arrays' bounds, unlike every other constant in this class, which are
     * large values in a band.
     */
    public static final class StyleableIds {
        /**
         * styleable_b (1) and styleable_c (0) are the two valid positions of the two-element
         * styleable_a. styleable_a[styleable_b] is 2130771969, the value of AttributeIds.attr_a.
         */
        public static final int styleable_b = 1;
        public static final int styleable_c = 0;
        /**
         * styleable_e to styleable_n take each value from 0 to 9 exactly once, covering the ten
         * positions of styleable_d. For example, styleable_d[styleable_e] is styleable_d[1] =
         * 2130771971, which is attr_c.
         */
        public static final int styleable_e = 1;
        public static final int styleable_f = 0;
        /**
         * styleable_g is 4, so styleable_d[styleable_g] is 2130771974, AttributeIds.attr_f.
         */
        public static final int styleable_g = 4;
        public static final int styleable_h = 3;
        /**
         * styleable_i is 7, so styleable_d[7] is 2130771977, AttributeIds.attr_h.
         */
        public static final int styleable_i = 7;
        public static final int styleable_j = 8;
        public static final int styleable_k = 6;
        /**
         * styleable_l is 9, the last position of styleable_d, which holds 2130771979,
         * AttributeIds.attr_k.
         */
        public static final int styleable_l = 9;
        public static final int styleable_m = 5;
        public static final int styleable_n = 2;
        /**
         * 0 is the only valid position of the one-element styleable_o, and styleable_o[0] is
         * 2130771980, AttributeIds.attr_d. The same 0 is also held by styleable_c and styleable_f,
         * so the number alone does not tell which array it belongs to.
         */
        public static final int styleable_p = 0;
        /**
         * An array field is not a compile-time constant. Readers load it at run time, and it
         * cannot be a switch case label. final fixes only the reference, so any assignment to an
         * element changes what every reader sees. Here position 0 holds attr_b and position 1
         * holds attr_a.
         */
        public static final int[] styleable_a = {2130771968, 2130771969};
        /**
         * In position order, the ten elements equal attr_e, attr_c, attr_m, attr_g, attr_f,
         * attr_l, attr_j, attr_h, attr_i and attr_k, so the array is ascending from 2130771970 to
         * 2130771979.
         */
        public static final int[] styleable_d = {2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975,
                2130771976, 2130771977, 2130771978, 2130771979};
        /**
         * The single element equals AttributeIds.attr_d, 2130771980, the highest attribute value.
         */
        public static final int[] styleable_o = {2130771980};
    }
}
