/*
 * Accessor contract for a stored notification record: paired getters and setters for its id,
 * translated texts, route, start and expiry times held as strings, and the read and prompted
 * flags.
 */
package io.realm;

public interface INFApiAppNotificationRealmProxyInterface {
   long realmGet$id();
   RealmList<com.norradex.accessibility.models.api.INFApiTranslation> realmGet$translations();
   boolean realmGet$isRead();
   String realmGet$route();
   String realmGet$started_at();
   String realmGet$expires_at();
   boolean realmGet$hasPrompted();
   void realmSet$id(long value);
   void realmSet$translations(RealmList<com.norradex.accessibility.models.api.INFApiTranslation> value);
   void realmSet$isRead(boolean value);
   void realmSet$route(String value);
   void realmSet$started_at(String value);
   void realmSet$expires_at(String value);
   void realmSet$hasPrompted(boolean value);
}
