/*
 * Maps numeric theme ids from the API to named themes through a map built once from every entry.
 */
package com.norradex.accessibility.models.api

enum class INFApiThemeIDEnum(val id: Int) {
    Default(0),
    AccessHmns(10),
    AlaskaAirFlyForAll(22),
    AllInSwim(14),
    ChicagoChildrensMuseumGuide(5),
    ExploreCml(16),
    Field(15),
    FieldPlayLab(6),
    HoustonAirportSystemIAH(24),
    HoustonAirportSystemHOU(25),
    KansasCityZoo(17),
    Licm4all(8),
    Millennium(23),
    Moxi(12),
    MnZoo(11),
    Mpm(9),
    NavigateMSP(20),
    NatureMuseum(69),
    NavyPier(21),
    NormalPl(68),
    NplNichols(65),
    NplNaper(66),
    Npl95th(67),
    OmahaZoo(32),
    PMAForAll(18),
    SensoryCPL(19),
    SensoryFriendlySheddAquarium(7),
    SkirballNoahsArk(13);

    companion object {
        private val map = INFApiThemeIDEnum.values().associateBy(INFApiThemeIDEnum::id)
        /**
         * Returns null for any id with no entry, such as 1, rather than Default.
         */
        fun fromInt(type: Int) = map[type]
    }
}
