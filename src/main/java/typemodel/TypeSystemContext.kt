/*
 * Declares an abstract set of type operations; no member has a default body, so an implementation
 * must supply every one of them. It must also supply those of u_2, which this interface extends.
 * Most members take one value from this package and return a Boolean, an Int, a list or another
 * type. Several results are nullable, so callers must handle null.
 */
package typemodel

import kotlin.reflect.jvm.internal.impl.types.f1_2

interface TypeSystemContext : u_2 {
    fun A0(type: i_2): List<n_2>

    fun B(type: g_2): f_2?

    fun B0(type: m_2, index: Int): n_2

    fun C(type: i_2): n_2

    fun C0(type: o_2): Boolean

    fun D(type: i_2): Boolean

    fun D0(type: d): Boolean

    fun E(type: i_2): Boolean

    fun E0(type: i_2): Boolean

    fun F(types: List<i_2>): i_2

    fun G(type: o_2): Boolean

    fun I(type: d): c

    fun J(type: k_2): Boolean

    fun K(type: k_2): Boolean

    fun L(type: i_2): Boolean

    fun M(type: k_2): e_2?

    fun N(type: c): n_2

    /**
     * This is the only member here whose result type comes from the imported f1_2 rather than this
     * package.
     */
    fun O(type: k_2): f1_2.c

    fun P(type: i_2, index: Int): n_2

    fun S(type: i_2): g_2?

    fun T(type: o_2, other: o_2): Boolean

    fun U(type: d): i_2?

    fun V(type: k_2): Collection<i_2>

    fun W(type: e_2): k_2

    fun X(type: k_2): k_2

    fun Y(type: i_2): Boolean

    fun Z(type: i_2): Boolean

    fun a(type: g_2): k_2

    fun b(type: i_2): k_2?

    fun b0(type: n_2): Boolean

    fun c(type: k_2): o_2

    fun c0(type: o_2): p_2?

    fun d(type: k_2, flag: Boolean): k_2

    fun d0(type: o_2): Boolean

    fun e(type: g_2): k_2

    fun e0(type: o_2): Boolean

    fun f(type: k_2): d?

    fun f0(type: i_2): Boolean

    fun g(type: k_2): Boolean

    fun g0(type: k_2): m_2

    /**
     * getType goes from n_2 back to i_2, the reverse of C and P, which return n_2 for an i_2.
     */
    fun getType(type: n_2): i_2

    fun h(type: p_2): List<i_2>

    fun h0(type: i_2): k_2

    fun i(type: k_2): Boolean

    fun j(type: k_2): Boolean

    fun j0(type: i_2): Boolean

    fun k(type: i_2, flag: Boolean): i_2

    fun k0(type: i_2): Boolean

    fun l0(type: p_2): w_2

    fun m(type: d): b_2

    fun m0(type: m_2): Int

    fun n(type: i_2): i_2

    fun n0(type: k_2, other: o_2): List<k_2>?

    fun p0(type: v_2): p_2?

    fun q(type: i_2): k_2

    fun q0(type: k_2): Boolean

    fun r(type: d): Boolean

    fun s(type: g_2): j_2?

    fun s0(type: k_2, index: Int): n_2?

    fun t(type: o_2, index: Int): p_2

    fun t0(type: p_2, other: o_2?): Boolean

    fun u(type: o_2): Collection<i_2>

    fun u0(type: k_2, other: b_2): k_2?

    fun v(type: i_2): Int

    fun v0(type: o_2): Boolean

    fun w(type: o_2): List<p_2>

    fun w0(type: i_2): Boolean

    fun x(type: o_2): Int

    fun x0(type: n_2): w_2

    fun y(type: o_2): Boolean

    fun y0(type: k_2): Boolean

    fun z(type: o_2): Boolean

    fun z0(type: i_2): o_2
}
