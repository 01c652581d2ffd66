/*
 * Holds named int constants in three kinds of blocks: single uppercase letters, single lowercase
 * letters, and letter-plus-digit sets. Nothing in the class reads or computes them, so all
 * behaviour lies in the callers that use them by name. Each field is a static final int with a
 * literal initializer, which makes it a compile-time constant that javac copies into every class
 * that refers to it. Within each block, values rise strictly in declaration order.
 */
package unnamed;

// String resource ids.
public final class StringResourceIds {


    /**
     * Because these are compile-time constants, changing a value here reaches other classes only
     * after they are recompiled; an older class file keeps the old number. The same property lets
     * any of them serve as a case label in a switch.
     */
    public final static int stringResA = 2131954490;
    public final static int stringResB = 2131955367;
    public final static int stringResC = 2131955486;
    public final static int stringResD = 2131955524;
    public final static int stringResE = 2131955545;
    public final static int stringResF = 2131955569;
    public final static int stringResG = 2131955590;
    public final static int stringResH = 2131955680;
    public final static int stringResI = 2131955688;
    public final static int stringResJ = 2131955719;
    public final static int stringResK = 2131955726;
    public final static int stringResL = 2131955819;
    public final static int stringResM = 2131955845;
    public final static int stringResN = 2131955962;
    /**
     * stringResO and stringResP hold the consecutive values 2131955967 and 2131955968, as do
     * stringResU and stringResV below (2131956107 and 2131956108), so no new value fits between
     * either pair.
     */
    public final static int stringResO = 2131955967;
    public final static int stringResP = 2131955968;
    public final static int stringResQ = 2131955976;
    public final static int stringResR = 2131956037;
    public final static int stringResS = 2131956053;
    public final static int stringResT = 2131956081;
    public final static int stringResU = 2131956107;
    public final static int stringResV = 2131956108;
    public final static int stringResW = 2131956147;
    public final static int stringResX = 2131956149;
    public final static int stringResY = 2131956217;
    /**
     * The uppercase run ends at stringResZ (2131956378), while the lowercase run below starts
     * lower, at 2131952287. Numeric order therefore does not follow declaration order across the
     * two runs.
     */
    public final static int stringResZ = 2131956378;
    /**
     * Values rise from stringResLowerA to stringResLowerZ and all stay below stringResA; for
     * example, stringResLowerZ is 2131954344 and stringResA is 2131954490, 146 apart.
     */
    public final static int stringResLowerA = 2131952287;
    public final static int stringResLowerB = 2131953261;
    /**
     * stringResLowerC through stringResLowerH take the six consecutive values 2131953263 to
     * 2131953268, so any new constant given a value in that range would equal an existing one.
     */
    public final static int stringResLowerC = 2131953263;
    public final static int stringResLowerD = 2131953264;
    public final static int stringResLowerE = 2131953265;
    public final static int stringResLowerF = 2131953266;
    public final static int stringResLowerG = 2131953267;
    public final static int stringResLowerH = 2131953268;
    public final static int stringResLowerI = 2131953710;
    public final static int stringResLowerJ = 2131953717;
    public final static int stringResLowerK = 2131953964;
    public final static int stringResLowerL = 2131954013;
    public final static int stringResLowerM = 2131954028;
    public final static int stringResLowerN = 2131954050;
    public final static int stringResLowerO = 2131954059;
    public final static int stringResLowerP = 2131954060;
    public final static int stringResLowerQ = 2131954077;
    public final static int stringResLowerR = 2131954078;
    public final static int stringResLowerS = 2131954141;
    public final static int stringResLowerT = 2131954142;
    public final static int stringResLowerU = 2131954205;
    public final static int stringResLowerV = 2131954210;
    public final static int stringResLowerW = 2131954215;
    public final static int stringResLowerX = 2131954304;
    public final static int stringResLowerY = 2131954341;
    public final static int stringResLowerZ = 2131954344;



    /**
     * Each uppercase digit block has seven constants, suffixes 0 to 6, and within a block the
     * value rises with the suffix; for example, stringResA0 to stringResA6 run from 2131960919 to
     * 2131970580.
     */
    public final static int stringResA0 = 2131960919;
    public final static int stringResA1 = 2131961845;

