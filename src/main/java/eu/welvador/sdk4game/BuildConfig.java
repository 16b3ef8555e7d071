package eu.welvador.sdk4game;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "eu.welvador.sdk4game";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tele2";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from product flavor: tele2
  public static final String ACCOUNT_TYPE = "eu.welvador.tele2.account";
  public static final String BASE_API_URL_DEFAULT = "https://api.games.example";
  public static final String BASE_WEB_VIEW_URL_DEFAULT = "https://embedded.games.example";
}
