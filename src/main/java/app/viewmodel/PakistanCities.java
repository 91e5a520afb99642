/*
 * Provides two static tables of Pakistani places: a list of 42 city names and a map from each of
 * those names to a pair of doubles, latitude first and longitude second, in degrees. Both are
 * built once when the class is first used; the list comes from the field initializer and the map
 * from the static block, which fills a 42-slot array of name-to-pair entries and hands it to
 * Kotlin's mapOf. The two tables hold the same names in the same order, so any element of cities
 * is a key of cityCoordinates.
 */
package app.viewmodel;

import java.util.List;

public abstract class PakistanCities {
    /**
     * The raw List holds only Strings. Lookups must use these exact spellings, since map keys
     * match case-sensitively and in full: "Mirpur" and "Mirpur Khas" are separate entries, as are
     * "Swat" and "Saidu Sharif". Adding a city means adding it here and to the map below at the
     * same position.
     */
    public static final List cities = kotlin.collections.CollectionsKt.listOf(new String[]{
        "Karachi",
        "Lahore",
        "Faisalabad",
        "Rawalpindi",
        "Gujranwala",
        "Peshawar",
        "Multan",
        "Saidu Sharif",
        "Hyderabad",
        "Islamabad",
        "Quetta",
        "Bahawalpur",
        "Sargodha",
        "Sialkot",
        "Sukkur",
        "Larkana",
        "Sheikhupura",
        "Mirpur Khas",
        "Rahim Yar Khan",
        "Gujrat",
        "Jhang",
        "Mardan",
        "Kasur",
        "Dera Ghazi Khan",
        "Sahiwal",
        "Nawabshah",
        "Okara",
        "Chiniot",
        "Gwadar",
        "Muzaffarabad",
        "Gilgit",
        "Mirpur",
        "Abbottabad",
        "Kohat",
        "Jhelum",
        "Dera Ismail Khan",
        "Swat",
        "Murree",
        "Skardu",
        "Hasan Abdal",
        "Taxila",
        "Hub"
    });
    /**
     * Keyed by the same 42 names as cities. Each value is a Pair of boxed Doubles; for example
     * get("Karachi") gives (24.8607, 67.0011), while a name not in the table, or a differently
     * cased one such as "karachi", gives null.
     */
    public static final java.util.Map<String, kotlin.Pair<Double, Double>> cityCoordinates;

