// Stand-in for Cobblemon's Pokemon: identity, persistent data, tethering, health and the looks an entity copies.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.feature.SpeciesFeature;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class Pokemon {
    private final UUID uuid = UUID.randomUUID();
    private final class_2487 persistentData = new class_2487();
    private UUID tetheringId;
    private int currentHealth = 20, level = 5;
    private Species species = new Species("eevee");
    private FormData form = new FormData("normal");
    private List<SpeciesFeature> features = new ArrayList<>();
    private Gender gender = Gender.GENDERLESS;
    private boolean shiny;
    private Set<String> forcedAspects = new HashSet<>();
    private float scaleModifier = 1.0F;

    public UUID getUuid() { return uuid; }
    public class_2487 getPersistentData() { return persistentData; }
    public UUID getTetheringId() { return tetheringId; }
    public void setTetheringId(UUID tetheringId) { this.tetheringId = tetheringId; }
    public void setCurrentHealth(int health) { currentHealth = health; }
    public boolean isFainted() { return currentHealth <= 0; }
    public int getLevel() { return level; }
    public class_1799 heldItem() { return class_1799.field_8037; } // holds nothing here
    /**
     * The showTitle argument is ignored, and the result is always the raw species name as literal
     * text, unlike Cobblemon, which shows the nickname or the translated species name.
     */
    public class_5250 getDisplayName(boolean showTitle) { return class_2561.method_43470(species.getName()); }
    public Species getSpecies() { return species; }
    public void setSpecies(Species species) { this.species = species; }
    public FormData getForm() { return form; }
    public void setForm(FormData form) { this.form = form; }
    public List<SpeciesFeature> getFeatures() { return features; }
    public void setFeatures(List<SpeciesFeature> features) { this.features = features; }
    public Gender getGender() { return gender; }
    public void setGender(Gender gender) { this.gender = gender; }
    public boolean getShiny() { return shiny; }
    public void setShiny(boolean shiny) { this.shiny = shiny; }
    public float getScaleModifier() { return scaleModifier; }
    public void setScaleModifier(float scaleModifier) { this.scaleModifier = scaleModifier; }
    public Set<String> getForcedAspects() { return forcedAspects; }
    public void setForcedAspects(Set<String> aspects) { forcedAspects = aspects; }
    /** The forced aspects, plus "shiny" for a shiny one. */
    public Set<String> getAspects() {
        var aspects = new HashSet<>(forcedAspects);
        if (shiny) aspects.add("shiny");
        return aspects;
    }
}
