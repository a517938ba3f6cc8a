/*
 * Declares paired getters and setters for a progress skill record's fields: a long id, an int
 * theme id, a nullable Integer order, name and update-time strings, an availability flag, one
 * image and a list of trials.
 */
package io.realm;

import com.norradex.accessibility.models.api.INFApiImage;
import com.norradex.accessibility.models.api.INFApiProgressSkillTrial;

public interface INFApiProgressSkillRealmProxyInterface {
    public long realmGet$id();
    /**
     * Unlike the page's Integer theme id, this one is a primitive int, so it cannot be null.
     */
    public int realmGet$theme_id();
    public void realmSet$theme_id(int value);
    public Integer realmGet$order();
    public void realmSet$order(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$updated_at();
    public void realmSet$updated_at(String value);
    public boolean realmGet$available();
    public void realmSet$available(boolean value);
    /**
     * A skill has one image reference rather than a list.
     */
    public INFApiImage realmGet$image();
    public void realmSet$image(INFApiImage value);
    public RealmList<INFApiProgressSkillTrial> realmGet$trials();
    public void realmSet$trials(RealmList<INFApiProgressSkillTrial> value);
    public void realmSet$id(long value);
}
