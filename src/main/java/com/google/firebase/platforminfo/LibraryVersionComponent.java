/*
 * Builds set components that add LibraryVersion values to a component container. create() wraps a
 * fixed name and version. fromContext() declares a required Context dependency and registers a
 * factory that calls fromContainer(). fromContainer() takes the Context out of the container and
 * hands it to the extractor. The version is therefore computed only when the container builds the
 * component, once that Context is available.
 */
package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {

    /**
     * Derives a version string from a value; fromContext() uses it with the container's Context.
     */
    public interface VersionExtractor<T> {

        String extract(T value);
    }

    /**
     * Returns {@link LibraryVersion} component.
     */
    public static Component<?> create(String libraryName, String version) {
        // The version is fixed here, when the component is built.
        return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
    }

    /**
     * Returns {@link LibraryVersion} component that relies on the {@link Context}.
     */
    public static Component<?> fromContext(String libraryName, VersionExtractor<Context> extractor) {
        Component.Builder comp = Component.intoSetBuilder(LibraryVersion.class);
        comp.add(Dependency.required(Context.class));
        comp.factory(container -> fromContainer(libraryName, extractor, container));
        return comp.build();
    }

    static LibraryVersion fromContainer(String libraryName, VersionExtractor<Context> extractor, ComponentContainer container) {
        // The Context comes from the container, so the extractor runs when this is invoked, not
        // when fromContext() is called.
        return LibraryVersion.create(libraryName, extractor.extract(container.get(Context.class)));
    }
}
