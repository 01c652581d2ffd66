/*
 * Defines a fixed table of named int constants and nothing else: there are no methods, no mutable
 * state and no logic that reads the values. Each field is a compile-time constant, so javac copies
 * its value into any class that names it instead of reading this class at run time. The 317 fields
 * form an upper-case ID_ family and a lower-case id_ family. Read in a set order, their values
 * climb strictly, so no two fields share a value.
 */
package unnamed;

/**
 * The class is final, so it cannot be subclassed. No constructor is written, so Java supplies a
 * public no-argument one, but an instance would hold nothing because every field is static. Values
 * are inlined at each use site, so editing a literal here reaches a caller only after that caller
 * is recompiled. A stale compiled caller keeps the old number without any error.
 */
public final class ResourceIds2 {
	  /**
	   * The upper-case family covers letters A to Z, each with an unsuffixed field and suffixes 0
	   * through 4, for 156 fields in all. Within one letter the value grows with the suffix: ID_A
	   * is 2131955683, ID_A0 is 2131956914, and so on up to ID_A4 at 2131968132.
	   */
	  public static final int ID_A = 2131955683;
	  public static final int ID_A0 = 2131956914;
	  public static final int ID_A1 = 2131960330;
	  public static final int ID_A2 = 2131960511;
	  public static final int ID_A3 = 2131961522;
	  public static final int ID_A4 = 2131968132;
	  /**
	   * Across letters the same suffix also grows: ID_A is 2131955683, ID_B is 2131955684, ID_C is
	   * 2131955687, and so on up to ID_Z at 2131956217. Inserting a field in that order keeps the
	   * strictly rising sequence that makes every value distinct.
	   */
	  public static final int ID_B = 2131955684;
	  public static final int ID_B0 = 2131956935;
	  public static final int ID_B1 = 2131960331;
	  public static final int ID_B2 = 2131960517;
	  public static final int ID_B3 = 2131961536;
	  public static final int ID_B4 = 2131968134;
	  public static final int ID_C = 2131955687;
	  public static final int ID_C0 = 2131957260;
	  public static final int ID_C1 = 2131960349;
	  public static final int ID_C2 = 2131960520;
	  public static final int ID_C3 = 2131961538;
	  public static final int ID_C4 = 2131968226;
	  public static final int ID_D = 2131955696;
	  public static final int ID_D0 = 2131957268;
	  public static final int ID_D1 = 2131960350;
	  public static final int ID_D2 = 2131960529;
	  public static final int ID_D3 = 2131961540;
	  public static final int ID_D4 = 2131968275;
	  /**
	   * The values sit close to Integer.MAX_VALUE, 2147483647. The largest field leaves a margin
	   * of only 15510540, so adding two fields overflows: ID_A + ID_B is 4263911367, which wraps
	   * to -31055929 in int arithmetic. Subtraction stays in range, since the widest gap in the
	   * table is 21306.
	   */
	  public static final int ID_E = 2131955712;
	  public static final int ID_E0 = 2131957269;
	  public static final int ID_E1 = 2131960352;
	  public static final int ID_E2 = 2131960530;
	  public static final int ID_E3 = 2131961619;
	  public static final int ID_E4 = 2131968276;
	  public static final int ID_F = 2131955730;
	  public static final int ID_F0 = 2131957270;
	  public static final int ID_F1 = 2131960357;
	  public static final int ID_F2 = 2131960531;
	  public static final int ID_F3 = 2131961621;
	  public static final int ID_F4 = 2131968361;
	  public static final int ID_G = 2131955812;
	  public static final int ID_G0 = 2131957271;
	  public static final int ID_G1 = 2131960358;
	  public static final int ID_G2 = 2131960533;
	  public static final int ID_G3 = 2131961678;
	  public static final int ID_G4 = 2131968381;
	  public static final int ID_H = 2131955862;
	  public static final int ID_H0 = 2131957273;
	  public static final int ID_H1 = 2131960359;
	  public static final int ID_H2 = 2131960535;
	  public static final int ID_H3 = 2131961867;
	  public static final int ID_H4 = 2131968662;
	  public static final int ID_I = 2131955961;
	  public static final int ID_I0 = 2131957275;
	  public static final int ID_I1 = 2131960360;
	  public static final int ID_I2 = 2131960536;
	  public static final int ID_I3 = 2131961889;
	  public static final int ID_I4 = 2131968671;
	  public static final int ID_J = 2131955967;
	  public static final int ID_J0 = 2131957280;
	  public static final int ID_J1 = 2131960367;
	  public static final int ID_J2 = 2131960537;
	  public static final int ID_J3 = 2131961890;
	  public static final int ID_J4 = 2131968672;
	  public static final int ID_K = 2131955979;
	  public static final int ID_K0 = 2131957282;
	  public static final int ID_K1 = 2131960368;
	  public static final int ID_K2 = 2131960540;
	  public static final int ID_K3 = 2131962568;
	  public static final int ID_K4 = 2131969175;
	  public static final int ID_L = 2131955984;
	  public static final int ID_L0 = 2131957283;
	  public static final int ID_L1 = 2131960370;
	  public static final int ID_L2 = 2131960544;
	  public static final int ID_L3 = 2131962569;
	  public static final int ID_L4 = 2131969196;
	  /**
	   * All values are distinct compile-time constants, so any of them can serve together as case
	   * labels in one switch without a duplicate-label compile error. A new field that repeats an
	   * existing value would break any switch that lists both.
	   */
	  public static final int ID_M = 2131956032;
	  public static final int ID_M0 = 2131957299;
	  public static final int ID_M1 = 2131960372;
	  public static final int ID_M2 = 2131960547;
	  public static final int ID_M3 = 2131962618;
	  public static final int ID_M4 = 2131969215;
	  public static final int ID_N = 2131956037;
	  public static final int ID_N0 = 2131957300;
	  public static final int ID_N1 = 2131960379;
	  public static final int ID_N2 = 2131960549;
	  public static final int ID_N3 = 2131965671;
	  public static final int ID_N4 = 2131969230;
	  public static final int ID_O = 2131956039;
	  public static final int ID_O0 = 2131957372;
	  public static final int ID_O1 = 2131960387;
	  public static final int ID_O2 = 2131960550;
	  public static final int ID_O3 = 2131965782;
	  public static final int ID_O4 = 2131969501;
	  public static final int ID_P = 2131956045;
	  public static final int ID_P0 = 2131957581;
	  public static final int ID_P1 = 2131960388;
	  public static final int ID_P2 = 2131960551;
	  public static final int ID_P3 = 2131965783;
	  public static final int ID_P4 = 2131969859;
	  public static final int ID_Q = 2131956046;
	  public static final int ID_Q0 = 2131957582;
	  public static final int ID_Q1 = 2131960403;
	  public static final int ID_Q2 = 2131960552;
	  public static final int ID_Q3 = 2131966308;
	  public static final int ID_Q4 = 2131969909;
	  public static final int ID_R = 2131956048;
	  public static final int ID_R0 = 2131957583;
	  public static final int ID_R1 = 2131960407;
	  public static final int ID_R2 = 2131960575;
	  public static final int ID_R3 = 2131966391;
	  public static final int ID_R4 = 2131969962;
	  public static final int ID_S = 2131956053;
	  public static final int ID_S0 = 2131957639;
	  public static final int ID_S1 = 2131960408;
	  public static final int ID_S2 = 2131960577;
	  public static final int ID_S3 = 2131966518;
	  public static final int ID_S4 = 2131969991;
	  public static final int ID_T = 2131956081;
	  public static final int ID_T0 = 2131957644;
	  public static final int ID_T1 = 2131960411;
	  public static final int ID_T2 = 2131960581;
	  public static final int ID_T3 = 2131966644;
	  public static final int ID_T4 = 2131970701;
	  public static final int ID_U = 2131956106;
	  public static final int ID_U0 = 2131957669;
	  public static final int ID_U1 = 2131960416;
	  public static final int ID_U2 = 2131960586;
	  public static final int ID_U3 = 2131967325;
	  public static final int ID_U4 = 2131971020;
	  public static final int ID_V = 2131956107;
	  public static final int ID_V0 = 2131958017;
	  public static final int ID_V1 = 2131960417;
	  public static final int ID_V2 = 2131960588;
	  public static final int ID_V3 = 2131967329;
	  public static final int ID_V4 = 2131971120;
	  public static final int ID_W = 2131956134;
	  public static final int ID_W0 = 2131958098;
	  public static final int ID_W1 = 2131960418;
	  public static final int ID_W2 = 2131960592;
	  public static final int ID_W3 = 2131967330;
	  public static final int ID_W4 = 2131972085;
	  public static final int ID_X = 2131956147;
	  public static final int ID_X0 = 2131958107;
	  public static final int ID_X1 = 2131960422;
	  public static final int ID_X2 = 2131960594;
	  public static final int ID_X3 = 2131967331;
	  public static final int ID_X4 = 2131972096;
	  public static final int ID_Y = 2131956150;
	  public static final int ID_Y0 = 2131958206;
	  public static final int ID_Y1 = 2131960428;
	  public static final int ID_Y2 = 2131960600;
	  public static final int ID_Y3 = 2131967332;
	  public static final int ID_Y4 = 2131972097;
	  /**
	   * ID_Z, at 2131956217, tops the unsuffixed upper-case column, and the next value in the
	   * whole table is id_a0 at 2131956218. So in value order every unsuffixed field, of either
	   * family, sits below every 0-suffixed field.
	   */
	  public static final int ID_Z = 2131956217;
	  public static final int ID_Z0 = 2131958235;
	  public static final int ID_Z1 = 2131960429;
	  public static final int ID_Z2 = 2131960605;
	  public static final int ID_Z3 = 2131967333;
	  /**
	   * ID_Z4, at 2131972098, is the largest upper-case value. Only the lower-case 5-suffix fields
	   * lie above it, starting with id_a5 at 2131972100.
	   */
	  public static final int ID_Z4 = 2131972098;
	  /**
	   * The lower-case family covers letters a to z, each with an unsuffixed field and suffixes 0
	   * through 4, plus a 5 suffix for a to e only, for 161 fields. Java names are case-sensitive,
	   * so id_a and ID_A are separate fields with different values, 2131951801 and 2131955683.
	   * id_a holds the smallest value in the table, and every lower-case unsuffixed value lies
	   * below ID_A.
	   */
	  public static final int id_a = 2131951801;
	  public static final int id_a0 = 2131956218;
	  public static final int id_a1 = 2131958393;
	  public static final int id_a2 = 2131960431;
	  public static final int id_a3 = 2131960608;
	  public static final int id_a4 = 2131967334;
	  /**
	   * id_a5 opens the 5-suffix column, which exists only for letters a to e and holds the five
	   * largest values in the table.
	   */
	  public static final int id_a5 = 2131972100;
	  public static final int id_b = 2131951885;
	  public static final int id_b0 = 2131956224;
	  public static final int id_b1 = 2131958394;
	  public static final int id_b2 = 2131960433;
	  public static final int id_b3 = 2131960613;
	  public static final int id_b4 = 2131967335;
	  public static final int id_b5 = 2131972105;
	  public static final int id_c = 2131951886;
	  public static final int id_c0 = 2131956263;
	  public static final int id_c1 = 2131958397;
	  public static final int id_c2 = 2131960434;
	  public static final int id_c3 = 2131960614;
	  public static final int id_c4 = 2131967336;
	  public static final int id_c5 = 2131972106;
	  public static final int id_d = 2131951894;
	  public static final int id_d0 = 2131956320;
	  public static final int id_d1 = 2131958398;
	  public static final int id_d2 = 2131960435;
	  public static final int id_d3 = 2131960615;
	  public static final int id_d4 = 2131967359;
	  public static final int id_d5 = 2131972134;
	  public static final int id_e = 2131951895;
	  public static final int id_e0 = 2131956321;
	  public static final int id_e1 = 2131958399;
	  public static final int id_e2 = 2131960438;
	  public static final int id_e3 = 2131960616;
	  public static final int id_e4 = 2131967416;
	  /**
	   * id_e5, at 2131973107, is the largest value in the table. Its gap from the smallest, id_a
	   * at 2131951801, is 2131973107 - 2131951801 = 21306, so the difference of any two fields
	   * fits easily in an int.
	   */
	  public static final int id_e5 = 2131973107;
	  public static final int id_f = 2131951896;
	  public static final int id_f0 = 2131956329;
	  public static final int id_f1 = 2131958402;
	  public static final int id_f2 = 2131960443;
	  public static final int id_f3 = 2131960617;
	  public static final int id_f4 = 2131967637;
	  /**
	   * From f onward the lower-case letters stop at suffix 4. A name such as id_f5 does not
	   * exist, and code that refers to it fails to compile.
	   */
	  public static final int id_g = 2131952804;
	  public static final int id_g0 = 2131956330;
	  public static final int id_g1 = 2131958403;
	  public static final int id_g2 = 2131960450;
	  public static final int id_g3 = 2131960619;
	  public static final int id_g4 = 2131967638;
	  public static final int id_h = 2131952805;
	  public static final int id_h0 = 2131956335;
	  public static final int id_h1 = 2131958404;
	  public static final int id_h2 = 2131960453;
	  public static final int id_h3 = 2131960621;
	  public static final int id_h4 = 2131967641;
	  public static final int id_i = 2131953328;
	  public static final int id_i0 = 2131956349;
	  public static final int id_i1 = 2131958405;
	  public static final int id_i2 = 2131960456;
	  public static final int id_i3 = 2131960623;
	  public static final int id_i4 = 2131967642;
	  public static final int id_j = 2131953332;
	  public static final int id_j0 = 2131956350;
	  public static final int id_j1 = 2131958406;
	  public static final int id_j2 = 2131960460;
	  public static final int id_j3 = 2131960625;
	  public static final int id_j4 = 2131967643;
	  public static final int id_k = 2131953333;
	  public static final int id_k0 = 2131956352;
	  public static final int id_k1 = 2131958407;
	  public static final int id_k2 = 2131960463;
	  public static final int id_k3 = 2131960626;
	  public static final int id_k4 = 2131967644;
	  public static final int id_l = 2131953336;
	  public static final int id_l0 = 2131956353;
	  public static final int id_l1 = 2131958408;
	  public static final int id_l2 = 2131960464;
	  public static final int id_l3 = 2131960629;
	  public static final int id_l4 = 2131967645;
	  public static final int id_m = 2131953341;
	  public static final int id_m0 = 2131956354;
	  public static final int id_m1 = 2131958409;
	  public static final int id_m2 = 2131960465;
	  public static final int id_m3 = 2131960632;
	  public static final int id_m4 = 2131967646;
	  public static final int id_n = 2131953342;
	  public static final int id_n0 = 2131956355;
	  public static final int id_n1 = 2131958410;
	  public static final int id_n2 = 2131960475;
	  public static final int id_n3 = 2131960635;
	  public static final int id_n4 = 2131967647;
	  public static final int id_o = 2131953489;
	  public static final int id_o0 = 2131956357;
	  public static final int id_o1 = 2131958412;
	  public static final int id_o2 = 2131960476;
	  public static final int id_o3 = 2131960637;
	  public static final int id_o4 = 2131967648;
	  public static final int id_p = 2131954813;
	  public static final int id_p0 = 2131956368;
	  public static final int id_p1 = 2131958431;
	  public static final int id_p2 = 2131960496;
	  public static final int id_p3 = 2131960639;
	  public static final int id_p4 = 2131967649;
	  /**
	   * The spacing between neighbours is uneven. id_g and id_h differ by 1, while id_p at
	   * 2131954813 and id_q at 2131955524 differ by 711. No fixed step links one field to the
	   * next, so one value cannot be computed from another.
	   */
	  public static final int id_q = 2131955524;
	  public static final int id_q0 = 2131956378;
	  public static final int id_q1 = 2131958950;
	  public static final int id_q2 = 2131960500;
	  public static final int id_q3 = 2131961182;
	  public static final int id_q4 = 2131967650;
	  public static final int id_r = 2131955529;
	  public static final int id_r0 = 2131956622;
	  public static final int id_r1 = 2131959045;
	  public static final int id_r2 = 2131960501;
	  public static final int id_r3 = 2131961183;
	  public static final int id_r4 = 2131967656;
	  public static final int id_s = 2131955537;
	  public static final int id_s0 = 2131956727;
	  public static final int id_s1 = 2131959071;
	  public static final int id_s2 = 2131960503;
	  public static final int id_s3 = 2131961185;
	  public static final int id_s4 = 2131967658;
	  public static final int id_t = 2131955557;
	  public static final int id_t0 = 2131956734;
	  public static final int id_t1 = 2131959083;
	  public static final int id_t2 = 2131960504;
	  public static final int id_t3 = 2131961187;
	  public static final int id_t4 = 2131967659;
	  public static final int id_u = 2131955569;
	  public static final int id_u0 = 2131956840;
	  public static final int id_u1 = 2131959095;
	  public static final int id_u2 = 2131960505;
	  public static final int id_u3 = 2131961399;
	  public static final int id_u4 = 2131967660;
	  public static final int id_v = 2131955571;
	  public static final int id_v0 = 2131956903;
	  public static final int id_v1 = 2131959855;
	  public static final int id_v2 = 2131960506;
	  public static final int id_v3 = 2131961400;
	  public static final int id_v4 = 2131967661;
	  public static final int id_w = 2131955590;
	  public static final int id_w0 = 2131956905;
	  public static final int id_w1 = 2131960031;
	  public static final int id_w2 = 2131960507;
	  public static final int id_w3 = 2131961401;
	  public static final int id_w4 = 2131967683;
	  public static final int id_x = 2131955668;
	  public static final int id_x0 = 2131956906;
	  public static final int id_x1 = 2131960032;
	  public static final int id_x2 = 2131960508;
	  public static final int id_x3 = 2131961403;
	  public static final int id_x4 = 2131968052;
	  public static final int id_y = 2131955669;
	  public static final int id_y0 = 2131956910;
	  public static final int id_y1 = 2131960033;
	  public static final int id_y2 = 2131960509;
	  public static final int id_y3 = 2131961468;
	  public static final int id_y4 = 2131968110;
	  public static final int id_z = 2131955680;
	  public static final int id_z0 = 2131956913;
	  public static final int id_z1 = 2131960036;
	  public static final int id_z2 = 2131960510;
	  /**
	   * Across families the value order goes column by column: the lower-case column for a suffix
	   * comes first, then the upper-case column for that suffix. For example, id_z3 at 2131961475
	   * is followed by ID_A3 at 2131961522.
	   */
	  public static final int id_z3 = 2131961475;
	  /**
	   * id_z4, at 2131968131, is exactly one below ID_A4 at 2131968132, the tightest seam between
	   * the two families. No integer fits between them, so a new field cannot be placed here
	   * without renumbering a neighbour.
	   */
	  public static final int id_z4 = 2131968131;
}