    public final static int stringResA2 = 2131965872;
    public final static int stringResA3 = 2131965954;
    public final static int stringResA4 = 2131970371;
    public final static int stringResA5 = 2131970485;
    public final static int stringResA6 = 2131970580;


    /**
     * Same-suffix constants also rise by letter across blocks: stringResA0 is 2131960919,
     * stringResB0 2131960920, and so on up to stringResZ0 at 2131960957. The same holds for every
     * suffix from 1 to 6.
     */
    public final static int stringResB0 = 2131960920;
    public final static int stringResB1 = 2131961846;
    public final static int stringResB2 = 2131965873;
    public final static int stringResB3 = 2131965955;
    public final static int stringResB4 = 2131970372;
    public final static int stringResB5 = 2131970487;
    public final static int stringResB6 = 2131970581;


    public final static int stringResC0 = 2131960921;
    public final static int stringResC1 = 2131961847;
    public final static int stringResC2 = 2131965874;
    public final static int stringResC3 = 2131965958;
    public final static int stringResC4 = 2131970373;
    public final static int stringResC5 = 2131970489;
    public final static int stringResC6 = 2131970583;


    public final static int stringResD0 = 2131960922;
    public final static int stringResD1 = 2131961848;
    public final static int stringResD2 = 2131965878;
    public final static int stringResD3 = 2131965962;
    public final static int stringResD4 = 2131970374;
    public final static int stringResD5 = 2131970490;
    public final static int stringResD6 = 2131970585;


    public final static int stringResE0 = 2131960923;
    public final static int stringResE1 = 2131961849;
    public final static int stringResE2 = 2131965882;
    public final static int stringResE3 = 2131965965;
    public final static int stringResE4 = 2131970375;
    public final static int stringResE5 = 2131970491;
    public final static int stringResE6 = 2131970602;


    /**
     * stringResF0 is 2131960925, two above stringResE0 at 2131960923, so the values in one suffix
     * column are not evenly spaced. One constant cannot be computed from another by adding a fixed
     * step per letter.
     */
    public final static int stringResF0 = 2131960925;
    public final static int stringResF1 = 2131961850;
    public final static int stringResF2 = 2131965884;
    public final static int stringResF3 = 2131965966;
    public final static int stringResF4 = 2131970376;
    public final static int stringResF5 = 2131970492;
    public final static int stringResF6 = 2131970603;


    public final static int stringResG0 = 2131960928;
    public final static int stringResG1 = 2131961851;
    public final static int stringResG2 = 2131965885;
    public final static int stringResG3 = 2131965968;
    public final static int stringResG4 = 2131970377;
    public final static int stringResG5 = 2131970494;
    public final static int stringResG6 = 2131970604;


    public final static int stringResH0 = 2131960929;
    public final static int stringResH1 = 2131961852;
    public final static int stringResH2 = 2131965886;
    public final static int stringResH3 = 2131965969;
    public final static int stringResH4 = 2131970378;
    public final static int stringResH5 = 2131970502;
    public final static int stringResH6 = 2131970611;


    public final static int stringResI0 = 2131960931;
    public final static int stringResI1 = 2131961853;
    public final static int stringResI2 = 2131965887;
    public final static int stringResI3 = 2131965970;
    public final static int stringResI4 = 2131970379;
    public final static int stringResI5 = 2131970504;
    public final static int stringResI6 = 2131970612;


    public final static int stringResJ0 = 2131960933;
    public final static int stringResJ1 = 2131961854;
    public final static int stringResJ2 = 2131965888;
    public final static int stringResJ3 = 2131965971;
    public final static int stringResJ4 = 2131970380;
    public final static int stringResJ5 = 2131970506;
    public final static int stringResJ6 = 2131970613;


    public final static int stringResK0 = 2131960934;
    public final static int stringResK1 = 2131961855;
    public final static int stringResK2 = 2131965889;
    public final static int stringResK3 = 2131965972;
    public final static int stringResK4 = 2131970384;
    public final static int stringResK5 = 2131970507;
    public final static int stringResK6 = 2131970615;


    public final static int stringResL0 = 2131960935;
    public final static int stringResL1 = 2131961857;
    public final static int stringResL2 = 2131965890;
    public final static int stringResL3 = 2131965973;
    public final static int stringResL4 = 2131970385;
    public final static int stringResL5 = 2131970509;
    public final static int stringResL6 = 2131970636;


