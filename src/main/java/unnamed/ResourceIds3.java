/*
 * Declares 437 public int constants in one final class with no methods and no per-object state, so
 * the code only supplies fixed numbers for other code to reference by name. Each name is RES_
 * followed by the decimal digits of that constant's own value, so the value can be read wherever
 * the name appears. Every initializer is a literal, so each field is a compile-time constant that
 * the compiler copies into the classes that read it rather than fetching it from here at run time.
 * The declaration order is not sorted by value, so a constant must be found by searching for its
 * name, not by its position.
 */
package unnamed;

/**
 * Resource identifiers, each named after its numeric value.
 */
public final class ResourceIds3 {
  /**
   * Because the initializer is a literal, each field like this one is a constant variable in the
   * Java sense: references compile to the number itself and may be used as switch case labels or
   * annotation values. A class compiled against an older value keeps that older number until it is
   * itself recompiled, so changing a number here without rebuilding every class that uses it
   * leaves them disagreeing.
   */
  public static final int RES_2131951806 = 2131951806;

  /**
   * Values run from 2131951806, the smallest and first declared, to 2131973588, the largest, a
   * spread of 21,782. All are positive and below Integer.MAX_VALUE of 2147483647, leaving
   * 15,510,059 of headroom before an int would overflow.
   */
  public static final int RES_2131952568 = 2131952568;

  /**
   * Name and value must stay in step. A field name can appear only once in a class and each name
   * spells out its value, so no two constants can hold the same number. Renaming or renumbering
   * one without the other breaks that guarantee, and a repeated value would then only be caught
   * where two such constants meet as case labels in the same switch.
   */
  public static final int RES_2131953330 = 2131953330;

  /**
   * Neighbouring values may differ by only one, as 2131953331 and 2131953330 do here, so code
   * comparing these numbers must test for exact equality and cannot treat nearby values as
   * interchangeable.
   */
  public static final int RES_2131953331 = 2131953331;

  /**
   * From the first field down to the one holding 2131959454, values rise strictly in declaration
   * order, so a new constant can be placed by value within this opening stretch; the rest of the
   * file does not keep that order.
   */
  public static final int RES_2131954502 = 2131954502;

  public static final int RES_2131954528 = 2131954528;

  /**
   * The class is final, so these constants cannot be reached through a subclass name; code must
   * refer to ResourceIds3 directly or import the fields statically.
   */
  public static final int RES_2131954529 = 2131954529;

  public static final int RES_2131954530 = 2131954530;

  public static final int RES_2131955524 = 2131955524;

  public static final int RES_2131955545 = 2131955545;

  public static final int RES_2131955546 = 2131955546;

  public static final int RES_2131955569 = 2131955569;

  public static final int RES_2131955583 = 2131955583;

  public static final int RES_2131955716 = 2131955716;

  public static final int RES_2131955729 = 2131955729;

  public static final int RES_2131955730 = 2131955730;

  public static final int RES_2131955836 = 2131955836;

  public static final int RES_2131955844 = 2131955844;

  public static final int RES_2131955929 = 2131955929;

  public static final int RES_2131955933 = 2131955933;

  public static final int RES_2131955936 = 2131955936;

  public static final int RES_2131955952 = 2131955952;

  public static final int RES_2131955967 = 2131955967;

  public static final int RES_2131955975 = 2131955975;

  public static final int RES_2131955990 = 2131955990;

  public static final int RES_2131956055 = 2131956055;

  /**
   * Sums of these values do not fit in an int. 2131956056 plus itself is 4263912112, which wraps
   * to -31055184 in Java int arithmetic, so code combining two of them must widen to long first.
   * Differences are safe, since the largest gap between any two is 21,782.
   */
  public static final int RES_2131956056 = 2131956056;

  public static final int RES_2131956103 = 2131956103;

  public static final int RES_2131956107 = 2131956107;

  public static final int RES_2131956122 = 2131956122;

  public static final int RES_2131956147 = 2131956147;

  public static final int RES_2131956162 = 2131956162;

  public static final int RES_2131956179 = 2131956179;

