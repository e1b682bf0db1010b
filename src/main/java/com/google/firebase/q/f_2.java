package com.google.firebase.q;

/**
 * A library's name and version, the value that h's components put into the set.
 */
public final class f_2 {
    private final String libraryName;
    private final String version;

    private f_2(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    public static f_2 a(String libraryName, String version) {
        return new f_2(libraryName, version);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && libraryName.equals(((f_2) other).libraryName)
                && version.equals(((f_2) other).version);
    }

    @Override
    public int hashCode() {
        return libraryName.hashCode() * 31 + version.hashCode();
    }
}
