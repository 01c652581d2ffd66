/*
 * Holds a flat table of public int constants and nothing else: there are no methods, no instance
 * state and no logic that reads or validates any value. Each field is static, final and set from a
 * literal, so the Java compiler treats it as a constant variable, copies its value into every
 * class that names it, and allows it in switch case labels and annotation values. The blank-line
 * groups only arrange the source; declaration order has no effect on any value, and other code
 * reaches a value only by naming its field.
 */
package unnamed;

/**
 * Resource identifiers.
 */
@SuppressWarnings("WeakerAccess")
public final class ResourceIds {

    /**
     * Within the RES_b family the value rises with the digit suffix: RES_b is 2131231641, RES_b0
     * is 2131232902 (1261 higher) and RES_b5 is 2131240149. Nothing here enforces that ordering,
     * so any code that compares these values, rather than testing them for equality, depends on
     * the literals exactly as written.
     */
    public final static int RES_b = 2131231641;
    public final static int RES_b0 = 2131232902;
    public final static int RES_b1 = 2131233236;
    public final static int RES_b2 = 2131235585;
    public final static int RES_b3 = 2131235765;
    public final static int RES_b4 = 2131238001;
    public final static int RES_b5 = 2131240149;
    /**
     * RES_c is 10 above RES_b (2131231651 against 2131231641), while RES_d is only 1 above RES_c.
     * The gaps between neighbouring letters are irregular, so no value can be worked out from its
     * neighbours, and each must be read from its own literal.
     */
    public final static int RES_c = 2131231651;
    public final static int RES_c0 = 2131232909;
    public final static int RES_c1 = 2131233246;
    public final static int RES_c2 = 2131235586;
    public final static int RES_c3 = 2131235766;
    public final static int RES_c4 = 2131238166;
    public final static int RES_c5 = 2131240150;
    /**
     * Because these are compile-time constants, editing a literal such as this one changes nothing
     * in classes that were already compiled against the old value until those classes are
     * recompiled too. Java also accepts two fields with the same literal, so nothing in this class
     * stops a new or edited value from repeating an existing one.
     */
    public final static int RES_d = 2131231652;
    public final static int RES_d0 = 2131232929;
    public final static int RES_d1 = 2131233249;
    public final static int RES_d2 = 2131235593;
    public final static int RES_d3 = 2131235767;
    public final static int RES_d4 = 2131238263;
    public final static int RES_d5 = 2131240153;
    public final static int RES_f = 2131231825;
    public final static int RES_f0 = 2131232952;
    public final static int RES_f1 = 2131233252;
    public final static int RES_f2 = 2131235595;
    public final static int RES_f3 = 2131235769;
    public final static int RES_f4 = 2131238389;
    public final static int RES_f5 = 2131242469;
    public final static int RES_g = 2131231839;
    public final static int RES_g0 = 2131232984;
    public final static int RES_g1 = 2131233256;
    public final static int RES_g2 = 2131235596;
    public final static int RES_g3 = 2131235770;
    public final static int RES_g4 = 2131238423;
    public final static int RES_g5 = 2131242472;
    public final static int RES_h = 2131231841;
    public final static int RES_h0 = 2131232996;
    public final static int RES_h1 = 2131233257;
    public final static int RES_h2 = 2131235606;
    public final static int RES_h3 = 2131235791;
    public final static int RES_h4 = 2131238484;
    public final static int RES_h5 = 2131242473;
    public final static int RES_j = 2131231845;
    public final static int RES_j0 = 2131233030;
    public final static int RES_j1 = 2131233270;
    public final static int RES_j2 = 2131235608;
    public final static int RES_j3 = 2131235879;
    public final static int RES_j4 = 2131238721;
    public final static int RES_j5 = 2131242489;
    public final static int RES_k = 2131231849;
    public final static int RES_k0 = 2131233040;
    public final static int RES_k1 = 2131233271;
    public final static int RES_k2 = 2131235610;
    public final static int RES_k3 = 2131235885;
    public final static int RES_k4 = 2131238846;
    public final static int RES_k5 = 2131242644;
    /**
     * The RES_m family stops at RES_m4 with no RES_m5, unlike RES_b through RES_l. The lower-case
     * families from RES_n to RES_z do the same, so naming a fifth suffix for those letters fails
     * to compile rather than giving a default.
     */
    public final static int RES_m = 2131231918;
    public final static int RES_m0 = 2131233080;
    public final static int RES_m1 = 2131233273;
    public final static int RES_m2 = 2131235642;
    public final static int RES_m3 = 2131235964;
    public final static int RES_m4 = 2131238902;
    /**
     * RES_l is declared after RES_m, yet its value of 2131231916 is 2 below RES_m's 2131231918,
     * which shows that source order here does not follow numeric order.
     */
    public final static int RES_l = 2131231916;
    public final static int RES_l0 = 2131233053;
    public final static int RES_l1 = 2131233272;
    public final static int RES_l2 = 2131235641;
    public final static int RES_l3 = 2131235963;
    public final static int RES_l4 = 2131238893;
    /**
     * RES_l5, at 2131242671, is the largest value in the class. It is still 16240976 below
     * Integer.MAX_VALUE (2147483647), so every literal fits in an int without a long suffix or
     * overflow.
     */
    public final static int RES_l5 = 2131242671;
    public final static int RES_n = 2131231927;
    public final static int RES_n0 = 2131233097;
    public final static int RES_n1 = 2131233276;
    public final static int RES_n2 = 2131235644;
    public final static int RES_n3 = 2131235976;
    public final static int RES_n4 = 2131239069;
    public final static int RES_o = 2131231931;
    public final static int RES_o0 = 2131233098;
    public final static int RES_o1 = 2131233277;
    public final static int RES_o2 = 2131235647;
    public final static int RES_o3 = 2131236036;
    public final static int RES_o4 = 2131239070;
    public final static int RES_p = 2131231935;
    public final static int RES_p0 = 2131233123;
    public final static int RES_p1 = 2131233279;
    public final static int RES_p2 = 2131235653;
    public final static int RES_p3 = 2131236071;
    public final static int RES_p4 = 2131239071;
    public final static int RES_q = 2131231936;
    public final static int RES_q0 = 2131233132;
    public final static int RES_q1 = 2131233281;
    public final static int RES_q2 = 2131235654;
    public final static int RES_q3 = 2131236078;
    public final static int RES_q4 = 2131239072;
    public final static int RES_r = 2131231937;
    public final static int RES_r0 = 2131233133;
    public final static int RES_r1 = 2131233285;
    public final static int RES_r2 = 2131235655;
    public final static int RES_r3 = 2131236090;
    public final static int RES_r4 = 2131239073;
    public final static int RES_s = 2131231938;
    public final static int RES_s0 = 2131233134;
    public final static int RES_s1 = 2131233295;
    public final static int RES_s2 = 2131235656;
    public final static int RES_s3 = 2131236091;
    public final static int RES_s4 = 2131239213;
    public final static int RES_t = 2131231951;
    public final static int RES_t0 = 2131233136;
    public final static int RES_t1 = 2131233296;
    public final static int RES_t2 = 2131235657;
    public final static int RES_t3 = 2131236092;
    public final static int RES_t4 = 2131239215;
    public final static int RES_v = 2131231956;
    public final static int RES_v0 = 2131233148;
    public final static int RES_v1 = 2131233298;
    public final static int RES_v2 = 2131235659;
    public final static int RES_v3 = 2131236095;
    public final static int RES_v4 = 2131239417;
    public final static int RES_w = 2131231970;
    public final static int RES_w0 = 2131233149;
    /**
     * The gap from RES_v1 (2131233298) to RES_w1 (2131234001) is 703, while RES_v1 is only 1 above
     * RES_u1 (2131233297). Even within one suffix column, the spacing between letters is uneven.
     */
    public final static int RES_w1 = 2131234001;
    public final static int RES_w2 = 2131235660;
    public final static int RES_w3 = 2131236191;
    public final static int RES_w4 = 2131239512;
    public final static int RES_x = 2131231972;
    public final static int RES_x0 = 2131233150;
    public final static int RES_x1 = 2131234161;
    public final static int RES_x2 = 2131235663;
    public final static int RES_x3 = 2131236292;
    public final static int RES_x4 = 2131239533;
    public final static int RES_y = 2131231979;
    public final static int RES_y0 = 2131233151;
    public final static int RES_y1 = 2131234164;
    public final static int RES_y2 = 2131235675;
    public final static int RES_y3 = 2131236295;
    public final static int RES_y4 = 2131239637;
    public final static int RES_z = 2131231985;
    public final static int RES_z0 = 2131233152;
    public final static int RES_z1 = 2131234171;
    public final static int RES_z2 = 2131235676;
    public final static int RES_z3 = 2131236296;
    /**
     * RES_z4 (2131239638) is 1 above RES_y4 (2131239637), so no unused int lies between these two
     * neighbours.
     */
    public final static int RES_z4 = 2131239638;