  public static final int RES_2131956576 = 2131956576;

  public static final int RES_2131957924 = 2131957924;

  public static final int RES_2131957950 = 2131957950;

  public static final int RES_2131957951 = 2131957951;

  public static final int RES_2131957972 = 2131957972;

  public static final int RES_2131958072 = 2131958072;

  public static final int RES_2131958073 = 2131958073;

  public static final int RES_2131958074 = 2131958074;

  public static final int RES_2131958076 = 2131958076;

  public static final int RES_2131958077 = 2131958077;

  public static final int RES_2131958078 = 2131958078;

  public static final int RES_2131958080 = 2131958080;

  public static final int RES_2131958081 = 2131958081;

  public static final int RES_2131958104 = 2131958104;

  public static final int RES_2131958426 = 2131958426;

  public static final int RES_2131959451 = 2131959451;

  public static final int RES_2131959452 = 2131959452;

  public static final int RES_2131959453 = 2131959453;

  public static final int RES_2131959454 = 2131959454;

  /**
   * From here the ordering changes. The declarations step through several separately ascending
   * runs in rotation, taking the next value from each run in turn. As a result, consecutive fields
   * can jump up by thousands and then fall back, as happens later between 2131969790 and
   * 2131962221.
   */
  public static final int RES_2131962215 = 2131962215;

  public static final int RES_2131962323 = 2131962323;

  public static final int RES_2131962430 = 2131962430;

  public static final int RES_2131962519 = 2131962519;

  public static final int RES_2131962616 = 2131962616;

  public static final int RES_2131969183 = 2131969183;

  public static final int RES_2131969790 = 2131969790;

  /**
   * For this stretch, each group of seven consecutive declarations takes one value from each of
   * seven runs. This value, 2131962221, continues the run that began with 2131962215 seven fields
   * earlier, and the next field, 2131962324, continues the run that began with 2131962323.
   */
  public static final int RES_2131962221 = 2131962221;

  public static final int RES_2131962324 = 2131962324;

  public static final int RES_2131962433 = 2131962433;

  public static final int RES_2131962520 = 2131962520;

  public static final int RES_2131962617 = 2131962617;

  public static final int RES_2131969196 = 2131969196;

  public static final int RES_2131970009 = 2131970009;

  public static final int RES_2131962222 = 2131962222;

  public static final int RES_2131962327 = 2131962327;

  public static final int RES_2131962435 = 2131962435;

  public static final int RES_2131962521 = 2131962521;

  public static final int RES_2131962618 = 2131962618;

  public static final int RES_2131969207 = 2131969207;

  public static final int RES_2131970107 = 2131970107;

  public static final int RES_2131962224 = 2131962224;

  public static final int RES_2131962331 = 2131962331;

  public static final int RES_2131962436 = 2131962436;

  /**
   * Storing one of these in a narrower type loses it, since casting a value such as 2131962522 to
   * short or char keeps only its low 16 bits, so fields and parameters that hold them must stay
   * int or wider.
   */
  public static final int RES_2131962522 = 2131962522;

  public static final int RES_2131962621 = 2131962621;

  public static final int RES_2131969208 = 2131969208;

  public static final int RES_2131970138 = 2131970138;

  public static final int RES_2131962225 = 2131962225;

  public static final int RES_2131962332 = 2131962332;

  public static final int RES_2131962438 = 2131962438;

  public static final int RES_2131962523 = 2131962523;

  public static final int RES_2131962623 = 2131962623;

  public static final int RES_2131969209 = 2131969209;

  public static final int RES_2131970139 = 2131970139;

  public static final int RES_2131962237 = 2131962237;

  public static final int RES_2131962333 = 2131962333;

  public static final int RES_2131962439 = 2131962439;

  public static final int RES_2131962524 = 2131962524;

  public static final int RES_2131962625 = 2131962625;

  public static final int RES_2131969234 = 2131969234;

  public static final int RES_2131970145 = 2131970145;

  public static final int RES_2131962238 = 2131962238;

  public static final int RES_2131962337 = 2131962337;

