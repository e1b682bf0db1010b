package com.google.firebase.q;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * The factory of h.b's component: reads the version through the extractor when the component is
 * created.
 */
final class g_2 implements ComponentFactory<f_2> {
    private final String libraryName;
    private final h.a_2 extractor;

    private g_2(String libraryName, h.a_2 extractor) {
        this.libraryName = libraryName;
        this.extractor = extractor;
    }

    static ComponentFactory<f_2> b(String libraryName, h.a_2 extractor) {
        return new g_2(libraryName, extractor);
    }

    @Override
    public f_2 create(ComponentContainer container) {
        return h.access$000(libraryName, extractor, container);
    }
}
