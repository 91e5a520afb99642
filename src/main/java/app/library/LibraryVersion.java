/*
 * Value pair of a library name and a version string. A null version throws NullPointerException at
 * construction, and two instances are equal only when both names and both versions are equal.
 * hashCode multiplies the name hash XOR 0xf4243 (1000003) by 1000003 and XORs in the version hash,
 * so equal instances get equal hashes.
 */
package app.library;

import app.camera.ComposeUtils;

public final class LibraryVersion {
    public final String libraryName;

    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this)
            return true;
        if (o instanceof LibraryVersion) {
            LibraryVersion libraryversion = (LibraryVersion) o;
            if (libraryName.equals(libraryversion.libraryName)) {
                return version.equals(libraryversion.version);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (libraryName.hashCode() ^ 0xf4243) * 0xf4243 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return ComposeUtils.appendClosing((new StringBuilder("LibraryVersion{libraryName=")).append(libraryName).append(", version="), version, "}");
    }
}