  /**
   * Reading one of these fields from another class does not by itself initialize ResourceIds3.
   * References to constant variables are resolved when the reading class is compiled, so nothing
   * here runs or needs to be loaded for those reads.
   */
  public static final int RES_2131962441 = 2131962441;

  public static final int RES_2131962525 = 2131962525;

  public static final int RES_2131962630 = 2131962630;

  public static final int RES_2131969575 = 2131969575;

  public static final int RES_2131970148 = 2131970148;

  public static final int RES_2131962239 = 2131962239;

  public static final int RES_2131962338 = 2131962338;

  public static final int RES_2131962442 = 2131962442;

  public static final int RES_2131962527 = 2131962527;

  public static final int RES_2131962632 = 2131962632;

  public static final int RES_2131969589 = 2131969589;

  public static final int RES_2131970149 = 2131970149;

  public static final int RES_2131962240 = 2131962240;

  public static final int RES_2131962339 = 2131962339;

  public static final int RES_2131962444 = 2131962444;

  public static final int RES_2131962528 = 2131962528;

  public static final int RES_2131962633 = 2131962633;

  public static final int RES_2131969591 = 2131969591;

  public static final int RES_2131970156 = 2131970156;

  public static final int RES_2131962245 = 2131962245;

  public static final int RES_2131962343 = 2131962343;

  public static final int RES_2131962445 = 2131962445;

  public static final int RES_2131962529 = 2131962529;

  public static final int RES_2131962634 = 2131962634;

  public static final int RES_2131969703 = 2131969703;

  public static final int RES_2131970157 = 2131970157;

  public static final int RES_2131962246 = 2131962246;

  public static final int RES_2131962344 = 2131962344;

  public static final int RES_2131962446 = 2131962446;

  public static final int RES_2131962530 = 2131962530;

  public static final int RES_2131962685 = 2131962685;

  public static final int RES_2131969706 = 2131969706;

  public static final int RES_2131970348 = 2131970348;

  public static final int RES_2131962247 = 2131962247;

  public static final int RES_2131962345 = 2131962345;

  public static final int RES_2131962447 = 2131962447;

  public static final int RES_2131962533 = 2131962533;

  public static final int RES_2131966691 = 2131966691;

  public static final int RES_2131969707 = 2131969707;

  public static final int RES_2131970630 = 2131970630;

  public static final int RES_2131962248 = 2131962248;

  public static final int RES_2131962349 = 2131962349;

  public static final int RES_2131962448 = 2131962448;

  public static final int RES_2131962537 = 2131962537;

  public static final int RES_2131967160 = 2131967160;

  public static final int RES_2131969708 = 2131969708;

  public static final int RES_2131970646 = 2131970646;

  public static final int RES_2131962249 = 2131962249;

  public static final int RES_2131962350 = 2131962350;

  public static final int RES_2131962449 = 2131962449;

  /**
   * Code that gathers these fields by reflection should not depend on the order of the returned
   * array. The reflection API documents getFields and getDeclaredFields as returning elements in
   * no particular order, and the source order is itself not by value.
   */
  public static final int RES_2131962538 = 2131962538;

  public static final int RES_2131967161 = 2131967161;

  public static final int RES_2131969709 = 2131969709;

  public static final int RES_2131970650 = 2131970650;

  public static final int RES_2131962250 = 2131962250;

  public static final int RES_2131962351 = 2131962351;

  public static final int RES_2131962450 = 2131962450;

  public static final int RES_2131962543 = 2131962543;

  public static final int RES_2131967392 = 2131967392;

  public static final int RES_2131969710 = 2131969710;

  public static final int RES_2131970651 = 2131970651;

  public static final int RES_2131962252 = 2131962252;

  public static final int RES_2131962352 = 2131962352;

  public static final int RES_2131962451 = 2131962451;

  public static final int RES_2131962544 = 2131962544;

  public static final int RES_2131967417 = 2131967417;

  public static final int RES_2131969711 = 2131969711;

  public static final int RES_2131970655 = 2131970655;

