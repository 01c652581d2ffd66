/*
 * Defines the dark-theme palette as a singleton object. It holds 239 immutable Long colour fields,
 * each built from a hex literal through ColorFactory, plus overrides that map the ColorPalette
 * roles onto particular fields. All fields are set once, when the JVM first initialises the
 * object, so every read after that returns the same values. The role getters keep no state and
 * only return the field they name. Many fields repeat the same literal but stay separate values,
 * so editing one does not change its twins. The superclass is built with isDark = true.
 */
package unnamed

/** Colour palette for the dark theme; every colour is given as an ARGB value. */
object DarkColorPalette : ColorPalette(isDark = true) {

    /**
     * Fields 1 to 11 form an eleven-entry ramp. In the first six, each byte below the alpha rises,
     * from 0xFF338CFF to 0xFF8BBFFF. In the last five, each falls, from 0xFF2C79DD to 0xFF173153.
     * The same six-up, five-down shape repeats in nine more runs, from field 83 to field 181.
     */
    val paletteColor1: Long = ColorFactory.fromArgb(0xFF338CFF)
    val paletteColor2: Long = ColorFactory.fromArgb(0xFF4D9CFF)
    val paletteColor3: Long = ColorFactory.fromArgb(0xFF60A6FF)
    val paletteColor4: Long = ColorFactory.fromArgb(0xFF6FAFFF)
    val paletteColor5: Long = ColorFactory.fromArgb(0xFF7BB5FF)
    /**
     * Fields 12 to 45 hold opaque colours in which the red, green and blue bytes are close
     * together. From 14 to 44, the even-numbered fields rise steadily, from 0xFF121314 to
     * 0xFFD6D7D8. The odd fields between them are translucent, with an alpha byte that climbs from
     * 0x38 to 0xEA.
     */
    val paletteColor6: Long = ColorFactory.fromArgb(0xFF8BBFFF)
    /**
     * The factory follows the Kotlin type of the literal. 0x3853575C fits in an Int, so it goes to
     * fromArgbInt. A value at or above 0x80000000, such as 0xFF338CFF, is a Long literal and goes
     * to fromArgb.
     */
    val paletteColor7: Long = ColorFactory.fromArgb(0xFF2C79DD)
    val paletteColor8: Long = ColorFactory.fromArgb(0xFF286DC5)
    val paletteColor9: Long = ColorFactory.fromArgb(0xFF235BA3)
    val paletteColor10: Long = ColorFactory.fromArgb(0xFF1B4376)
    val paletteColor11: Long = ColorFactory.fromArgb(0xFF173153)
    val paletteColor12: Long = ColorFactory.fromArgb(0xFFF8F8F8)
    val paletteColor13: Long = ColorFactory.fromArgbInt(0x3853575C)
    val paletteColor14: Long = ColorFactory.fromArgb(0xFF121314)
    val paletteColor15: Long = ColorFactory.fromArgbInt(0x3D5D6166)
    val paletteColor16: Long = ColorFactory.fromArgb(0xFF161718)
    val paletteColor17: Long = ColorFactory.fromArgbInt(0x42666A70)
    val paletteColor18: Long = ColorFactory.fromArgb(0xFF1B1C1D)
    val paletteColor19: Long = ColorFactory.fromArgbInt(0x476F747A)
    val paletteColor20: Long = ColorFactory.fromArgb(0xFF1F2022)
    val paletteColor21: Long = ColorFactory.fromArgbInt(0x5183888F)
    val paletteColor22: Long = ColorFactory.fromArgb(0xFF2A2C2E)
    val paletteColor23: Long = ColorFactory.fromArgbInt(0x5B969CA3)
    val paletteColor24: Long = ColorFactory.fromArgb(0xFF36383B)
    /**
     * This is the first field in the odd-numbered run whose alpha byte reaches 0x84. 0x84ADB1B8 is
     * larger than Int.MAX_VALUE (0x7FFFFFFF), so from here the run switches from fromArgbInt to
     * fromArgb.
     */
    val paletteColor25: Long = ColorFactory.fromArgbInt(0x669DA2A8)
    val paletteColor26: Long = ColorFactory.fromArgb(0xFF3F4143)
    val paletteColor27: Long = ColorFactory.fromArgbInt(0x70A1A7AD)
    val paletteColor28: Long = ColorFactory.fromArgb(0xFF47494C)
    val paletteColor29: Long = ColorFactory.fromArgbInt(0x7AA8ACB2)
    val paletteColor30: Long = ColorFactory.fromArgb(0xFF595B5E)
    val paletteColor31: Long = ColorFactory.fromArgb(0x84ADB1B8)
    val paletteColor32: Long = ColorFactory.fromArgb(0xFF5A5C5F)
    val paletteColor33: Long = ColorFactory.fromArgb(0x99B8BCC2)
    val paletteColor34: Long = ColorFactory.fromArgb(0xFF6E7174)
    val paletteColor35: Long = ColorFactory.fromArgb(0xADC4C7CC)
    val paletteColor36: Long = ColorFactory.fromArgb(0xFF85888B)
    val paletteColor37: Long = ColorFactory.fromArgb(0xC1D0D3D6)
    val paletteColor38: Long = ColorFactory.fromArgb(0xFF9EA0A3)
    val paletteColor39: Long = ColorFactory.fromArgb(0xCCD5D8DB)
    /**
     * Fields 46 to 61 share the colour bytes 0xFFFFFF and differ only in their alpha, which rises
     * from 0x07 to 0xFF. Field 55 (0x7FFFFFFF, exactly Int.MAX_VALUE) is the last one that fits in
     * an Int literal. Field 56 (0x99FFFFFF) therefore goes through fromArgb.
     */
    val paletteColor40: Long = ColorFactory.fromArgb(0xFFAAACAF)
    val paletteColor41: Long = ColorFactory.fromArgb(0xD6DCDEE0)
    val paletteColor42: Long = ColorFactory.fromArgb(0xFFB9BABC)
    val paletteColor43: Long = ColorFactory.fromArgb(0xEAE8E9EB)
    val paletteColor44: Long = ColorFactory.fromArgb(0xFFD6D7D8)
    val paletteColor45: Long = ColorFactory.fromArgb(0xFFEBEBEB)
    val paletteColor46: Long = ColorFactory.fromArgbInt(0x07FFFFFF)
    val paletteColor47: Long = ColorFactory.fromArgbInt(0x0CFFFFFF)
    val paletteColor48: Long = ColorFactory.fromArgbInt(0x11FFFFFF)
    val paletteColor49: Long = ColorFactory.fromArgbInt(0x19FFFFFF)
    val paletteColor50: Long = ColorFactory.fromArgbInt(0x26FFFFFF)
    val paletteColor51: Long = ColorFactory.fromArgbInt(0x33FFFFFF)
    val paletteColor52: Long = ColorFactory.fromArgbInt(0x3FFFFFFF)
    val paletteColor53: Long = ColorFactory.fromArgbInt(0x4CFFFFFF)
    val paletteColor54: Long = ColorFactory.fromArgbInt(0x66FFFFFF)
    val paletteColor55: Long = ColorFactory.fromArgbInt(0x7FFFFFFF)
    /**
     * Fields 62 to 82 are opaque, dark values with many repeats. 63 to 66 reappear as 76 to 79. 69
     * and 70 reappear as 81/82 and 237/238. 71 to 73 are identical. Ten fields in the file hold
     * 0xFF000000.
     */
    val paletteColor56: Long = ColorFactory.fromArgb(0x99FFFFFF)
    val paletteColor57: Long = ColorFactory.fromArgb(0xB2FFFFFF)
    val paletteColor58: Long = ColorFactory.fromArgb(0xBFFFFFFF)
    val paletteColor59: Long = ColorFactory.fromArgb(0xCCFFFFFF)
    val paletteColor60: Long = ColorFactory.fromArgb(0xE5FFFFFF)
    val paletteColor61: Long = ColorFactory.fromArgb(0xFFFFFFFF)
    val paletteColor62: Long = ColorFactory.fromArgb(0xFF000000)
    /**
     * Read by the background role. It has the same literal as fields 81 (card) and 237 (surface),
     * but each is a separate field. Changing this one moves only the background.
     */
    val paletteColor63: Long = ColorFactory.fromArgb(0xFF101011)
    val paletteColor64: Long = ColorFactory.fromArgb(0xFF181819)
    val paletteColor65: Long = ColorFactory.fromArgb(0xFF202021)
    val paletteColor66: Long = ColorFactory.fromArgb(0xFF2C2C2D)
    val paletteColor67: Long = ColorFactory.fromArgb(0xFF000000)
    val paletteColor68: Long = ColorFactory.fromArgb(0xFF000000)
    val paletteColor69: Long = ColorFactory.fromArgb(0xFF19191A)
    val paletteColor70: Long = ColorFactory.fromArgb(0xFF272829)
    val paletteColor71: Long = ColorFactory.fromArgb(0xFF111112)
    val paletteColor72: Long = ColorFactory.fromArgb(0xFF111112)
    val paletteColor73: Long = ColorFactory.fromArgb(0xFF111112)
    val paletteColor74: Long = ColorFactory.fromArgb(0xFF191919)
    val paletteColor75: Long = ColorFactory.fromArgb(0xFF373838)
    val paletteColor76: Long = ColorFactory.fromArgb(0xFF101011)
    /**
     * Second eleven-entry run. The rising half goes 0xFFFABB0C to 0xFFFCD97B, and the falling half
     * goes 0xFFD6A10C down to 0xFF493D0C.
     */
    val paletteColor77: Long = ColorFactory.fromArgb(0xFF181819)
    val paletteColor78: Long = ColorFactory.fromArgb(0xFF202021)
    val paletteColor79: Long = ColorFactory.fromArgb(0xFF2C2C2D)
    val paletteColor80: Long = ColorFactory.fromArgb(0xFF000000)
    val paletteColor81: Long = ColorFactory.fromArgb(0xFF19191A)
    val paletteColor82: Long = ColorFactory.fromArgb(0xFF272829)
    val paletteColor83: Long = ColorFactory.fromArgb(0xFFFABB0C)
    val paletteColor84: Long = ColorFactory.fromArgb(0xFFFBC42C)
    val paletteColor85: Long = ColorFactory.fromArgb(0xFFFBCA44)
    val paletteColor86: Long = ColorFactory.fromArgb(0xFFFBCE54)
    val paletteColor87: Long = ColorFactory.fromArgb(0xFFFCD467)
    val paletteColor88: Long = ColorFactory.fromArgb(0xFFFCD97B)
    val paletteColor89: Long = ColorFactory.fromArgb(0xFFD6A10C)
    val paletteColor90: Long = ColorFactory.fromArgb(0xFFBD900C)
    val paletteColor91: Long = ColorFactory.fromArgb(0xFF9A770C)
    val paletteColor92: Long = ColorFactory.fromArgb(0xFF6B560C)
    val paletteColor93: Long = ColorFactory.fromArgb(0xFF493D0C)
    val paletteColor94: Long = ColorFactory.fromArgb(0xFF49B1F5)
    val paletteColor95: Long = ColorFactory.fromArgb(0xFF5FBBF6)
    val paletteColor96: Long = ColorFactory.fromArgb(0xFF70C2F7)
    val paletteColor97: Long = ColorFactory.fromArgb(0xFF7CC7F8)
    val paletteColor98: Long = ColorFactory.fromArgb(0xFF89CDF9)
    val paletteColor99: Long = ColorFactory.fromArgb(0xFF98D4FA)
    val paletteColor100: Long = ColorFactory.fromArgb(0xFF3F99D4)
    val paletteColor101: Long = ColorFactory.fromArgb(0xFF3989BE)
    val paletteColor102: Long = ColorFactory.fromArgb(0xFF30719D)
    val paletteColor103: Long = ColorFactory.fromArgb(0xFF245272)
    val paletteColor104: Long = ColorFactory.fromArgb(0xFF1C3A50)
    val paletteColor105: Long = ColorFactory.fromArgb(0xFFD1A256)
    val paletteColor106: Long = ColorFactory.fromArgb(0xFFD7AE6D)
    val paletteColor107: Long = ColorFactory.fromArgb(0xFFDBB67D)
    val paletteColor108: Long = ColorFactory.fromArgb(0xFFDEBD88)
    val paletteColor109: Long = ColorFactory.fromArgb(0xFFE1C495)
    /**
     * Read by the success role. It is the first entry of its eleven-entry run, not the lightest
     * one.
     */
    val paletteColor110: Long = ColorFactory.fromArgb(0xFFE5CBA3)
    val paletteColor111: Long = ColorFactory.fromArgb(0xFFB38C4D)
    val paletteColor112: Long = ColorFactory.fromArgb(0xFF9F7D46)
    val paletteColor113: Long = ColorFactory.fromArgb(0xFF81683E)
    val paletteColor114: Long = ColorFactory.fromArgb(0xFF5B4C32)
    val paletteColor115: Long = ColorFactory.fromArgb(0xFF3E3729)
    val paletteColor116: Long = ColorFactory.fromArgb(0xFF29CC4F)
    val paletteColor117: Long = ColorFactory.fromArgb(0xFF41D265)
    val paletteColor118: Long = ColorFactory.fromArgb(0xFF52D674)
    val paletteColor119: Long = ColorFactory.fromArgb(0xFF63DA82)
    val paletteColor120: Long = ColorFactory.fromArgb(0xFF74DE91)
    val paletteColor121: Long = ColorFactory.fromArgb(0xFF85E39F)
    val paletteColor122: Long = ColorFactory.fromArgb(0xFF24B047)
    val paletteColor123: Long = ColorFactory.fromArgb(0xFF219D41)
    val paletteColor124: Long = ColorFactory.fromArgb(0xFF1D8139)
    val paletteColor125: Long = ColorFactory.fromArgb(0xFF175D30)
    val paletteColor126: Long = ColorFactory.fromArgb(0xFF144127)
    val paletteColor127: Long = ColorFactory.fromArgb(0xFF48CFC1)
    val paletteColor128: Long = ColorFactory.fromArgb(0xFF5ED5C9)
    val paletteColor129: Long = ColorFactory.fromArgb(0xFF6FDACF)
    val paletteColor130: Long = ColorFactory.fromArgb(0xFF7BDDD3)
    val paletteColor131: Long = ColorFactory.fromArgb(0xFF89E0D8)
    val paletteColor132: Long = ColorFactory.fromArgb(0xFF97E4DD)
    val paletteColor133: Long = ColorFactory.fromArgb(0xFF3EB2A8)
    val paletteColor134: Long = ColorFactory.fromArgb(0xFF389F97)
    val paletteColor135: Long = ColorFactory.fromArgb(0xFF2F837E)
    val paletteColor136: Long = ColorFactory.fromArgb(0xFF245E5D)
    val paletteColor137: Long = ColorFactory.fromArgb(0xFF1C4243)
    val paletteColor138: Long = ColorFactory.fromArgb(0xFFFF8533)
    val paletteColor139: Long = ColorFactory.fromArgb(0xFFFF944E)
    val paletteColor140: Long = ColorFactory.fromArgb(0xFFFFA062)
    val paletteColor141: Long = ColorFactory.fromArgb(0xFFFFA870)
    val paletteColor142: Long = ColorFactory.fromArgb(0xFFFFB17F)
    val paletteColor143: Long = ColorFactory.fromArgb(0xFFFFBB90)
    val paletteColor144: Long = ColorFactory.fromArgb(0xFFDA732F)
    val paletteColor145: Long = ColorFactory.fromArgb(0xFFC1682C)
    val paletteColor146: Long = ColorFactory.fromArgb(0xFF9D5729)
    val paletteColor147: Long = ColorFactory.fromArgb(0xFF6D4024)
    val paletteColor148: Long = ColorFactory.fromArgb(0xFF4A2F20)
    val paletteColor149: Long = ColorFactory.fromArgb(0xFFF5558D)
    val paletteColor150: Long = ColorFactory.fromArgb(0xFFF66A9C)
    val paletteColor151: Long = ColorFactory.fromArgb(0xFFF77AA7)
    val paletteColor152: Long = ColorFactory.fromArgb(0xFFF886AF)
    val paletteColor153: Long = ColorFactory.fromArgb(0xFFF992B7)
    /**
     * Read by the error role. Like success, it takes the first entry of its run, 0xFF594D, rather
     * than a lighter or darker step.
     */
    val paletteColor154: Long = ColorFactory.fromArgb(0xFFF9A0C1)
    val paletteColor155: Long = ColorFactory.fromArgb(0xFFD14A7C)
    val paletteColor156: Long = ColorFactory.fromArgb(0xFFB94470)
    val paletteColor157: Long = ColorFactory.fromArgb(0xFF973A5F)
    val paletteColor158: Long = ColorFactory.fromArgb(0xFF692D48)
    val paletteColor159: Long = ColorFactory.fromArgb(0xFF472336)
    val paletteColor160: Long = ColorFactory.fromArgb(0xFFFF594D)
    val paletteColor161: Long = ColorFactory.fromArgb(0xFFFF6D62)
    val paletteColor162: Long = ColorFactory.fromArgb(0xFFFF7A71)
    val paletteColor163: Long = ColorFactory.fromArgb(0xFFFF8780)
    val paletteColor164: Long = ColorFactory.fromArgb(0xFFFF958F)
    val paletteColor165: Long = ColorFactory.fromArgb(0xFFFFA39D)
    val paletteColor166: Long = ColorFactory.fromArgb(0xFFDA4E45)
    val paletteColor167: Long = ColorFactory.fromArgb(0xFFC1473F)
    val paletteColor168: Long = ColorFactory.fromArgb(0xFF9D3C38)
    val paletteColor169: Long = ColorFactory.fromArgb(0xFF6D2F2E)
    val paletteColor170: Long = ColorFactory.fromArgb(0xFF4A2426)
    val paletteColor171: Long = ColorFactory.fromArgb(0xFF764CFF)
    val paletteColor172: Long = ColorFactory.fromArgb(0xFF8762FF)
    val paletteColor173: Long = ColorFactory.fromArgb(0xFF9373FF)
    val paletteColor174: Long = ColorFactory.fromArgb(0xFF9C7FFF)
    val paletteColor175: Long = ColorFactory.fromArgb(0xFFA68DFF)
    /**
     * Fields 182 and 183 repeat the literals of fields 61 and 62. The white and black roles read
     * 61 and 80 instead, so editing these two affects only code that reads them by name.
     */
    val paletteColor176: Long = ColorFactory.fromArgb(0xFFB19BFF)
    val paletteColor177: Long = ColorFactory.fromArgb(0xFF6543DD)
    val paletteColor178: Long = ColorFactory.fromArgb(0xFF5A3DC5)
    val paletteColor179: Long = ColorFactory.fromArgb(0xFF4B35A3)
    val paletteColor180: Long = ColorFactory.fromArgb(0xFF362976)
    val paletteColor181: Long = ColorFactory.fromArgb(0xFF282153)
    val paletteColor182: Long = ColorFactory.fromArgb(0xFFFFFFFF)
    val paletteColor183: Long = ColorFactory.fromArgb(0xFF000000)
    /**
     * Fields 190 to 192 share alpha 0xCC and differ only in a single repeated grey byte: 0x66,
     * 0x55 and 0x77.
     */
    val paletteColor184: Long = ColorFactory.fromArgb(0xFFA47921)
    val paletteColor185: Long = ColorFactory.fromArgb(0xFF1B5AAC)
    val paletteColor186: Long = ColorFactory.fromArgb(0xFF4C70A8)
    val paletteColor187: Long = ColorFactory.fromArgb(0xFF007DC3)
    val paletteColor188: Long = ColorFactory.fromArgb(0xFF259B5C)
    val paletteColor189: Long = ColorFactory.fromArgb(0xFF3F4142)
    val paletteColor190: Long = ColorFactory.fromArgb(0xCC666666)
    /**
     * Read by the highlight role. The alpha byte is 0x28, so the literal fits in an Int and goes
     * through fromArgbInt.
     */
    val paletteColor191: Long = ColorFactory.fromArgb(0xCC555555)
    /**
     * Same literal as field 1. The accent role reads field 1, so changing this field leaves accent
     * unchanged.
     */
    val paletteColor192: Long = ColorFactory.fromArgb(0xCC777777)
    /**
     * Repeats field 47's literal. In the same way, 203 repeats 53 and 233 repeats 54, each as an
     * independent field.
     */
    val paletteColor193: Long = ColorFactory.fromArgb(0xFF093159)
    val paletteColor194: Long = ColorFactory.fromArgb(0xFF2E5992)
    val paletteColor195: Long = ColorFactory.fromArgb(0xFF303031)
    val paletteColor196: Long = ColorFactory.fromArgb(0xFF222324)
    val paletteColor197: Long = ColorFactory.fromArgbInt(0x28EBF3FF)
    val paletteColor198: Long = ColorFactory.fromArgb(0xFF338CFF)
    val paletteColor199: Long = ColorFactory.fromArgbInt(0x0CFFFFFF)
    val paletteColor200: Long = ColorFactory.fromArgb(0xFF343435)
    val paletteColor201: Long = ColorFactory.fromArgb(0x99888888)
    val paletteColor202: Long = ColorFactory.fromArgb(0xFF111111)
    val paletteColor203: Long = ColorFactory.fromArgbInt(0x4CFFFFFF)
    val paletteColor204: Long = ColorFactory.fromArgbInt(0x4C000000)
    val paletteColor205: Long = ColorFactory.fromArgb(0x99000000)
    val paletteColor206: Long = ColorFactory.fromArgb(0xFF000000)
    val paletteColor207: Long = ColorFactory.fromArgb(0xFF000000)
    val paletteColor208: Long = ColorFactory.fromArgb(0xFF3D7ACC)
    val paletteColor209: Long = ColorFactory.fromArgb(0xFF000000)
    val paletteColor210: Long = ColorFactory.fromArgb(0xFF316CBD)
    /**
     * Fields 217 to 219 and 239 use the same colour bytes as field 1 at alpha 0x26, 0x19, 0x33 and
     * 0x26. That makes 217 and 239 equal values held in two fields.
     */
    val paletteColor211: Long = ColorFactory.fromArgbInt(0x21FFFFFF)
    val paletteColor212: Long = ColorFactory.fromArgb(0xFFCC4033)
    val paletteColor213: Long = ColorFactory.fromArgb(0xFF1A1B1C)
    val paletteColor214: Long = ColorFactory.fromArgb(0xFFF36353)
    val paletteColor215: Long = ColorFactory.fromArgbInt(0x16F5F9FF)
    val paletteColor216: Long = ColorFactory.fromArgb(0xFF4C4C4D)
    val paletteColor217: Long = ColorFactory.fromArgbInt(0x26338CFF)
    val paletteColor218: Long = ColorFactory.fromArgbInt(0x19338CFF)
    val paletteColor219: Long = ColorFactory.fromArgbInt(0x33338CFF)
    val paletteColor220: Long = ColorFactory.fromArgb(0xFF171718)
    val paletteColor221: Long = ColorFactory.fromArgb(0xFF070708)
    val paletteColor222: Long = ColorFactory.fromArgb(0x99313335)
    val paletteColor223: Long = ColorFactory.fromArgbInt(0x7F1A1A1A)
    /**
     * Fields 230 and 231 carry the identical literal 0xE5FAFCFF.
     */
    val paletteColor224: Long = ColorFactory.fromArgb(0xFF295794)
    val paletteColor225: Long = ColorFactory.fromArgb(0xFF5287CC)
    val paletteColor226: Long = ColorFactory.fromArgb(0xFFE3C391)
    val paletteColor227: Long = ColorFactory.fromArgb(0xFFD0B385)
    val paletteColor228: Long = ColorFactory.fromArgb(0xFF665231)
    val paletteColor229: Long = ColorFactory.fromArgb(0xFF80B7FF)
    val paletteColor230: Long = ColorFactory.fromArgb(0xE5FAFCFF)
    /**
     * Read by the surface role. Together with 238, it duplicates the values of fields 69 and 70.
     */
    val paletteColor231: Long = ColorFactory.fromArgb(0xE5FAFCFF)
    val paletteColor232: Long = ColorFactory.fromArgb(0xCC5287CC)
    val paletteColor233: Long = ColorFactory.fromArgbInt(0x66FFFFFF)
    val paletteColor234: Long = ColorFactory.fromArgb(0xFFFFF0CD)
    val paletteColor235: Long = ColorFactory.fromArgb(0xFF000000)
    val paletteColor236: Long = ColorFactory.fromArgb(0xFF000000)
    val paletteColor237: Long = ColorFactory.fromArgb(0xFF19191A)
    val paletteColor238: Long = ColorFactory.fromArgb(0xFF272829)
    val paletteColor239: Long = ColorFactory.fromArgbInt(0x26338CFF)