    /**
     * RES_a is declared after RES_z, yet at 2131231626 it is the smallest value in the class. The
     * whole range, up to RES_l5, spans 11045. RES_a5 (2131240144) is 5 below RES_b5.
     */
    public final static int RES_a = 2131231626;
    public final static int RES_a0 = 2131232901;
    public final static int RES_a1 = 2131233231;
    public final static int RES_a2 = 2131235574;
    public final static int RES_a3 = 2131235764;
    public final static int RES_a4 = 2131238000;
    public final static int RES_a5 = 2131240144;
    /**
     * RES_e0 (2131232951) is 1 below RES_f0 (2131232952), and RES_e4 (2131238388) is 1 below
     * RES_f4 (2131238389). The RES_e family therefore fills the slots just before RES_f, even
     * though it is declared in this separate block.
     */
    public final static int RES_e = 2131231780;
    public final static int RES_e0 = 2131232951;
    public final static int RES_e1 = 2131233250;
    public final static int RES_e2 = 2131235594;
    public final static int RES_e3 = 2131235768;
    public final static int RES_e4 = 2131238388;
    public final static int RES_e5 = 2131240335;
    /**
     * RES_i5 (2131242477) falls between RES_h5 (2131242473) and RES_j5 (2131242489). This matches
     * its letter position, even though the family is declared away from its neighbours.
     */
    public final static int RES_i = 2131231844;
    public final static int RES_i0 = 2131233027;
    public final static int RES_i1 = 2131233258;
    public final static int RES_i2 = 2131235607;
    public final static int RES_i3 = 2131235878;
    public final static int RES_i4 = 2131238571;
    public final static int RES_i5 = 2131242477;
    /**
     * The RES_u family ends at RES_u4, like the other lower-case letters after RES_m. RES_u1
     * (2131233297) sits between RES_t1 (2131233296) and RES_v1 (2131233298).
     */
    public final static int RES_u = 2131231952;
    public final static int RES_u0 = 2131233137;
    public final static int RES_u1 = 2131233297;
    public final static int RES_u2 = 2131235658;
    public final static int RES_u3 = 2131236093;
    public final static int RES_u4 = 2131239359;

