package com.telmetia.maker.ice.cream;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