  public static final int RES_2131962257 = 2131962257;

  public static final int RES_2131962353 = 2131962353;

  public static final int RES_2131962452 = 2131962452;

  public static final int RES_2131962546 = 2131962546;

  public static final int RES_2131967457 = 2131967457;

  public static final int RES_2131969712 = 2131969712;

  public static final int RES_2131970802 = 2131970802;

  public static final int RES_2131962258 = 2131962258;

  public static final int RES_2131962354 = 2131962354;

  public static final int RES_2131962453 = 2131962453;

  public static final int RES_2131962547 = 2131962547;

  public static final int RES_2131967458 = 2131967458;

  public static final int RES_2131969714 = 2131969714;

  public static final int RES_2131970803 = 2131970803;

  public static final int RES_2131962259 = 2131962259;

  public static final int RES_2131962355 = 2131962355;

  public static final int RES_2131962454 = 2131962454;

  public static final int RES_2131962548 = 2131962548;

  public static final int RES_2131967662 = 2131967662;

  public static final int RES_2131969715 = 2131969715;

  public static final int RES_2131970804 = 2131970804;

  public static final int RES_2131962260 = 2131962260;

  public static final int RES_2131962356 = 2131962356;

  public static final int RES_2131962455 = 2131962455;

  public static final int RES_2131962549 = 2131962549;

  public static final int RES_2131967663 = 2131967663;

  public static final int RES_2131969716 = 2131969716;

  public static final int RES_2131970805 = 2131970805;

  public static final int RES_2131962262 = 2131962262;

  public static final int RES_2131962357 = 2131962357;

  public static final int RES_2131962456 = 2131962456;

  public static final int RES_2131962550 = 2131962550;

  /**
   * To map a number back to its constant, prefix its decimal digits with RES_. For example, the
   * value 2131967666 is held by RES_2131967666 and by no other field.
   */
  public static final int RES_2131967666 = 2131967666;

  public static final int RES_2131969717 = 2131969717;

  public static final int RES_2131970806 = 2131970806;

  public static final int RES_2131962263 = 2131962263;

  public static final int RES_2131962358 = 2131962358;

  public static final int RES_2131962457 = 2131962457;

  public static final int RES_2131962552 = 2131962552;

  public static final int RES_2131967685 = 2131967685;

  public static final int RES_2131969718 = 2131969718;

  public static final int RES_2131970807 = 2131970807;

  public static final int RES_2131962264 = 2131962264;

  public static final int RES_2131962364 = 2131962364;

  public static final int RES_2131962458 = 2131962458;

  public static final int RES_2131962555 = 2131962555;

  public static final int RES_2131967686 = 2131967686;

  public static final int RES_2131969719 = 2131969719;

  public static final int RES_2131970808 = 2131970808;

  public static final int RES_2131962265 = 2131962265;

  public static final int RES_2131962365 = 2131962365;

  public static final int RES_2131962459 = 2131962459;

  /**
   * Converting these to float loses precision. A float carries 24 significant bits, and values
   * between 2^30 and 2^31 such as 2131967866 are rounded to a multiple of 128, so distinct
   * constants can become equal; keep them as int, long or double.
   */
  public static final int RES_2131962556 = 2131962556;

  public static final int RES_2131967866 = 2131967866;

  public static final int RES_2131969720 = 2131969720;

  public static final int RES_2131970809 = 2131970809;

  public static final int RES_2131962266 = 2131962266;

  public static final int RES_2131962372 = 2131962372;

  public static final int RES_2131962460 = 2131962460;

  public static final int RES_2131962559 = 2131962559;

  public static final int RES_2131967969 = 2131967969;

  public static final int RES_2131969721 = 2131969721;

  public static final int RES_2131970811 = 2131970811;

  public static final int RES_2131962267 = 2131962267;

  public static final int RES_2131962373 = 2131962373;

  public static final int RES_2131962463 = 2131962463;

  public static final int RES_2131962560 = 2131962560;

  public static final int RES_2131968021 = 2131968021;

  public static final int RES_2131969722 = 2131969722;

