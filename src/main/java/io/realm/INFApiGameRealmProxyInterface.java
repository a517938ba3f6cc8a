/*
 * Accessor contract for a stored game record: getters and setters for its type, theme, order and
 * availability, an optional configuration id, one linked image and one video, and a list of theme
 * resources.
 */
package io.realm;

public interface INFApiGameRealmProxyInterface {
   long realmGet$id();
   int realmGet$theme_id();
   String realmGet$name();
   String realmGet$game_type();
   /**
    * configuration_id is a boxed Long and order is a boxed Integer, so both can be null, unlike
    * the primitive id and theme_id.
    */
   Long realmGet$configuration_id();
   Integer realmGet$order();
   boolean realmGet$available();
   com.norradex.accessibility.models.api.INFApiImage realmGet$image();
   RealmList<com.norradex.accessibility.models.api.INFApiThemeResource> realmGet$theme_resources();
   com.norradex.accessibility.models.api.INFApiVideo realmGet$video();
   String realmGet$updated_at();
   void realmSet$id(long value);
   void realmSet$theme_id(int value);
   void realmSet$name(String value);
   void realmSet$game_type(String value);
   void realmSet$configuration_id(Long value);
   void realmSet$order(Integer value);
   void realmSet$available(boolean value);
   void realmSet$image(com.norradex.accessibility.models.api.INFApiImage value);
   void realmSet$theme_resources(RealmList<com.norradex.accessibility.models.api.INFApiThemeResource> value);
   void realmSet$video(com.norradex.accessibility.models.api.INFApiVideo value);
   void realmSet$updated_at(String value);
}
