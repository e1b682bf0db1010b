package com.google.firebase.q;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class h {

    public interface a_2<T> {

        String a(T value);
    }

    /**
     * Returns {@link f_2} component.
     */
    public static Component<?> a(String libraryName, String version) {
        // The version is fixed here, when the component is built.
        return Component.intoSet(f_2.a(libraryName, version), f_2.class);
    }

    /**
     * Returns {@link f_2} component that relies on the {@link Context}.
     */
    public static Component<?> b(String libraryName, a_2<Context> extractor) {
        Component.Builder comp = Component.intoSetBuilder(f_2.class);
        comp.add(Dependency.required(Context.class));
        comp.factory(g_2.b(libraryName, extractor));
        return comp.build();
    }

    static f_2 access$000(String libraryName, a_2 extractor, com.google.firebase.components.ComponentContainer container) {
        // The Context comes from the container, so the extractor runs when this is invoked, not
        // when b() is called.
        return f_2.a(libraryName, extractor.a((Context) container.get(Context.class)));
    }
}