  public static final int RES_2131970812 = 2131970812;

  /**
   * At this field the rotation widens from seven runs to eight. A new run starting at 2131959455
   * is taken first in each group, while the run that began at 2131962215 continues in the
   * following field with 2131962268, one past 2131962267 in the previous group.
   */
  public static final int RES_2131959455 = 2131959455;

  public static final int RES_2131962268 = 2131962268;

  public static final int RES_2131962375 = 2131962375;

  public static final int RES_2131962464 = 2131962464;

  public static final int RES_2131962561 = 2131962561;

  public static final int RES_2131968022 = 2131968022;

  public static final int RES_2131969723 = 2131969723;

  public static final int RES_2131970813 = 2131970813;

  public static final int RES_2131959456 = 2131959456;

  public static final int RES_2131962269 = 2131962269;

  public static final int RES_2131962376 = 2131962376;

  public static final int RES_2131962465 = 2131962465;

  /**
   * Comparing these values through boxed Integer objects with == does not reliably work, because
   * Integer.valueOf only guarantees caching from -128 to 127 and these values lie far outside that
   * range. Compare the primitive ints, or use equals.
   */
  public static final int RES_2131962566 = 2131962566;

  public static final int RES_2131968023 = 2131968023;

  public static final int RES_2131969724 = 2131969724;

  public static final int RES_2131970816 = 2131970816;

  public static final int RES_2131959457 = 2131959457;

  public static final int RES_2131962270 = 2131962270;

  public static final int RES_2131962379 = 2131962379;

  public static final int RES_2131962470 = 2131962470;

  public static final int RES_2131962567 = 2131962567;

  public static final int RES_2131968028 = 2131968028;

  public static final int RES_2131969725 = 2131969725;

  public static final int RES_2131970817 = 2131970817;

  public static final int RES_2131959458 = 2131959458;

  public static final int RES_2131962275 = 2131962275;

  public static final int RES_2131962380 = 2131962380;

  public static final int RES_2131962471 = 2131962471;

  public static final int RES_2131962570 = 2131962570;

  public static final int RES_2131968029 = 2131968029;

  public static final int RES_2131969726 = 2131969726;

  public static final int RES_2131970828 = 2131970828;

  public static final int RES_2131959459 = 2131959459;

  public static final int RES_2131962292 = 2131962292;

  public static final int RES_2131962381 = 2131962381;

  public static final int RES_2131962472 = 2131962472;

  public static final int RES_2131962575 = 2131962575;

  public static final int RES_2131968030 = 2131968030;

  public static final int RES_2131969729 = 2131969729;

  public static final int RES_2131970871 = 2131970871;

  public static final int RES_2131959470 = 2131959470;

  public static final int RES_2131962293 = 2131962293;

  public static final int RES_2131962384 = 2131962384;

  public static final int RES_2131962473 = 2131962473;

  public static final int RES_2131962577 = 2131962577;

  public static final int RES_2131968031 = 2131968031;

  public static final int RES_2131969730 = 2131969730;

  public static final int RES_2131970877 = 2131970877;

  public static final int RES_2131959471 = 2131959471;

  public static final int RES_2131962294 = 2131962294;

  public static final int RES_2131962390 = 2131962390;

  public static final int RES_2131962478 = 2131962478;

  public static final int RES_2131962581 = 2131962581;

  public static final int RES_2131968032 = 2131968032;

  public static final int RES_2131969731 = 2131969731;

  public static final int RES_2131970884 = 2131970884;

  public static final int RES_2131959472 = 2131959472;

  public static final int RES_2131962296 = 2131962296;

  public static final int RES_2131962398 = 2131962398;

  public static final int RES_2131962481 = 2131962481;

  public static final int RES_2131962582 = 2131962582;

  public static final int RES_2131968034 = 2131968034;

  public static final int RES_2131969733 = 2131969733;

  public static final int RES_2131970886 = 2131970886;

  public static final int RES_2131959476 = 2131959476;

  public static final int RES_2131962297 = 2131962297;

