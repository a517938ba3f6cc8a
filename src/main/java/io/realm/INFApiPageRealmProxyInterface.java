/*
 * Declares paired getters and setters for a page record's fields: a primitive long id, a nullable
 * Integer theme id, the update time and HTML as strings, an availability flag, a name, and lists
 * of images and translations. The id has a setter, but it is declared last, apart from its getter.
 */
package io.realm;

import com.norradex.accessibility.models.api.INFApiImage;
import com.norradex.accessibility.models.api.INFApiTranslation;

public interface INFApiPageRealmProxyInterface {
    public long realmGet$id();
    /**
     * The theme id is a boxed Integer, so unlike the long id it can be null.
     */
    public Integer realmGet$theme_id();
    public void realmSet$theme_id(Integer value);
    public String realmGet$updated_at();
    public void realmSet$updated_at(String value);
    public String realmGet$html();
    public void realmSet$html(String value);
    /**
     * Images and translations are held as RealmList collections, so a page refers to any number of
     * each.
     */
    public RealmList<INFApiImage> realmGet$images();
    public void realmSet$images(RealmList<INFApiImage> value);
    public boolean realmGet$available();
    public void realmSet$available(boolean value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList<INFApiTranslation> realmGet$translations();
    public void realmSet$translations(RealmList<INFApiTranslation> value);
    public void realmSet$id(long value);
}