    /**
     * RES_R opens the upper-case section, but its suffixed members RES_R0 to RES_R4 are declared
     * much further down. Likewise, RES_A, RES_E, RES_I, RES_O, RES_U and RES_W are declared apart
     * from their suffixed members, so finding a whole family means searching by field name rather
     * than reading one block.
     */
    public final static int RES_R = 2131232811;
    public final static int RES_A0 = 2131233153;
    public final static int RES_A1 = 2131234172;
    public final static int RES_A2 = 2131235677;
    public final static int RES_A3 = 2131236363;
    public final static int RES_A4 = 2131239732;
    public final static int RES_E0 = 2131233167;
    public final static int RES_E1 = 2131234382;
    public final static int RES_E2 = 2131235686;
    public final static int RES_E3 = 2131236396;
    public final static int RES_E4 = 2131239893;
    public final static int RES_I0 = 2131233181;
    public final static int RES_I1 = 2131234505;
    public final static int RES_I2 = 2131235729;
    public final static int RES_I3 = 2131236469;
    public final static int RES_I4 = 2131239980;
    public final static int RES_O0 = 2131233201;
    public final static int RES_O1 = 2131234734;
    public final static int RES_O2 = 2131235746;
    public final static int RES_O3 = 2131236507;
    public final static int RES_O4 = 2131240005;
    public final static int RES_U0 = 2131233213;
    public final static int RES_U1 = 2131234780;
    public final static int RES_U2 = 2131235757;
    public final static int RES_U3 = 2131236700;
    public final static int RES_U4 = 2131240057;
    public final static int RES_W0 = 2131233223;
    public final static int RES_W1 = 2131235501;
    public final static int RES_W2 = 2131235760;
    public final static int RES_W3 = 2131236703;
    public final static int RES_W4 = 2131240063;
    /**
     * Unlike the families just above, RES_Y and RES_Z keep their bare and suffixed forms together.
     * RES_Z3 (2131237999) is 1 below RES_a4 (2131238000).
     */
    public final static int RES_Y = 2131232889;
    public final static int RES_Y0 = 2131233228;
    public final static int RES_Y1 = 2131235528;
    public final static int RES_Y2 = 2131235762;
    public final static int RES_Y3 = 2131236777;
    public final static int RES_Y4 = 2131240130;
    public final static int RES_Z = 2131232894;
    public final static int RES_Z0 = 2131233229;
    public final static int RES_Z1 = 2131235556;
    public final static int RES_Z2 = 2131235763;
    public final static int RES_Z3 = 2131237999;
    public final static int RES_Z4 = 2131240142;
    /**
     * RES_A (2131231986) is 1 above RES_z (2131231985), and RES_A0 and RES_A1 are likewise 1 above
     * RES_z0 and RES_z1. In each of these columns, the upper-case values continue numerically
     * right after the lower-case ones.
     */
    public final static int RES_A = 2131231986;
    /**
     * RES_B (2131231989) is 3 above RES_A, so in the bare-letter column the upper-case values are
     * not consecutive.
     */
    public final static int RES_B = 2131231989;
    public final static int RES_B0 = 2131233154;
    public final static int RES_B1 = 2131234355;
    public final static int RES_B2 = 2131235678;
    public final static int RES_B3 = 2131236370;
    public final static int RES_B4 = 2131239775;
    public final static int RES_C = 2131231990;
    public final static int RES_C0 = 2131233157;
    public final static int RES_C1 = 2131234374;
    public final static int RES_C2 = 2131235679;
    public final static int RES_C3 = 2131236394;
    public final static int RES_C4 = 2131239822;
    public final static int RES_S = 2131232812;
    public final static int RES_S0 = 2131233210;
    public final static int RES_S1 = 2131234773;
    public final static int RES_S2 = 2131235753;
    public final static int RES_S3 = 2131236622;
    public final static int RES_S4 = 2131240038;
    public final static int RES_L = 2131232456;
    public final static int RES_L0 = 2131233191;
    public final static int RES_L1 = 2131234515;
    public final static int RES_L2 = 2131235742;
    public final static int RES_L3 = 2131236485;
    public final static int RES_L4 = 2131239988;
    public final static int RES_M = 2131232457;
    public final static int RES_M0 = 2131233192;
    public final static int RES_M1 = 2131234516;
    public final static int RES_M2 = 2131235743;
    public final static int RES_M3 = 2131236487;
    public final static int RES_M4 = 2131239991;
    public final static int RES_O = 2131232789;
    public final static int RES_P = 2131232799;
    public final static int RES_P0 = 2131233202;
    public final static int RES_P1 = 2131234761;
    public final static int RES_P2 = 2131235747;
    public final static int RES_P3 = 2131236536;
    public final static int RES_P4 = 2131240006;
    public final static int RES_F = 2131232133;
    public final static int RES_F0 = 2131233171;
    public final static int RES_F1 = 2131234387;
    public final static int RES_F2 = 2131235714;
    public final static int RES_F3 = 2131236416;
    public final static int RES_F4 = 2131239948;
    public final static int RES_G = 2131232188;
    public final static int RES_G0 = 2131233176;
    public final static int RES_G1 = 2131234388;
    public final static int RES_G2 = 2131235716;
    public final static int RES_G3 = 2131236418;
    public final static int RES_G4 = 2131239973;
    public final static int RES_H = 2131232222;
    public final static int RES_H0 = 2131233178;
    public final static int RES_H1 = 2131234418;
    public final static int RES_H2 = 2131235722;
    public final static int RES_H3 = 2131236467;
    public final static int RES_H4 = 2131239975;
    /**
     * RES_I (2131232231) is declared here on its own, while RES_I0 to RES_I4 appear with the other
     * vowel families near the top of the upper-case section.
     */
    public final static int RES_I = 2131232231;
    public final static int RES_J = 2131232435;
    public final static int RES_J0 = 2131233183;
    public final static int RES_J1 = 2131234506;
    public final static int RES_J2 = 2131235735;
    public final static int RES_J3 = 2131236481;
    public final static int RES_J4 = 2131239985;
    public final static int RES_K = 2131232455;
    public final static int RES_K0 = 2131233185;
    public final static int RES_K1 = 2131234514;
    public final static int RES_K2 = 2131235740;
    public final static int RES_K3 = 2131236483;
    public final static int RES_K4 = 2131239987;