  public static final int RES_2131962399 = 2131962399;

  public static final int RES_2131962482 = 2131962482;

  public static final int RES_2131962586 = 2131962586;

  public static final int RES_2131968035 = 2131968035;

  public static final int RES_2131969734 = 2131969734;

  /**
   * Steps within a run vary widely. The eighth run moves from 2131970886 in the group above to
   * 2131971237 here, a step of 351, while the fifth run moves only from 2131962582 to 2131962586.
   * The gap to the next member of a run therefore cannot be predicted from earlier gaps.
   */
  public static final int RES_2131971237 = 2131971237;

  public static final int RES_2131959654 = 2131959654;

  public static final int RES_2131962298 = 2131962298;

  public static final int RES_2131962400 = 2131962400;

  public static final int RES_2131962486 = 2131962486;

  public static final int RES_2131962587 = 2131962587;

  public static final int RES_2131968036 = 2131968036;

  public static final int RES_2131969736 = 2131969736;

  public static final int RES_2131971238 = 2131971238;

  public static final int RES_2131959661 = 2131959661;

  public static final int RES_2131962299 = 2131962299;

  public static final int RES_2131962401 = 2131962401;

  public static final int RES_2131962491 = 2131962491;

  public static final int RES_2131962588 = 2131962588;

  public static final int RES_2131968037 = 2131968037;

  public static final int RES_2131969737 = 2131969737;

  public static final int RES_2131971244 = 2131971244;

  public static final int RES_2131959971 = 2131959971;

  public static final int RES_2131962300 = 2131962300;

  public static final int RES_2131962404 = 2131962404;

  public static final int RES_2131962492 = 2131962492;

  public static final int RES_2131962591 = 2131962591;

  public static final int RES_2131968038 = 2131968038;

  public static final int RES_2131969738 = 2131969738;

  public static final int RES_2131971245 = 2131971245;

  public static final int RES_2131960085 = 2131960085;

  public static final int RES_2131962302 = 2131962302;

  public static final int RES_2131962410 = 2131962410;

  public static final int RES_2131962493 = 2131962493;

  public static final int RES_2131962592 = 2131962592;

  public static final int RES_2131968039 = 2131968039;

  public static final int RES_2131969739 = 2131969739;

  public static final int RES_2131971246 = 2131971246;

  public static final int RES_2131960087 = 2131960087;

  public static final int RES_2131962303 = 2131962303;

  public static final int RES_2131962411 = 2131962411;

  public static final int RES_2131962495 = 2131962495;

  public static final int RES_2131962595 = 2131962595;

  public static final int RES_2131968040 = 2131968040;

  public static final int RES_2131969740 = 2131969740;

  public static final int RES_2131971249 = 2131971249;

  public static final int RES_2131960220 = 2131960220;

  public static final int RES_2131962304 = 2131962304;

  public static final int RES_2131962413 = 2131962413;

  public static final int RES_2131962502 = 2131962502;

  public static final int RES_2131962596 = 2131962596;

  public static final int RES_2131968041 = 2131968041;

  public static final int RES_2131969741 = 2131969741;

  public static final int RES_2131971340 = 2131971340;

  public static final int RES_2131960223 = 2131960223;

  public static final int RES_2131962305 = 2131962305;

  public static final int RES_2131962414 = 2131962414;

  public static final int RES_2131962504 = 2131962504;

  public static final int RES_2131962597 = 2131962597;

  public static final int RES_2131968045 = 2131968045;

  public static final int RES_2131969742 = 2131969742;

  public static final int RES_2131972000 = 2131972000;

  public static final int RES_2131960224 = 2131960224;

  public static final int RES_2131962309 = 2131962309;

  public static final int RES_2131962415 = 2131962415;

  public static final int RES_2131962509 = 2131962509;

  public static final int RES_2131962598 = 2131962598;

  public static final int RES_2131968051 = 2131968051;

  public static final int RES_2131969743 = 2131969743;

  public static final int RES_2131972002 = 2131972002;

  public static final int RES_2131960600 = 2131960600;

  public static final int RES_2131962310 = 2131962310;

