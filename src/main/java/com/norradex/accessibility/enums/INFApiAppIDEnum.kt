/*
 * Gives names to numeric app IDs. The companion builds an id-to-constant map once and fromInt
 * looks ids up in it. Declaration order does not follow id order, and every id in the list is
 * distinct, so no constant overwrites another in the map.
 */
package com.norradex.accessibility.enums

enum class INFApiAppIDEnum constructor(val id: Int) {
    Default(0),
    AccessibilityDemo(1),
    AlaskaAir(19),
    AutismSpeaksChicago(2),
    ChicagoChildrensMuseumGuide(3),
    FieldForAll(4),
    SensoryFriendlySheddAquarium(5),
    Licm4all(6),
    MpmAllIn(7),
    AccessHmns(8),
    MnZoo4All(9),
    MoxiAccessibilityGuide(10),
    NapervilleLib(24),
    NatureMuseum(58),
    NavyPier(18),
    NoahsArkAtTheSkirball(11),
    NormalPl(57),
    OmahaZoo(23),
    JccChicagoAllInSwim(12),
    ExploreCml(13),
    SensoryFriendlyKcZoo(14),
    PhiladelphiaMuseumOfArt(15),
    ChicagoPublicLibrary(16),
    MillenniumPark(20),
    NavigateMSP(17),
    HoustonAirportSystems(21),
    Teacher(22);

    companion object {
        private val map: MutableMap<Int, INFApiAppIDEnum>

        init {
            map = LinkedHashMap<Int, INFApiAppIDEnum>()
            for (value in INFApiAppIDEnum.values()) {
                map.put(value.id, value)
            }
        }

        /**
         * Returns null for an unknown id. For example, fromInt(19) gives AlaskaAir, while
         * fromInt(25) gives null.
         */
        fun fromInt(type: Int): INFApiAppIDEnum? = map[type]
    }
}