    public final static int RES_D = 2131231997;
    public final static int RES_D0 = 2131233162;
    public final static int RES_D1 = 2131234381;
    public final static int RES_D2 = 2131235680;
    public final static int RES_D3 = 2131236395;
    public final static int RES_D4 = 2131239892;
    /**
     * RES_E (2131232060) is declared alone in this block; its suffixed members RES_E0 to RES_E4
     * sit earlier, next to RES_A0.
     */
    public final static int RES_E = 2131232060;
    public final static int RES_N = 2131232480;
    public final static int RES_N0 = 2131233200;
    public final static int RES_N1 = 2131234611;
    public final static int RES_N2 = 2131235744;
    public final static int RES_N3 = 2131236488;
    public final static int RES_N4 = 2131240003;
    public final static int RES_Q = 2131232810;
    public final static int RES_Q0 = 2131233206;
    public final static int RES_Q1 = 2131234771;
    public final static int RES_Q2 = 2131235748;
    public final static int RES_Q3 = 2131236537;
    public final static int RES_Q4 = 2131240007;

    /**
     * RES_R0 to RES_R4 complete the family that RES_R began at the top of the upper-case section.
     * RES_R0 (2131233208) is 2 above RES_Q0 (2131233206).
     */
    public final static int RES_R0 = 2131233208;
    public final static int RES_R1 = 2131234772;
    public final static int RES_R2 = 2131235749;
    public final static int RES_R3 = 2131236567;
    public final static int RES_R4 = 2131240034;