  public static final int RES_2131962416 = 2131962416;

  public static final int RES_2131962510 = 2131962510;

  public static final int RES_2131962601 = 2131962601;

  public static final int RES_2131968134 = 2131968134;

  public static final int RES_2131969745 = 2131969745;

  public static final int RES_2131972037 = 2131972037;

  public static final int RES_2131960662 = 2131960662;

  public static final int RES_2131962311 = 2131962311;

  public static final int RES_2131962418 = 2131962418;

  public static final int RES_2131962511 = 2131962511;

  public static final int RES_2131962602 = 2131962602;

  public static final int RES_2131968135 = 2131968135;

  public static final int RES_2131969746 = 2131969746;

  public static final int RES_2131972138 = 2131972138;

  public static final int RES_2131960666 = 2131960666;

  public static final int RES_2131962312 = 2131962312;

  public static final int RES_2131962420 = 2131962420;

  public static final int RES_2131962512 = 2131962512;

  public static final int RES_2131962603 = 2131962603;

  public static final int RES_2131968262 = 2131968262;

  public static final int RES_2131969747 = 2131969747;

  public static final int RES_2131973107 = 2131973107;

  public static final int RES_2131960675 = 2131960675;

  public static final int RES_2131962313 = 2131962313;

  public static final int RES_2131962422 = 2131962422;

  public static final int RES_2131962513 = 2131962513;

  public static final int RES_2131962605 = 2131962605;

  public static final int RES_2131968266 = 2131968266;

  public static final int RES_2131969748 = 2131969748;

  public static final int RES_2131973588 = 2131973588;

  /**
   * Here the rotation narrows back to seven. The eighth run reached 2131973588 in the field just
   * above and has no further values, so each remaining group starts with the run now at 2131961394
   * and has no eighth slot.
   */
  public static final int RES_2131961394 = 2131961394;

  public static final int RES_2131962314 = 2131962314;

  public static final int RES_2131962424 = 2131962424;

  public static final int RES_2131962514 = 2131962514;

  public static final int RES_2131962606 = 2131962606;

  public static final int RES_2131968268 = 2131968268;

  public static final int RES_2131969749 = 2131969749;

  public static final int RES_2131961431 = 2131961431;

  public static final int RES_2131962316 = 2131962316;

  public static final int RES_2131962426 = 2131962426;

  public static final int RES_2131962515 = 2131962515;

  public static final int RES_2131962607 = 2131962607;

  public static final int RES_2131968274 = 2131968274;

  public static final int RES_2131969750 = 2131969750;

  public static final int RES_2131961432 = 2131961432;

  public static final int RES_2131962318 = 2131962318;

  public static final int RES_2131962427 = 2131962427;

  public static final int RES_2131962516 = 2131962516;

  public static final int RES_2131962608 = 2131962608;

  public static final int RES_2131968373 = 2131968373;

  public static final int RES_2131969751 = 2131969751;

  public static final int RES_2131962075 = 2131962075;

  public static final int RES_2131962321 = 2131962321;

  public static final int RES_2131962428 = 2131962428;

  public static final int RES_2131962517 = 2131962517;

  public static final int RES_2131962612 = 2131962612;

  public static final int RES_2131968634 = 2131968634;

  public static final int RES_2131969752 = 2131969752;

  /**
   * Position says nothing reliable about size. This value, 2131962214, is declared in the final
   * group yet sits one below 2131962215, which was declared in the first group of the rotation.
   */
  public static final int RES_2131962214 = 2131962214;

  public static final int RES_2131962322 = 2131962322;

  public static final int RES_2131962429 = 2131962429;

  public static final int RES_2131962518 = 2131962518;

  public static final int RES_2131962613 = 2131962613;

  public static final int RES_2131968684 = 2131968684;

  /**
   * The last field declared, 2131969771, is neither the largest nor the smallest value. The
   * largest, 2131973588, ends the eighth run, and the smallest, 2131951806, is the first field of
   * the class.
   */
  public static final int RES_2131969771 = 2131969771;
}
