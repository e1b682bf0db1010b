/*
 * Holds a library name and version as an immutable pair that is built only through create().
 * Equality and hashing use both fields, so equal pairs collapse to a single entry when they are
 * gathered into a set.
 */
package com.google.firebase.platforminfo;

/**
 * A library's name and version, the value that LibraryVersionComponent's components put into the set.
 */
public final class LibraryVersion {
    private final String libraryName;
    private final String version;

    private LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    public static LibraryVersion create(String libraryName, String version) {
        return new LibraryVersion(libraryName, version);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LibraryVersion && libraryName.equals(((LibraryVersion) other).libraryName)
                && version.equals(((LibraryVersion) other).version);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as name times 31 plus version, so pairs that are equal under
        // equals() always hash alike.
        return libraryName.hashCode() * 31 + version.hashCode();
    }
}