    public final static int stringResM0 = 2131960936;
    public final static int stringResM1 = 2131961858;
    public final static int stringResM2 = 2131965892;
    public final static int stringResM3 = 2131965974;
    public final static int stringResM4 = 2131970387;
    public final static int stringResM5 = 2131970511;
    public final static int stringResM6 = 2131970829;


    public final static int stringResN0 = 2131960937;
    /**
     * The suffix-1 column jumps here: stringResM1 is 2131961858, stringResN1 2131962570 and
     * stringResO1 2131965813, another case where neighbouring letters are far apart.
     */
    public final static int stringResN1 = 2131962570;
    public final static int stringResN2 = 2131965894;
    public final static int stringResN3 = 2131965975;
    public final static int stringResN4 = 2131970388;
    public final static int stringResN5 = 2131970513;
    public final static int stringResN6 = 2131970905;


    public final static int stringResO0 = 2131960938;
    public final static int stringResO1 = 2131965813;
    public final static int stringResO2 = 2131965895;
    public final static int stringResO3 = 2131965976;
    public final static int stringResO4 = 2131970390;
    public final static int stringResO5 = 2131970514;
    public final static int stringResO6 = 2131971040;


    public final static int stringResP0 = 2131960939;
    public final static int stringResP1 = 2131965814;
    public final static int stringResP2 = 2131965896;
    public final static int stringResP3 = 2131965977;
    public final static int stringResP4 = 2131970391;
    public final static int stringResP5 = 2131970516;
    public final static int stringResP6 = 2131971371;


    public final static int stringResQ0 = 2131960942;
    public final static int stringResQ1 = 2131965816;
    public final static int stringResQ2 = 2131965897;
    public final static int stringResQ3 = 2131965979;
    public final static int stringResQ4 = 2131970394;
    public final static int stringResQ5 = 2131970517;
    public final static int stringResQ6 = 2131971372;


    public final static int stringResR0 = 2131960944;
    public final static int stringResR1 = 2131965817;
    public final static int stringResR2 = 2131965898;
    public final static int stringResR3 = 2131965980;
    public final static int stringResR4 = 2131970396;
    public final static int stringResR5 = 2131970518;
    public final static int stringResR6 = 2131971373;


    public final static int stringResS0 = 2131960946;
    public final static int stringResS1 = 2131965822;
    public final static int stringResS2 = 2131965899;
    public final static int stringResS3 = 2131965981;
    public final static int stringResS4 = 2131970399;
    public final static int stringResS5 = 2131970519;
    public final static int stringResS6 = 2131971374;


    public final static int stringResT0 = 2131960947;
    public final static int stringResT1 = 2131965823;
    public final static int stringResT2 = 2131965900;
    public final static int stringResT3 = 2131965982;
    public final static int stringResT4 = 2131970400;
    public final static int stringResT5 = 2131970522;
    public final static int stringResT6 = 2131971375;


    public final static int stringResU0 = 2131960948;
    public final static int stringResU1 = 2131965824;
    public final static int stringResU2 = 2131965901;
    public final static int stringResU3 = 2131965983;
    public final static int stringResU4 = 2131970401;
    public final static int stringResU5 = 2131970525;
    public final static int stringResU6 = 2131971376;


    public final static int stringResV0 = 2131960949;
    public final static int stringResV1 = 2131965829;
    public final static int stringResV2 = 2131965903;
    public final static int stringResV3 = 2131965984;
    public final static int stringResV4 = 2131970402;
    public final static int stringResV5 = 2131970527;
    public final static int stringResV6 = 2131971377;


    public final static int stringResW0 = 2131960952;
    public final static int stringResW1 = 2131965830;
    public final static int stringResW2 = 2131965904;
    public final static int stringResW3 = 2131965985;
    public final static int stringResW4 = 2131970404;
    public final static int stringResW5 = 2131970530;
    public final static int stringResW6 = 2131971379;


    public final static int stringResX0 = 2131960955;
    public final static int stringResX1 = 2131965831;
    public final static int stringResX2 = 2131965906;
    public final static int stringResX3 = 2131965986;
    public final static int stringResX4 = 2131970438;
    public final static int stringResX5 = 2131970531;
    public final static int stringResX6 = 2131971380;


