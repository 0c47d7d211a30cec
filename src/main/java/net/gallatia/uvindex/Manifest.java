package net.gallatia.uvindex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission name for receiving push messages, prefixed with the package name.
         */
        public static final String C2D_MESSAGE="net.gallatia.uvindex.permission.C2D_MESSAGE";
    }
}
