/*
 * Accessor contract for a stored communication record: getters and setters for its scalar fields,
 * its translations and theme resources held as lists, and a single linked image.
 */
package io.realm;

public interface INFApiCommunicationRealmProxyInterface {
   long realmGet$id();
   int realmGet$theme_id();
   String realmGet$name();
   String realmGet$uuid();
   boolean realmGet$available();
   /**
    * location_id and order are boxed Integer and may be null, while theme_id is a primitive int
    * that always holds a value.
    */
   Integer realmGet$location_id();
   Integer realmGet$order();
   /**
    * translations and theme_resources are RealmList links, so one communication can point to many
    * records of each type.
    */
   RealmList<com.norradex.accessibility.models.api.INFApiTranslation> realmGet$translations();
   RealmList<com.norradex.accessibility.models.api.INFApiThemeResource> realmGet$theme_resources();
   com.norradex.accessibility.models.api.INFApiImage realmGet$image();
   String realmGet$updated_at();
   void realmSet$id(long value);
   void realmSet$theme_id(int value);
   void realmSet$name(String value);
   void realmSet$uuid(String value);
   void realmSet$available(boolean value);
   void realmSet$location_id(Integer value);
   void realmSet$order(Integer value);
   void realmSet$translations(RealmList<com.norradex.accessibility.models.api.INFApiTranslation> value);
   void realmSet$theme_resources(RealmList<com.norradex.accessibility.models.api.INFApiThemeResource> value);
   void realmSet$image(com.norradex.accessibility.models.api.INFApiImage value);
   void realmSet$updated_at(String value);
}
