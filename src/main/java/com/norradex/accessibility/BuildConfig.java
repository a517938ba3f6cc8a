package com.norradex.accessibility;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norradex.accessibility.wolfmuseumofexplorationinnovation";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wolfmuseumofexplorationinnovation";
  public static final int VERSION_CODE = 1920100601;
  public static final String VERSION_NAME = "1.77";
  public static final String API_BASE_URL = System.getProperty("api.base.url", "https://admin.backend.example");
  public static final String API_TOKEN = "YOUR_API_TOKEN";
  public static final String ASSETS_VERSION = "2005131535";
  public static final int APP_ID = 10;
  public static final String BUNDLE_ID = "com.norradex.accessibility.wolfmuseumofexplorationinnovation";
  public static final int PRIMARY_THEME_ID = 12;
  public static final String MOCK_PROFILE_NAME = "Sam";
  public static final String SCREENSHOT_GUIDE = "Going to the Museum";
  public static final String SCREENSHOT_GUIDE_SLIDE_INDEX = "";
  public static final boolean FLAG_GUIDE_SLIDES = false;
  public static final boolean FLAG_LOCALES = false;
  public static final boolean FLAG_API_MEMORY_CARD_GAME = false;
  public static final boolean ONBOARDING_ENABLED = true;
}