    public final static int stringResY0 = 2131960956;
    public final static int stringResY1 = 2131965832;
    public final static int stringResY2 = 2131965907;
    public final static int stringResY3 = 2131965990;
    public final static int stringResY4 = 2131970443;
    public final static int stringResY5 = 2131970532;
    public final static int stringResY6 = 2131971381;


    public final static int stringResZ0 = 2131960957;
    public final static int stringResZ1 = 2131965833;
    public final static int stringResZ2 = 2131965908;
    public final static int stringResZ3 = 2131965991;
    public final static int stringResZ4 = 2131970445;
    public final static int stringResZ5 = 2131970533;
    public final static int stringResZ6 = 2131971382;




    /**
     * The lowercase digit blocks for letters a to l each have eight constants, suffixes 0 to 7,
     * one more than the uppercase blocks. Each block still rises with its suffix, from
     * stringResLowerA0 at 2131956662 up to stringResLowerA7 at 2131971383.
     */
    public final static int stringResLowerA0 = 2131956662;
    /**
     * stringResLowerA1 (2131960958) is one above stringResZ0 (2131960957), and stringResLowerA7
     * (2131971383) is one above stringResZ6 (2131971382). The lowercase suffix numbers therefore
     * do not line up by value with the uppercase ones.
     */
    public final static int stringResLowerA1 = 2131960958;
    public final static int stringResLowerA2 = 2131965834;
    public final static int stringResLowerA3 = 2131965910;
    public final static int stringResLowerA4 = 2131965992;
    public final static int stringResLowerA5 = 2131970446;
    public final static int stringResLowerA6 = 2131970534;
    public final static int stringResLowerA7 = 2131971383;


    public final static int stringResLowerB0 = 2131956808;
    public final static int stringResLowerB1 = 2131960959;
    public final static int stringResLowerB2 = 2131965835;
    public final static int stringResLowerB3 = 2131965911;
    public final static int stringResLowerB4 = 2131965993;
    public final static int stringResLowerB5 = 2131970453;
    public final static int stringResLowerB6 = 2131970535;
    public final static int stringResLowerB7 = 2131971384;


    public final static int stringResLowerC0 = 2131958702;
    public final static int stringResLowerC1 = 2131960960;
    public final static int stringResLowerC2 = 2131965836;
    public final static int stringResLowerC3 = 2131965913;
    public final static int stringResLowerC4 = 2131965994;
    public final static int stringResLowerC5 = 2131970454;
    public final static int stringResLowerC6 = 2131970536;
    public final static int stringResLowerC7 = 2131971556;


    public final static int stringResLowerD0 = 2131958703;
    public final static int stringResLowerD1 = 2131960961;
    public final static int stringResLowerD2 = 2131965847;
    public final static int stringResLowerD3 = 2131965916;
    public final static int stringResLowerD4 = 2131965996;
    public final static int stringResLowerD5 = 2131970455;
    public final static int stringResLowerD6 = 2131970541;
    public final static int stringResLowerD7 = 2131971557;


    public final static int stringResLowerE0 = 2131958704;
    public final static int stringResLowerE1 = 2131960962;
    public final static int stringResLowerE2 = 2131965848;
    public final static int stringResLowerE3 = 2131965918;
    public final static int stringResLowerE4 = 2131966001;
    public final static int stringResLowerE5 = 2131970456;
    public final static int stringResLowerE6 = 2131970542;
    public final static int stringResLowerE7 = 2131971558;


    public final static int stringResLowerF0 = 2131958705;
    public final static int stringResLowerF1 = 2131960963;
    public final static int stringResLowerF2 = 2131965850;
    public final static int stringResLowerF3 = 2131965919;
    public final static int stringResLowerF4 = 2131966004;
    public final static int stringResLowerF5 = 2131970457;
    public final static int stringResLowerF6 = 2131970543;
    public final static int stringResLowerF7 = 2131971751;


    public final static int stringResLowerG0 = 2131958706;
    public final static int stringResLowerG1 = 2131960964;
    public final static int stringResLowerG2 = 2131965851;
    public final static int stringResLowerG3 = 2131965922;
    public final static int stringResLowerG4 = 2131966005;
    public final static int stringResLowerG5 = 2131970458;
    public final static int stringResLowerG6 = 2131970544;
    public final static int stringResLowerG7 = 2131971999;


