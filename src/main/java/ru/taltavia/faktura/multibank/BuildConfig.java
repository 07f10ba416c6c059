package ru.taltavia.faktura.multibank;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "ru.taltavia.faktura.ipoteka24";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ipoteka24Prod";
  public static final int VERSION_CODE = 200;
  public static final String VERSION_NAME = "3.34.0";
  public static final String FLAVOR_bank = "ipoteka24";
  public static final String FLAVOR_scheme = "prod";
}