    /**
     * Each role override below is a getter with no backing field. It returns the named palette
     * field on every read, so pointing a role elsewhere only needs a change of the field it
     * returns.
     */
    override val accent: Long
        get() = paletteColor1

    override val primaryText: Long
        get() = paletteColor12

    /**
     * Divider and border read translucent fields (alpha 0x42 and 0x47). The colour under them
     * shows through wherever they are drawn.
     */
    override val divider: Long
        get() = paletteColor17

    override val border: Long
        get() = paletteColor19

    override val hintText: Long
        get() = paletteColor23

    /**
     * Tertiary and secondary text read fields 31 and 33, whose alpha bytes are 0x84 and 0x99. Hint
     * text at 0x5B sits below both.
     */
    override val tertiaryText: Long
        get() = paletteColor31

    override val secondaryText: Long
        get() = paletteColor33

    override val iconTint: Long
        get() = paletteColor35

    override val emphasizedText: Long
        get() = paletteColor45

    override val white: Long
        get() = paletteColor61

    override val background: Long
        get() = paletteColor69

    /**
     * Surface, background and card currently resolve to the same 0xFF19191A, through fields 237,
     * 69 and 81 respectively.
     */
    override val surface: Long
        get() = paletteColor237

    /**
     * Black reads field 80, one of the ten fields that hold 0xFF000000.
     */
    override val black: Long
        get() = paletteColor80

    override val card: Long
        get() = paletteColor81

    override val success: Long
        get() = paletteColor116

    override val error: Long
        get() = paletteColor160

    /**
     * Highlight is the only role here that reads a field built with fromArgbInt and an alpha byte
     * below 0x80, apart from divider, border and hint text.
     */
    override val highlight: Long
        get() = paletteColor197
}
