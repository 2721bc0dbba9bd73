/*
 * Draws a rounded close icon. The first use builds a 24 by 24 vector image from path commands and
 * stores it in the static field X.b_2.a. Later calls reuse that stored image, and each call passes
 * it to t1_2.b with the result of w0_2.j.
 */
package app.calsarix;

import D7.w0_2;

import a0.t1_2;

import kotlin.Unit;

import x0.L_2;
import x0.t0_2;

public final class CloseIconComposable implements eb.p_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.i_2 composer = (e0.i_2) obj;
        int changed = (Integer) obj2;
        // The second test is false only when the low two bits of changed equal 2; for example,
        // changed = 6 gives 6 & 3 = 2. Together with composer.A, that result chooses between
        // drawing the icon and the composer.v branch.
        if (composer.A(changed & 1, (changed & 3) != 2)) {
            // Build the close icon once and cache it
            D0.d_2 icon = X.b_2.a;
            // X.b_2.a stays null until this block assigns it, so the path below runs again only
            // while that field is still null.
            if (icon == null) {
                D0.d_2.a_2 builder = new D0.d_2.a_2("Rounded.Close", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = D0.n_2.a;
                t0_2 fill = new t0_2(L_2.b);
                D0.e_2 path = new D0.e_2();
                // All coordinates fall within the 24 by 24 viewport given to the builder; for
                // example, the start point is 18.3, 5.71.
                path.h(18.3F, 5.71F);
                path.c(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                path.f(12.0F, 10.59F);
                path.f(7.11F, 5.7F);
                path.c(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                path.c(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                path.f(10.59F, 12.0F);
                path.f(5.7F, 16.89F);
                path.c(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                path.c(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                path.f(12.0F, 13.41F);
                path.g(4.89F, 4.89F);
                path.c(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                path.c(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                path.f(13.41F, 12.0F);
                path.g(4.89F, -4.89F);
                path.c(0.38F, -0.38F, 0.38F, -1.02F, 0.0F, -1.4F);
                path.a();
                D0.d_2.a_2.b(builder, path.a, 0, "", fill, 1.0F, null, 1.0F, 1.0F, 0, 2, 14336);
                icon = builder.c();
                X.b_2.a = icon;
            }
            t1_2.b(icon, w0_2.j(2131886173, composer), null, 0L, composer, 0, 12);
        } else {
            composer.v();
        }
        return Unit.INSTANCE;
    }
}