    /**
     * RES_W (2131232832) has no suffixed members in this block; RES_W0 to RES_W4 are declared
     * earlier, before RES_Y.
     */
    public final static int RES_W = 2131232832;
    public final static int RES_X = 2131232862;
    public final static int RES_X0 = 2131233224;
    public final static int RES_X1 = 2131235523;
    public final static int RES_X2 = 2131235761;
    public final static int RES_X3 = 2131236755;
    public final static int RES_X4 = 2131240064;

    public final static int RES_T = 2131232817;
    public final static int RES_T0 = 2131233211;
    public final static int RES_T1 = 2131234776;
    public final static int RES_T2 = 2131235754;
    public final static int RES_T3 = 2131236647;
    public final static int RES_T4 = 2131240039;
    /**
     * RES_U (2131232818) is 1 above RES_T (2131232817), and RES_V (2131232825) is 7 above RES_U.
     */
    public final static int RES_U = 2131232818;
    public final static int RES_V = 2131232825;
    public final static int RES_V0 = 2131233221;
    public final static int RES_V1 = 2131234798;
    public final static int RES_V2 = 2131235759;
    public final static int RES_V3 = 2131236701;
    /**
     * RES_V4 (2131240058) is 1 above RES_U4 (2131240057) and 1 below RES_X4 (2131240064 is 6
     * above), so values in the last column are also packed tightly between neighbouring letters.
     */
    public final static int RES_V4 = 2131240058;
}
