package com.draroria;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
