/*
 * Lists the field accessors that a Realm proxy for the theme model implements. There is one
 * realmGet$ and one realmSet$ per stored field, with the same type on both sides. The scalar
 * fields hold the id, update stamp, availability flag, name, slug, five colour hex strings and two
 * page ids. logo_image links one image, and seven lists link the theme's resources.
 */
package io.realm;

/**
 * Realm's generated proxy implements these accessors for a stored theme.
 */
public interface INFApiThemeRealmProxyInterface {
   long realmGet$id();
   String realmGet$updated_at();
   /**
    * available is a primitive, so it reads false when unset.
    */
   boolean realmGet$available();
   String realmGet$name();
   String realmGet$slug();
   /**
    * logo_image is a single link.
    */
   com.norradex.accessibility.models.api.INFApiImage realmGet$logo_image();
   /**
    * There is one hex string for each theme colour in INFStyleColor other than the fixed one:
    * primary, primary light, accent, communication background and reminder background.
    */
   String realmGet$primaryColorHexString();
   String realmGet$primaryLightColorHexString();
   String realmGet$accentColorHexString();
   String realmGet$communicationBackgroundColorHexString();
   String realmGet$reminderBackgroundColorHexString();
   /**
    * mission_page_id and staff_page_id are boxed Longs and may be null.
    */
   Long realmGet$mission_page_id();
   Long realmGet$staff_page_id();
   /**
    * The resource lists are to-many links.
    */
   RealmList<com.norradex.accessibility.models.api.INFApiCommunication> realmGet$communications();
   RealmList<com.norradex.accessibility.models.api.INFApiReminder> realmGet$reminders();
   RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide> realmGet$guides();
   RealmList<com.norradex.accessibility.models.api.INFApiGame> realmGet$games();
   RealmList<com.norradex.accessibility.models.api.INFApiImageMap> realmGet$imageMaps();
   RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem> realmGet$scheduleItems();
   RealmList<com.norradex.accessibility.models.api.INFApiTip> realmGet$tips();
   /**
    * The setters mirror the getters one for one, in the same order.
    */
   void realmSet$id(long value);
   void realmSet$updated_at(String value);
   void realmSet$available(boolean value);
   void realmSet$name(String value);
   void realmSet$slug(String value);
   void realmSet$logo_image(com.norradex.accessibility.models.api.INFApiImage value);
   void realmSet$primaryColorHexString(String value);
   void realmSet$primaryLightColorHexString(String value);
   void realmSet$accentColorHexString(String value);
   void realmSet$communicationBackgroundColorHexString(String value);
   void realmSet$reminderBackgroundColorHexString(String value);
   /**
    * Passing null leaves the theme with no mission page, which the boxed Long allows;
    * staff_page_id below works the same way.
    */
   void realmSet$mission_page_id(Long value);
   void realmSet$staff_page_id(Long value);
   /**
    * Each list setter takes a whole RealmList for its field.
    */
   void realmSet$communications(RealmList<com.norradex.accessibility.models.api.INFApiCommunication> value);
   void realmSet$reminders(RealmList<com.norradex.accessibility.models.api.INFApiReminder> value);
   void realmSet$guides(RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide> value);
   void realmSet$games(RealmList<com.norradex.accessibility.models.api.INFApiGame> value);
   void realmSet$imageMaps(RealmList<com.norradex.accessibility.models.api.INFApiImageMap> value);
   void realmSet$scheduleItems(RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem> value);
   void realmSet$tips(RealmList<com.norradex.accessibility.models.api.INFApiTip> value);
}
