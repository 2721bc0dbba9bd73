package app.theme

import a1.W_2
import e0.m1_2
import e1.D_2
import e1.t_2
import e1.v_2
import m1.p_2
import m1.q_2

@Suppress("MagicNumber")
object TypographyDefaults {
    /**
     * Defines the primary font family.
     */
    // Font arguments: resource id, weight, style, flags of the arguments left at their defaults.
    val primaryFontFamily = v_2(
        listOf(
            t_2.a(2131296261, null, 0, 14),
            t_2.a(2131296259, D_2.f, 0, 12),
            t_2.a(2131296256, D_2.h, 0, 12),
            t_2.a(2131296258, null, 1, 10),
            t_2.a(2131296260, D_2.f, 1, 8),
            t_2.a(2131296257, D_2.h, 1, 8),
            t_2.a(2131296262, D_2.f, 0, 8),
        )
    )

    /**
     * Defines a secondary font family for display type.
     */
    val secondaryFontFamily = v_2(
        listOf(
            t_2.a(2131296262, D_2.f, 0, 12),
            t_2.a(2131296263, D_2.f, 1, 8),
        )
    )

    /**
     * Styles that don't set letterSpacing or lineHeight get the size-based defaults from
     * createTextStyle.
     */
    val textStyles = AppTypography(
        // 🔘 display
        display4XLarge = createTextStyle(q_2.d(60), D_2.f, secondaryFontFamily),
        display3XLarge = createTextStyle(q_2.d(54), D_2.f, secondaryFontFamily),
        display2XLarge = createTextStyle(q_2.d(36), D_2.f, secondaryFontFamily),
        display = createTextStyle(q_2.d(30), D_2.f, secondaryFontFamily),

        // ▤ header
        headerXLarge = createTextStyle(q_2.d(60), D_2.h),
        headerLarge = createTextStyle(q_2.d(48), D_2.h),
        headerMedium = createTextStyle(q_2.d(36), D_2.h),
        header = createTextStyle(q_2.d(30), D_2.h),
        headerSmall = createTextStyle(q_2.d(24), D_2.h),
        headerXSmall = createTextStyle(q_2.d(20), D_2.h),
        headerXxSmall = createTextStyle(q_2.d(16), D_2.h),
        headerXxxSmall = createTextStyle(q_2.d(14), D_2.h),

        //  ¶ paragraph
        paragraphXLarge = createTextStyle(q_2.d(20)),
        paragraphLarge = createTextStyle(q_2.d(16)),
        paragraphMedium = createTextStyle(q_2.d(14)),
        paragraphSmall = createTextStyle(q_2.d(12)),
        bodyXLarge = createTextStyle(
            q_2.d(20),
            D_2.f,
            lineHeight = q_2.e(8589934592L, 1.25f),
        ),
        bodyLarge = createTextStyle(
            q_2.d(16),
            D_2.f,
            lineHeight = q_2.e(8589934592L, 1.25f),
        ),
        bodySmall = createTextStyle(
            q_2.d(12),
            D_2.h,
            letterSpacing = q_2.e(8589934592L, 0.01f),
            lineHeight = q_2.e(8589934592L, 1.1f),
        ),
    )

    val localTextStyles = m1_2 { textStyles }

    /**
     * Defaults to normal weight and the primary family.
     */
    fun createTextStyle(
        fontSize: Long,
        fontWeight: D_2 = D_2.e,
        fontFamily: v_2 = primaryFontFamily,
        // Tighter tracking (in em) from 30.sp up.
        letterSpacing: Long = run {
            val limit = q_2.d(30)
            // This checks that both values share a unit type. The result is unused.
            q_2.b(fontSize, limit)
            // 30.sp and above gets -0.02em. For example, header at 30 is tightened, while
            // headerSmall at 24 gets 0.
            q_2.e(8589934592L, if (p_2.c(fontSize).compareTo(p_2.c(limit)) >= 0) -0.02f else 0.0f)
        },
        // Line height (in em) is taller below 20.sp.
        lineHeight: Long = run {
            val limit = q_2.d(20)
            q_2.b(fontSize, limit)
            // For example, 16.sp gets 1.5em and 20.sp gets 1.25em.
            q_2.e(8589934592L, if (p_2.c(fontSize).compareTo(p_2.c(limit)) >= 0) 1.25f else 1.5f)
        },
    ): W_2 = W_2(0L, fontSize, fontWeight, fontFamily, letterSpacing, 0, lineHeight, 16645977)
}
