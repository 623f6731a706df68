/*
 * Stand-in for Android's geocoding service, which Robolectric does not serve. A Robolectric shadow
 * of android.location.Geocoder, registered in src/test/resources/robolectric.properties; it is
 * compiled with the tests, as Robolectric's annotations are test-scoped. getFromLocationName looks
 * the address up in stubs/geocoder/places.tsv (a place name, its latitude and longitude a line):
 * the place whose name is the longest prefix of the address wins; no match gives an empty list.
 */
package com.gallarel.geocoder;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class ShadowGeocoder {

    public static final String DATA_FILE = "stubs/geocoder/places.tsv";

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        String[] best = null;
        for (String line : Files.readAllLines(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            String[] place = line.split("\t");
            if (locationName.startsWith(place[0]) && (best == null || place[0].length() > best[0].length())) {
                best = place;
            }
        }
        List<Address> addresses = new ArrayList<Address>();
        if (best != null && maxResults > 0) {
            Address address = new Address(Locale.JAPAN);
            address.setLatitude(Double.parseDouble(best[1]));
            address.setLongitude(Double.parseDouble(best[2]));
            addresses.add(address);
        }
        return addresses;
    }
}
