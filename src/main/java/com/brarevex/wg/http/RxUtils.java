package com.brarevex.wg.http;

import f.a.l;
import f.a.q;
import f.a.u;
import f.a.w;
import f.a.y.b.a_2;

public class RxUtils {

    /**
     * Both overloads apply the same pair of schedulers, so a change to one belongs in the other.
     */
    public static <T>w<T> toSimpleSingle(u<T> observable)
    {
        return observable.h(f.a.g0.a_2.b()).f(a_2.a());
    }

    public static <T> q<T> toSimpleSingle(l<T> observable) {
        return observable.subscribeOn(f.a.g0.a_2.b()).observeOn(a_2.a());
    }
}
