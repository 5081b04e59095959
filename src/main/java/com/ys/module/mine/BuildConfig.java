package com.ys.module.mine;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ys.module.mine";
  public static final String BUILD_TYPE = "release";
  public static final String AD_VERSION = "7.0.1.701";
  public static final String BH_VERSION = "1.7.3";
  public static final String DU_VERSION = "1.0.0";
  public static final String DYN_VERSION = "1.1.8";
  public static final String LH_VERSION = "1.0.7";
  public static final String REPORT_VERSION = "3.1.0";
  public static final String SYH_VERSION = "3.5.0";
}