    static {
        // The array length must equal the number of entries written below: a slot left unassigned
        // stays null, and mapOf would throw a NullPointerException unpacking it, failing class
        // initialization, so a new city needs both a larger array and a new cells store.
        kotlin.Pair[] cells = new kotlin.Pair[42];
        // The double literals are autoboxed to Double because Pair stores objects.
        kotlin.Pair karachiCoords = new kotlin.Pair(24.8607, 67.0011);
        cells[0] = new kotlin.Pair("Karachi", karachiCoords);
        kotlin.Pair lahoreCoords = new kotlin.Pair(31.5204, 74.3587);
        cells[1] = new kotlin.Pair("Lahore", lahoreCoords);
        kotlin.Pair faisalabadCoords = new kotlin.Pair(31.4504, 73.135);
        cells[2] = new kotlin.Pair("Faisalabad", faisalabadCoords);
        kotlin.Pair rawalpindiCoords = new kotlin.Pair(33.5651, 73.0169);
        cells[3] = new kotlin.Pair("Rawalpindi", rawalpindiCoords);
        kotlin.Pair gujranwalaCoords = new kotlin.Pair(32.1877, 74.1945);
        cells[4] = new kotlin.Pair("Gujranwala", gujranwalaCoords);
        // longitude is boxed once from 71.5249 here, and the same Double object is then reused as
        // Multan's second component.
        Double longitude;
        kotlin.Pair peshawarCoords = new kotlin.Pair(34.0151, longitude = 71.5249);
        cells[5] = new kotlin.Pair("Peshawar", peshawarCoords);
        // Multan's pair is therefore (30.1575, 71.5249), sharing one Double instance with
        // Peshawar's pair; changing Peshawar's literal changes Multan's longitude too.
        kotlin.Pair multanCoords = new kotlin.Pair(30.1575, longitude);
        cells[6] = new kotlin.Pair("Multan", multanCoords);
        kotlin.Pair saiduSharifCoords = new kotlin.Pair(34.75, 72.35);
        cells[7] = new kotlin.Pair("Saidu Sharif", saiduSharifCoords);
        kotlin.Pair hyderabadCoords = new kotlin.Pair(25.396, 68.3772);
        cells[8] = new kotlin.Pair("Hyderabad", hyderabadCoords);
        kotlin.Pair islamabadCoords = new kotlin.Pair(33.6844, 73.0479);
        cells[9] = new kotlin.Pair("Islamabad", islamabadCoords);
        kotlin.Pair quettaCoords = new kotlin.Pair(30.1798, 66.975);
        cells[10] = new kotlin.Pair("Quetta", quettaCoords);
        kotlin.Pair bahawalpurCoords = new kotlin.Pair(29.3544, 71.6911);
        cells[11] = new kotlin.Pair("Bahawalpur", bahawalpurCoords);
        kotlin.Pair sargodhaCoords = new kotlin.Pair(32.074, 72.6861);
        cells[12] = new kotlin.Pair("Sargodha", sargodhaCoords);
        kotlin.Pair sialkotCoords = new kotlin.Pair(32.4945, 74.5229);
        // From Sialkot on, each entry is first built into a local and stored into cells only in
        // the block below; the indices there, not the order of these lines, decide each entry's
        // position in the map.
        kotlin.Pair sialkotCell = new kotlin.Pair("Sialkot", sialkotCoords);
        kotlin.Pair sukkurCoords = new kotlin.Pair(27.7244, 68.8492);
        kotlin.Pair sukkurCell = new kotlin.Pair("Sukkur", sukkurCoords);
        kotlin.Pair larkanaCoords = new kotlin.Pair(27.5589, 68.2099);
        kotlin.Pair larkanaCell = new kotlin.Pair("Larkana", larkanaCoords);
        kotlin.Pair sheikhupuraCoords = new kotlin.Pair(31.713, 73.9783);
        kotlin.Pair sheikhupuraCell = new kotlin.Pair("Sheikhupura", sheikhupuraCoords);
        kotlin.Pair mirpurKhasCoords = new kotlin.Pair(25.5251, 69.0159);
        kotlin.Pair mirpurKhasCell = new kotlin.Pair("Mirpur Khas", mirpurKhasCoords);
        kotlin.Pair rahimYarKhanCoords = new kotlin.Pair(28.4212, 70.2989);
        kotlin.Pair rahimYarKhanCell = new kotlin.Pair("Rahim Yar Khan", rahimYarKhanCoords);
        kotlin.Pair gujratCoords = new kotlin.Pair(32.5742, 74.0754);
        kotlin.Pair gujratCell = new kotlin.Pair("Gujrat", gujratCoords);
        kotlin.Pair jhangCoords = new kotlin.Pair(31.2781, 72.3117);
        kotlin.Pair jhangCell = new kotlin.Pair("Jhang", jhangCoords);
        kotlin.Pair mardanCoords = new kotlin.Pair(34.1989, 72.0497);
        kotlin.Pair mardanCell = new kotlin.Pair("Mardan", mardanCoords);
        kotlin.Pair kasurCoords = new kotlin.Pair(31.1179, 74.4508);
        kotlin.Pair kasurCell = new kotlin.Pair("Kasur", kasurCoords);
        kotlin.Pair deraGhaziKhanCoords = new kotlin.Pair(30.0489, 70.6389);
        kotlin.Pair deraGhaziKhanCell = new kotlin.Pair("Dera Ghazi Khan", deraGhaziKhanCoords);
        kotlin.Pair sahiwalCoords = new kotlin.Pair(30.6682, 73.1114);
        kotlin.Pair sahiwalCell = new kotlin.Pair("Sahiwal", sahiwalCoords);
        kotlin.Pair nawabshahCoords = new kotlin.Pair(26.2483, 68.4096);
        kotlin.Pair nawabshahCell = new kotlin.Pair("Nawabshah", nawabshahCoords);
        kotlin.Pair okaraCoords = new kotlin.Pair(30.8014, 73.4489);
        kotlin.Pair okaraCell = new kotlin.Pair("Okara", okaraCoords);
        kotlin.Pair chiniotCoords = new kotlin.Pair(31.72, 72.9789);
        kotlin.Pair chiniotCell = new kotlin.Pair("Chiniot", chiniotCoords);
        // Gwadar holds the smallest longitude in the table, 62.3254, and Skardu further down holds
        // the largest, 75.6333.
        kotlin.Pair gwadarCoords = new kotlin.Pair(25.1264, 62.3254);
        kotlin.Pair gwadarCell = new kotlin.Pair("Gwadar", gwadarCoords);
        kotlin.Pair muzaffarabadCoords = new kotlin.Pair(34.37, 73.47);
        kotlin.Pair muzaffarabadCell = new kotlin.Pair("Muzaffarabad", muzaffarabadCoords);
        // Gilgit holds the largest latitude, 35.9208, and Karachi the smallest, 24.8607, so every
        // pair lies within latitudes 24.8607 to 35.9208 and longitudes 62.3254 to 75.6333.
        kotlin.Pair gilgitCoords = new kotlin.Pair(35.9208, 74.3089);
        kotlin.Pair gilgitCell = new kotlin.Pair("Gilgit", gilgitCoords);
        kotlin.Pair mirpurCoords = new kotlin.Pair(33.1478, 73.7454);
        kotlin.Pair mirpurCell = new kotlin.Pair("Mirpur", mirpurCoords);
        kotlin.Pair abbottabadCoords = new kotlin.Pair(34.1688, 73.2215);
        kotlin.Pair abbottabadCell = new kotlin.Pair("Abbottabad", abbottabadCoords);
        kotlin.Pair kohatCoords = new kotlin.Pair(33.5869, 71.4414);
        kotlin.Pair kohatCell = new kotlin.Pair("Kohat", kohatCoords);
        kotlin.Pair jhelumCoords = new kotlin.Pair(32.9425, 73.7256);
        kotlin.Pair jhelumCell = new kotlin.Pair("Jhelum", jhelumCoords);
        kotlin.Pair deraIsmailKhanCoords = new kotlin.Pair(31.8628, 70.9019);
        kotlin.Pair deraIsmailKhanCell = new kotlin.Pair("Dera Ismail Khan", deraIsmailKhanCoords);
        kotlin.Pair swatCoords = new kotlin.Pair(35.2227, 72.4258);
        kotlin.Pair swatCell = new kotlin.Pair("Swat", swatCoords);
        kotlin.Pair murreeCoords = new kotlin.Pair(33.9072, 73.3943);
        kotlin.Pair murreeCell = new kotlin.Pair("Murree", murreeCoords);
        kotlin.Pair skarduCoords = new kotlin.Pair(35.2981, 75.6333);
        kotlin.Pair skarduCell = new kotlin.Pair("Skardu", skarduCoords);
        kotlin.Pair hasanAbdalCoords = new kotlin.Pair(33.8186, 72.6897);
        kotlin.Pair hasanAbdalCell = new kotlin.Pair("Hasan Abdal", hasanAbdalCoords);
        kotlin.Pair taxilaCoords = new kotlin.Pair(33.7458, 72.7875);
        kotlin.Pair taxilaCell = new kotlin.Pair("Taxila", taxilaCoords);
        kotlin.Pair hubCoords = new kotlin.Pair(25.0292, 66.8856);
        kotlin.Pair hubCell = new kotlin.Pair("Hub", hubCoords);
        // Indices continue from 13 in the same order as the cities list, so position i in the
        // map's iteration matches index i of cities: cells[13] and cities.get(13) are both
        // Sialkot, and cells[41] and cities.get(41) are both Hub.
        cells[13] = sialkotCell;
        cells[14] = sukkurCell;
        cells[15] = larkanaCell;
        cells[16] = sheikhupuraCell;
        cells[17] = mirpurKhasCell;
        cells[18] = rahimYarKhanCell;
        cells[19] = gujratCell;
        cells[20] = jhangCell;
        cells[21] = mardanCell;
        cells[22] = kasurCell;
        cells[23] = deraGhaziKhanCell;
        cells[24] = sahiwalCell;
        cells[25] = nawabshahCell;
        cells[26] = okaraCell;
        cells[27] = chiniotCell;
        cells[28] = gwadarCell;
        cells[29] = muzaffarabadCell;
        cells[30] = gilgitCell;
        cells[31] = mirpurCell;
        cells[32] = abbottabadCell;
        cells[33] = kohatCell;
        cells[34] = jhelumCell;
        cells[35] = deraIsmailKhanCell;
        cells[36] = swatCell;
        cells[37] = murreeCell;
        cells[38] = skarduCell;
        cells[39] = hasanAbdalCell;
        cells[40] = taxilaCell;
        cells[41] = hubCell;
        // mapOf copies the array into a LinkedHashMap, so iteration follows the cells order; a
        // repeated name would let the later entry replace the earlier one and leave fewer than 42
        // keys, which the current names avoid because all are distinct.
        cityCoordinates = kotlin.collections.MapsKt.mapOf(cells);
    }
}
