package com.google.firebase.q;

import android.content.Context;

import com.google.firebase.components.d_2;
import com.google.firebase.components.q;

public class h {

    public interface a_2<T> {

        String a(T value);
    }

    /**
     * Returns {@link f_2} component.
     */
    public static d_2<?> a(String libraryName, String version) {
        // The version is fixed here, when the component is built.
        return d_2.g(f_2.a(libraryName, version), f_2.class);
    }

    /**
     * Returns {@link f_2} component that relies on the {@link Context}.
     */
    public static d_2<?> b(String libraryName, a_2<Context> extractor) {
        d_2.b_2 comp = d_2.h(f_2.class);
        comp.b(q.i(Context.class));
        comp.e(g_2.b(libraryName, extractor));
        return comp.c();
    }

    static f_2 access$000(String libraryName, a_2 extractor, com.google.firebase.components.e_2 container) {
        // The Context comes from the container, so the extractor runs when this is invoked, not
        // when b() is called.
        return f_2.a(libraryName, extractor.a((Context) container.a(Context.class)));
    }
}
