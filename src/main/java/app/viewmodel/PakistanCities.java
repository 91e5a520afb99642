package app.viewmodel;

import java.util.List;

/**
 * Fixed list of city names plus a table pairing each name with its coordinates. Both must use the
 * same spelling.
 */
public abstract class PakistanCities {
    /**
     * 42 names, kept in this order. Each name's position matches the cell index assigned in the
     * static block.
     */
    public static final List cities = nd.m_2.k(new String[]{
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
     * Built once at class load from the 42 name and coordinate cells below.
     */
    public static final Object cityCoordinates;

    static {
        // Size must equal the number of cells filled. Adding a city means raising 42, adding a
        // cell and adding the same name to cities, or a slot stays null.
        md.i_2[] cells = new md.i_2[42];
        // Each pair is latitude then longitude in decimal degrees, e.g. Karachi 24.8607 N, 67.0011
        // E.
        md.i_2 karachiCoords = new md.i_2(24.8607, 67.0011);
        cells[0] = new md.i_2("Karachi", karachiCoords);
        md.i_2 lahoreCoords = new md.i_2(31.5204, 74.3587);
        cells[1] = new md.i_2("Lahore", lahoreCoords);
        md.i_2 faisalabadCoords = new md.i_2(31.4504, 73.135);
        cells[2] = new md.i_2("Faisalabad", faisalabadCoords);
        md.i_2 rawalpindiCoords = new md.i_2(33.5651, 73.0169);
        cells[3] = new md.i_2("Rawalpindi", rawalpindiCoords);
        md.i_2 gujranwalaCoords = new md.i_2(32.1877, 74.1945);
        cells[4] = new md.i_2("Gujranwala", gujranwalaCoords);
        // Multan reuses this longitude variable, so Peshawar and Multan both get 71.5249; changing
        // it here changes both.
        Double longitude;
        md.i_2 peshawarCoords = new md.i_2(34.0151, longitude = 71.5249);
        cells[5] = new md.i_2("Peshawar", peshawarCoords);
        md.i_2 multanCoords = new md.i_2(30.1575, longitude);
        cells[6] = new md.i_2("Multan", multanCoords);
        md.i_2 saiduSharifCoords = new md.i_2(34.75, 72.35);
        cells[7] = new md.i_2("Saidu Sharif", saiduSharifCoords);
        md.i_2 hyderabadCoords = new md.i_2(25.396, 68.3772);
        cells[8] = new md.i_2("Hyderabad", hyderabadCoords);
        md.i_2 islamabadCoords = new md.i_2(33.6844, 73.0479);
        cells[9] = new md.i_2("Islamabad", islamabadCoords);
        md.i_2 quettaCoords = new md.i_2(30.1798, 66.975);
        cells[10] = new md.i_2("Quetta", quettaCoords);
        md.i_2 bahawalpurCoords = new md.i_2(29.3544, 71.6911);
        cells[11] = new md.i_2("Bahawalpur", bahawalpurCoords);
        md.i_2 sargodhaCoords = new md.i_2(32.074, 72.6861);
        cells[12] = new md.i_2("Sargodha", sargodhaCoords);
        // From Sialkot on, cells are built first and stored into the array further down.
        md.i_2 sialkotCoords = new md.i_2(32.4945, 74.5229);
        md.i_2 sialkotCell = new md.i_2("Sialkot", sialkotCoords);
        md.i_2 sukkurCoords = new md.i_2(27.7244, 68.8492);
        md.i_2 sukkurCell = new md.i_2("Sukkur", sukkurCoords);
        md.i_2 larkanaCoords = new md.i_2(27.5589, 68.2099);
        md.i_2 larkanaCell = new md.i_2("Larkana", larkanaCoords);
        md.i_2 sheikhupuraCoords = new md.i_2(31.713, 73.9783);
        md.i_2 sheikhupuraCell = new md.i_2("Sheikhupura", sheikhupuraCoords);
        md.i_2 mirpurKhasCoords = new md.i_2(25.5251, 69.0159);
        md.i_2 mirpurKhasCell = new md.i_2("Mirpur Khas", mirpurKhasCoords);
        md.i_2 rahimYarKhanCoords = new md.i_2(28.4212, 70.2989);
        md.i_2 rahimYarKhanCell = new md.i_2("Rahim Yar Khan", rahimYarKhanCoords);
        md.i_2 gujratCoords = new md.i_2(32.5742, 74.0754);
        md.i_2 gujratCell = new md.i_2("Gujrat", gujratCoords);
        md.i_2 jhangCoords = new md.i_2(31.2781, 72.3117);
        md.i_2 jhangCell = new md.i_2("Jhang", jhangCoords);
        md.i_2 mardanCoords = new md.i_2(34.1989, 72.0497);
        md.i_2 mardanCell = new md.i_2("Mardan", mardanCoords);
        md.i_2 kasurCoords = new md.i_2(31.1179, 74.4508);
        md.i_2 kasurCell = new md.i_2("Kasur", kasurCoords);
        md.i_2 deraGhaziKhanCoords = new md.i_2(30.0489, 70.6389);
        md.i_2 deraGhaziKhanCell = new md.i_2("Dera Ghazi Khan", deraGhaziKhanCoords);
        md.i_2 sahiwalCoords = new md.i_2(30.6682, 73.1114);
        md.i_2 sahiwalCell = new md.i_2("Sahiwal", sahiwalCoords);
        md.i_2 nawabshahCoords = new md.i_2(26.2483, 68.4096);
        md.i_2 nawabshahCell = new md.i_2("Nawabshah", nawabshahCoords);
        md.i_2 okaraCoords = new md.i_2(30.8014, 73.4489);
        md.i_2 okaraCell = new md.i_2("Okara", okaraCoords);
        md.i_2 chiniotCoords = new md.i_2(31.72, 72.9789);
        md.i_2 chiniotCell = new md.i_2("Chiniot", chiniotCoords);
        md.i_2 gwadarCoords = new md.i_2(25.1264, 62.3254);
        md.i_2 gwadarCell = new md.i_2("Gwadar", gwadarCoords);
        md.i_2 muzaffarabadCoords = new md.i_2(34.37, 73.47);
        md.i_2 muzaffarabadCell = new md.i_2("Muzaffarabad", muzaffarabadCoords);
        md.i_2 gilgitCoords = new md.i_2(35.9208, 74.3089);
        md.i_2 gilgitCell = new md.i_2("Gilgit", gilgitCoords);
        md.i_2 mirpurCoords = new md.i_2(33.1478, 73.7454);
        md.i_2 mirpurCell = new md.i_2("Mirpur", mirpurCoords);
        md.i_2 abbottabadCoords = new md.i_2(34.1688, 73.2215);
        md.i_2 abbottabadCell = new md.i_2("Abbottabad", abbottabadCoords);
        md.i_2 kohatCoords = new md.i_2(33.5869, 71.4414);
        md.i_2 kohatCell = new md.i_2("Kohat", kohatCoords);
        md.i_2 jhelumCoords = new md.i_2(32.9425, 73.7256);
        md.i_2 jhelumCell = new md.i_2("Jhelum", jhelumCoords);
        md.i_2 deraIsmailKhanCoords = new md.i_2(31.8628, 70.9019);
        md.i_2 deraIsmailKhanCell = new md.i_2("Dera Ismail Khan", deraIsmailKhanCoords);
        md.i_2 swatCoords = new md.i_2(35.2227, 72.4258);
        md.i_2 swatCell = new md.i_2("Swat", swatCoords);
        md.i_2 murreeCoords = new md.i_2(33.9072, 73.3943);
        md.i_2 murreeCell = new md.i_2("Murree", murreeCoords);
        md.i_2 skarduCoords = new md.i_2(35.2981, 75.6333);
        md.i_2 skarduCell = new md.i_2("Skardu", skarduCoords);
        md.i_2 hasanAbdalCoords = new md.i_2(33.8186, 72.6897);
        md.i_2 hasanAbdalCell = new md.i_2("Hasan Abdal", hasanAbdalCoords);
        md.i_2 taxilaCoords = new md.i_2(33.7458, 72.7875);
        md.i_2 taxilaCell = new md.i_2("Taxila", taxilaCoords);
        md.i_2 hubCoords = new md.i_2(25.0292, 66.8856);
        md.i_2 hubCell = new md.i_2("Hub", hubCoords);
        // Indexes continue from 13 in the same order as cities; a skipped index would leave a null
        // cell.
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
        cityCoordinates = nd.z.d(cells);
    }
}
