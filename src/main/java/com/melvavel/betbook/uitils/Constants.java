/*
 * Holds app-wide string constants: the server base address, an email pattern, broadcast action
 * names, shared-preference keys, intent extra keys, sport names, score-save keys, schema names and
 * Firebase paths. The nested interfaces only group related keys, and their fields are implicitly
 * public static final. USER_GCM_TOKEN is the key under which MyInstanceIDListenerService saves the
 * refreshed token.
 */
package com.melvavel.betbook.uitils;

public class Constants {

  public static final String BASE_URL = "http://api.example";
  /**
   * Accepts a local part of letters, digits, "_", "-" or "+", optionally split into dot-joined
   * pieces, then "@", one or more domain labels, and a final label of at least two letters.
   */
  public static final String EMAIL_VALIDATION_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

  /**
   * BROADCAST CONSTANTS
   **/
  public static final String BROADCAST_LOCAL_INTERNET = "broadcast_local_internet";
  public static final String BROADCAST_LOCAL_NOTIFICATION = "broadcast_local_notification";

  /**
   * Shared-preference key names. The stored values live under these exact strings, so renaming one
   * makes saved data unreachable.
   */
  public static final String USER_LOGIN_STATUS = "user_login_status";
  public static final String USER_LOGIN_TYPE = "user_login_type";
  public static final String USER_GCM_TOKEN = "user_gcm_token";
  public static final String USER_NAME = "user_name";
  public static final String USER_PASSWORD = "user_password";
  public static final String INTERNET_CONNECTED_STATUS = "internet_connected_status";
  public static final String IS_SOUND = "is_sound";

  /**
   * Key names for extras passed between components in Intents.
   */
  public interface INTENT_DATA {

    String EVENT_TYPE = "event_type";
    String MESSAGE_TITLE = "message_title";
    String MESSAGE_TITLE_ID = "message_title_id";
    String NOTIFICATION_MESSAGE_ID = "notification_message_id";
    String SPORTS_CATEGORY = "sports_category";
  }

  /**
   * CRICKET is upper case while the other names are lower case, so exact comparisons must use
   * these strings as written.
   */
  public interface SPORTS_CATEGORY_TYPE {

    String CRICKET = "CRICKET";
    String FOOTBALL = "football";
    String TENNIS = "tennis";
  }

  /**
   * Keys for saving wicket, over, score and country values, each prefixed with "save_score_data_".
   */
  public interface SAVE_SCORE_DATA {

    String WICKET = "save_score_data_wicket";
    String OVER = "save_score_data_over";
    String SCORE = "save_score_data_score";
    String SCOUNTRY = "save_score_data_scountry";
  }

  public interface GSON_SCHEMA_DATA {

    String MatchIdDetails = "MatchIdDetails";
    String SeriesDetails = "SeriesDetails";
  }

  /*FIREBASE*/
  public static final String FIREBASE_URL = "https://your-project-id.firebaseio.com/";
  public static final String FIREBASE_LOCATION_MESSAGE = "message";
  public static final String FIREBASE_LOCATION_USERS = "users";
  public static final String FIREBASE_PROPERTY_TIMESTAMP = "timestamp";
  /**
   * The message and users paths are built by joining FIREBASE_URL, "/" and the location names
   * above.
   */
  public static final String FIREBASE_URL_MESSAGE = FIREBASE_URL + "/" + FIREBASE_LOCATION_MESSAGE;
  public static final String FIREBASE_URL_USERS = FIREBASE_URL + "/" + FIREBASE_LOCATION_USERS;
}
