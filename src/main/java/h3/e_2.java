/*
 * Factory whose E_3 builds a fresh c_2 on every call.
 */
package h3;

import k3.u_2;

public final class e_2 implements u_2 {
    @Override
    public final Object E_3() {
        return new c_2();
    }
}