    public final static int stringResLowerH0 = 2131958707;
    public final static int stringResLowerH1 = 2131960965;
    public final static int stringResLowerH2 = 2131965852;
    public final static int stringResLowerH3 = 2131965923;
    public final static int stringResLowerH4 = 2131966006;
    public final static int stringResLowerH5 = 2131970460;
    public final static int stringResLowerH6 = 2131970548;
    public final static int stringResLowerH7 = 2131972139;


    public final static int stringResLowerI0 = 2131958708;
    public final static int stringResLowerI1 = 2131960966;
    public final static int stringResLowerI2 = 2131965853;
    public final static int stringResLowerI3 = 2131965924;
    public final static int stringResLowerI4 = 2131966007;
    public final static int stringResLowerI5 = 2131970461;
    public final static int stringResLowerI6 = 2131970549;
    public final static int stringResLowerI7 = 2131972225;


    public final static int stringResLowerJ0 = 2131958709;
    public final static int stringResLowerJ1 = 2131960968;
    public final static int stringResLowerJ2 = 2131965854;
    public final static int stringResLowerJ3 = 2131965925;
    public final static int stringResLowerJ4 = 2131966008;
    public final static int stringResLowerJ5 = 2131970463;
    public final static int stringResLowerJ6 = 2131970550;
    public final static int stringResLowerJ7 = 2131972226;


    public final static int stringResLowerK0 = 2131958710;
    public final static int stringResLowerK1 = 2131960969;
    public final static int stringResLowerK2 = 2131965855;
    public final static int stringResLowerK3 = 2131965929;
    public final static int stringResLowerK4 = 2131966009;
    public final static int stringResLowerK5 = 2131970464;
    public final static int stringResLowerK6 = 2131970553;
    public final static int stringResLowerK7 = 2131973181;


    public final static int stringResLowerL0 = 2131958712;
    public final static int stringResLowerL1 = 2131961393;
    public final static int stringResLowerL2 = 2131965856;
    public final static int stringResLowerL3 = 2131965931;
    public final static int stringResLowerL4 = 2131966019;
    public final static int stringResLowerL5 = 2131970466;
    public final static int stringResLowerL6 = 2131970554;
    /**
     * stringResLowerL7, at 2131973588, is the largest value in the class and is about 15.5 million
     * below Integer.MAX_VALUE (2147483647). It is also the last eight-entry block; later lowercase
     * blocks stop at suffix 6.
     */
    public final static int stringResLowerL7 = 2131973588;


    /**
     * From stringResLowerM0 onward, each lowercase block has seven constants, suffixes 0 to 6, the
     * same as the uppercase blocks.
     */
    public final static int stringResLowerM0 = 2131958713;
    public final static int stringResLowerM1 = 2131961433;
    public final static int stringResLowerM2 = 2131965857;
    public final static int stringResLowerM3 = 2131965932;
    public final static int stringResLowerM4 = 2131966020;
    public final static int stringResLowerM5 = 2131970467;
    public final static int stringResLowerM6 = 2131970555;


    public final static int stringResLowerN0 = 2131958714;
    public final static int stringResLowerN1 = 2131961689;
    public final static int stringResLowerN2 = 2131965858;
    public final static int stringResLowerN3 = 2131965934;
    public final static int stringResLowerN4 = 2131966021;
    public final static int stringResLowerN5 = 2131970468;
    public final static int stringResLowerN6 = 2131970557;


    public final static int stringResLowerO0 = 2131958715;
    public final static int stringResLowerO1 = 2131961833;
    public final static int stringResLowerO2 = 2131965859;
    public final static int stringResLowerO3 = 2131965935;
    public final static int stringResLowerO4 = 2131966022;
    public final static int stringResLowerO5 = 2131970469;
    public final static int stringResLowerO6 = 2131970560;


    public final static int stringResLowerP0 = 2131958716;
    public final static int stringResLowerP1 = 2131961834;
    public final static int stringResLowerP2 = 2131965860;
    public final static int stringResLowerP3 = 2131965936;
    public final static int stringResLowerP4 = 2131966023;
    public final static int stringResLowerP5 = 2131970470;
    public final static int stringResLowerP6 = 2131970561;


