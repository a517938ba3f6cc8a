/*
 * Accessor contract for a stored guide slide: getters and setters that tie it to its social guide
 * by id, its level and order, one image, and lists of translations and audios.
 */
package io.realm;

public interface INFApiGuideSlideRealmProxyInterface {
   long realmGet$id();
   long realmGet$social_guide_id();
   /**
    * level and order are boxed Integer and may be null, while social_guide_id is a primitive long.
    */
   Integer realmGet$level();
   Integer realmGet$order();
   com.norradex.accessibility.models.api.INFApiImage realmGet$image();
   RealmList<com.norradex.accessibility.models.api.INFApiTranslation> realmGet$translations();
   RealmList<com.norradex.accessibility.models.api.INFApiAudio> realmGet$audios();
   void realmSet$id(long value);
   void realmSet$social_guide_id(long value);
   void realmSet$level(Integer value);
   void realmSet$order(Integer value);
   void realmSet$image(com.norradex.accessibility.models.api.INFApiImage value);
   void realmSet$translations(RealmList<com.norradex.accessibility.models.api.INFApiTranslation> value);
   void realmSet$audios(RealmList<com.norradex.accessibility.models.api.INFApiAudio> value);
}