    public final static int stringResLowerQ0 = 2131958717;
    public final static int stringResLowerQ1 = 2131961835;
    public final static int stringResLowerQ2 = 2131965861;
    public final static int stringResLowerQ3 = 2131965937;
    public final static int stringResLowerQ4 = 2131966024;
    public final static int stringResLowerQ5 = 2131970471;
    public final static int stringResLowerQ6 = 2131970562;


    /**
     * stringResLowerR0 is 2131958923, a jump of 206 from stringResLowerQ0 at 2131958717, whereas
     * stringResLowerL0 through stringResLowerQ0 are almost consecutive.
     */
    public final static int stringResLowerR0 = 2131958923;
    public final static int stringResLowerR1 = 2131961836;
    public final static int stringResLowerR2 = 2131965862;
    public final static int stringResLowerR3 = 2131965938;
    public final static int stringResLowerR4 = 2131966025;
    public final static int stringResLowerR5 = 2131970472;
    public final static int stringResLowerR6 = 2131970563;


    public final static int stringResLowerS0 = 2131958930;
    public final static int stringResLowerS1 = 2131961837;
    public final static int stringResLowerS2 = 2131965864;
    public final static int stringResLowerS3 = 2131965939;
    public final static int stringResLowerS4 = 2131966033;
    public final static int stringResLowerS5 = 2131970473;
    public final static int stringResLowerS6 = 2131970564;


    public final static int stringResLowerT0 = 2131958950;
    public final static int stringResLowerT1 = 2131961838;
    public final static int stringResLowerT2 = 2131965865;
    public final static int stringResLowerT3 = 2131965940;
    public final static int stringResLowerT4 = 2131967069;
    public final static int stringResLowerT5 = 2131970475;
    public final static int stringResLowerT6 = 2131970568;


    public final static int stringResLowerU0 = 2131959640;
    public final static int stringResLowerU1 = 2131961839;
    public final static int stringResLowerU2 = 2131965866;
    public final static int stringResLowerU3 = 2131965941;
    public final static int stringResLowerU4 = 2131967070;
    public final static int stringResLowerU5 = 2131970476;
    public final static int stringResLowerU6 = 2131970569;


    public final static int stringResLowerV0 = 2131959668;
    public final static int stringResLowerV1 = 2131961840;
    public final static int stringResLowerV2 = 2131965867;
    public final static int stringResLowerV3 = 2131965942;
    public final static int stringResLowerV4 = 2131967426;
    public final static int stringResLowerV5 = 2131970477;
    public final static int stringResLowerV6 = 2131970570;


    public final static int stringResLowerW0 = 2131960338;
    public final static int stringResLowerW1 = 2131961841;
    public final static int stringResLowerW2 = 2131965868;
    public final static int stringResLowerW3 = 2131965943;
    public final static int stringResLowerW4 = 2131969033;
    public final static int stringResLowerW5 = 2131970478;
    public final static int stringResLowerW6 = 2131970571;


    public final static int stringResLowerX0 = 2131960916;
    public final static int stringResLowerX1 = 2131961842;
    public final static int stringResLowerX2 = 2131965869;
    public final static int stringResLowerX3 = 2131965945;
    public final static int stringResLowerX4 = 2131969215;
    public final static int stringResLowerX5 = 2131970480;
    public final static int stringResLowerX6 = 2131970572;


    public final static int stringResLowerY0 = 2131960917;
    public final static int stringResLowerY1 = 2131961843;
    public final static int stringResLowerY2 = 2131965870;
    public final static int stringResLowerY3 = 2131965947;
    public final static int stringResLowerY4 = 2131970129;
    public final static int stringResLowerY5 = 2131970481;
    public final static int stringResLowerY6 = 2131970578;


    /**
     * In each column the lowercase z block sits just below the uppercase A block: stringResLowerZ0
     * is 2131960918 against stringResA0 at 2131960919, and stringResLowerZ6 is 2131970579 against
     * stringResA6 at 2131970580.
     */
    public final static int stringResLowerZ0 = 2131960918;
    public final static int stringResLowerZ1 = 2131961844;
    public final static int stringResLowerZ2 = 2131965871;
    public final static int stringResLowerZ3 = 2131965948;
    public final static int stringResLowerZ4 = 2131970370;
    public final static int stringResLowerZ5 = 2131970484;
    public final static int stringResLowerZ6 = 2131970579;

}
