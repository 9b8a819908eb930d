/*
 * Supplies the app's catalogue of place categories and saves or restores a PlacesList as XML in
 * shared preferences. getCategories builds a fresh PlacesList on every call: one PlacesModel per
 * category, each with a lowercase type id, a selected count of 0 and an image string, in a fixed
 * insertion order. setPlacesListData serializes a PlacesList with Simple XML and stores the text
 * under the key "place_types", and getPlacesListData reads that key back and deserializes it. The
 * class is a lazily created singleton whose stored context is replaced on each getInstance call,
 * while the two persistence methods use the context passed to them.
 */
package com.zalsarel.placelocator.placesmodels;

import android.content.Context;

import com.zalsarel.placelocator.utils.SharedPrefUtils;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Obtained only through getInstance, because the constructor is private; one object is shared by
 * every caller in the process.
 */
public class GetPlaceCategory {

    /**
     * Null until the first getInstance call creates the object; it is never reset, so the same
     * object is returned from then on.
     */
    private static GetPlaceCategory instance;
    /**
     * Final, so it is set once in the constructor and keeps the same value for the life of the
     * singleton; getCategories does not use it when building image strings.
     */
    public final String imageResourcesBaseUri;
    /**
     * Overwritten by every getInstance call, so it holds the context of the most recent caller;
     * getPlacesListData and setPlacesListData ignore it and use their own context argument.
     */
    private Context context;

    /**
     * Private, so code outside the class cannot create a second object and must go through
     * getInstance.
     */
    private GetPlaceCategory(Context context) {
        imageResourcesBaseUri = "android.Resource://com.example.app/";
        this.context = context;
    }

    /**
     * On the first call this creates the object with the given context; every later call keeps
     * that object and only swaps in the new context. Example: getInstance(a) then getInstance(b)
     * returns the same object both times, with context b after the second call.
     */
    public static GetPlaceCategory getInstance(Context context) {
        if (instance == null) {
            instance = new GetPlaceCategory(context);
        } else {
            // Replacing the context keeps the field pointing at the latest caller's context rather
            // than the one passed on the first call.
            instance.context = context;
        }
        return instance;
    }

    /**
     * Builds a new list and new PlacesModel objects on each call, so changing a selected count on
     * the result does not affect what later calls return. No preferences are read here; for a
     * saved state use getPlacesListData.
     */
    public PlacesList getCategories() {
        // ArrayList keeps insertion order, so each block's position below is the index at which
        // that category appears in the result.
        ArrayList<PlacesModel> placesModelList = new ArrayList<>();
        // First entry: accounting ends up at index 0 of the returned list.
        PlacesModel AccountingPlacesModel = new PlacesModel();
        // Type ids are the lowercase, underscore-joined category words; the variable name plays no
        // part, only the string set here goes into the list.
        AccountingPlacesModel.setTypeId("accounting");
        // Every entry starts with a selected count of 0, so a list from this method carries no
        // selections.
        AccountingPlacesModel.setSelectedCount(0);
        // Image values are plain text literals such as "R.string.accounting", not compiled
        // resource ids, so whatever reads them must turn the text into a resource itself.
        AccountingPlacesModel.setImgUrl("R.string.accounting");
        placesModelList.add(AccountingPlacesModel);


        PlacesModel AirportPlacesModel = new PlacesModel();
        // Index 1 in the result.
        AirportPlacesModel.setTypeId("airport");
        AirportPlacesModel.setSelectedCount(0);
        AirportPlacesModel.setImgUrl("R.string.airport");
        placesModelList.add(AirportPlacesModel);

        PlacesModel AmusmentParksPlacesModel = new PlacesModel();
        // The type id uses the full spelling "amusement_park"; only this string, not the variable
        // name, goes into the list.
        AmusmentParksPlacesModel.setTypeId("amusement_park");
        AmusmentParksPlacesModel.setSelectedCount(0);
        AmusmentParksPlacesModel.setImgUrl("R.string.amusement_park");
        placesModelList.add(AmusmentParksPlacesModel);


        PlacesModel AquariumPlacesModel = new PlacesModel();
        AquariumPlacesModel.setTypeId("aquarium");
        AquariumPlacesModel.setSelectedCount(0);
        AquariumPlacesModel.setImgUrl("R.string.aquarium");
        placesModelList.add(AquariumPlacesModel);


        PlacesModel Art_GalleryPlacesModel = new PlacesModel();
        Art_GalleryPlacesModel.setTypeId("art_gallery");
        Art_GalleryPlacesModel.setSelectedCount(0);
        Art_GalleryPlacesModel.setImgUrl("R.string.art_gallery");
        placesModelList.add(Art_GalleryPlacesModel);

        // The type id "atm" is a single lowercase word with no underscore, like most one-word
        // categories here.
        PlacesModel AtmPlacesModel = new PlacesModel();
        AtmPlacesModel.setTypeId("atm");
        AtmPlacesModel.setSelectedCount(0);
        AtmPlacesModel.setImgUrl("R.string.atm");
        placesModelList.add(AtmPlacesModel);

        // From here the variable names start with a lowercase letter; this has no effect on the
        // list, which gets only the values set through the setters.
        PlacesModel bakeryPlacesModel = new PlacesModel();
        bakeryPlacesModel.setTypeId("bakery");
        bakeryPlacesModel.setSelectedCount(0);
        bakeryPlacesModel.setImgUrl("R.string.bakery");
        placesModelList.add(bakeryPlacesModel);

        PlacesModel bankPlacesModel = new PlacesModel();
        bankPlacesModel.setTypeId("bank");
        bankPlacesModel.setSelectedCount(0);
        bankPlacesModel.setImgUrl("R.string.bank");
        placesModelList.add(bankPlacesModel);

        PlacesModel barPlacesModel = new PlacesModel();
        barPlacesModel.setTypeId("bar");
        barPlacesModel.setSelectedCount(0);
        barPlacesModel.setImgUrl("R.string.bar");
        placesModelList.add(barPlacesModel);

        PlacesModel beauty_salonPlacesModel = new PlacesModel();
        beauty_salonPlacesModel.setTypeId("beauty_salon");
        beauty_salonPlacesModel.setSelectedCount(0);
        beauty_salonPlacesModel.setImgUrl("R.string.beauty_salon");
        placesModelList.add(beauty_salonPlacesModel);


        PlacesModel bicycle_storePlacesModel = new PlacesModel();
        bicycle_storePlacesModel.setTypeId("bicycle_store");
        bicycle_storePlacesModel.setSelectedCount(0);
        bicycle_storePlacesModel.setImgUrl("R.string.bicycle_store");
        placesModelList.add(bicycle_storePlacesModel);

        PlacesModel book_storePlacesModel = new PlacesModel();
        book_storePlacesModel.setTypeId("book_store");
        book_storePlacesModel.setSelectedCount(0);
        book_storePlacesModel.setImgUrl("R.string.book_store");
        placesModelList.add(book_storePlacesModel);

        PlacesModel bowling_alleyPlacesModel = new PlacesModel();
        bowling_alleyPlacesModel.setTypeId("bowling_alley");
        bowling_alleyPlacesModel.setSelectedCount(0);
        bowling_alleyPlacesModel.setImgUrl("R.string.bowling_alley");
        placesModelList.add(bowling_alleyPlacesModel);

        PlacesModel bus_stationPlacesModel = new PlacesModel();
        bus_stationPlacesModel.setTypeId("bus_station");
        bus_stationPlacesModel.setSelectedCount(0);
        bus_stationPlacesModel.setImgUrl("R.string.bus_station");
        placesModelList.add(bus_stationPlacesModel);

        // The type id here is "cafe" and matches its image string "R.string.cafe".
        PlacesModel cafePlacesModel = new PlacesModel();
        cafePlacesModel.setTypeId("cafe");
        cafePlacesModel.setSelectedCount(0);
        cafePlacesModel.setImgUrl("R.string.cafe");
        placesModelList.add(cafePlacesModel);

        PlacesModel campgroundPlacesModel = new PlacesModel();
        campgroundPlacesModel.setTypeId("campground");
        campgroundPlacesModel.setSelectedCount(0);
        campgroundPlacesModel.setImgUrl("R.string.campground");
        placesModelList.add(campgroundPlacesModel);

        PlacesModel car_dealerPlacesModel = new PlacesModel();
        car_dealerPlacesModel.setTypeId("car_dealer");
        car_dealerPlacesModel.setSelectedCount(0);
        car_dealerPlacesModel.setImgUrl("R.string.car_dealer");
        placesModelList.add(car_dealerPlacesModel);

        PlacesModel car_rentalPlacesModel = new PlacesModel();
        car_rentalPlacesModel.setTypeId("car_rental");
        car_rentalPlacesModel.setSelectedCount(0);
        car_rentalPlacesModel.setImgUrl("R.string.car_rental");
        placesModelList.add(car_rentalPlacesModel);

        // The car_dealer, car_rental, car_repair and car_wash blocks follow one another, so they
        // take four consecutive indexes.
        PlacesModel car_repairPlacesModel = new PlacesModel();
        car_repairPlacesModel.setTypeId("car_repair");
        car_repairPlacesModel.setSelectedCount(0);
        car_repairPlacesModel.setImgUrl("R.string.car_repair");
        placesModelList.add(car_repairPlacesModel);

        PlacesModel car_washPlacesModel = new PlacesModel();
        car_washPlacesModel.setTypeId("car_wash");
        car_washPlacesModel.setSelectedCount(0);
        car_washPlacesModel.setImgUrl("R.string.car_wash");
        placesModelList.add(car_washPlacesModel);

        PlacesModel casinoPlacesModel = new PlacesModel();
        casinoPlacesModel.setTypeId("casino");
        casinoPlacesModel.setSelectedCount(0);
        casinoPlacesModel.setImgUrl("R.string.casino");
        placesModelList.add(casinoPlacesModel);

        PlacesModel cemeteryPlacesModel = new PlacesModel();
        cemeteryPlacesModel.setTypeId("cemetery");
        cemeteryPlacesModel.setSelectedCount(0);
        cemeteryPlacesModel.setImgUrl("R.string.cemetery");
        placesModelList.add(cemeteryPlacesModel);

        PlacesModel churchPlacesModel = new PlacesModel();
        churchPlacesModel.setTypeId("church");
        churchPlacesModel.setSelectedCount(0);
        churchPlacesModel.setImgUrl("R.string.church");
        placesModelList.add(churchPlacesModel);

        PlacesModel city_hallPlacesModel = new PlacesModel();
        city_hallPlacesModel.setTypeId("city_hall");
        city_hallPlacesModel.setSelectedCount(0);
        city_hallPlacesModel.setImgUrl("R.string.city_hall");
        placesModelList.add(city_hallPlacesModel);

        PlacesModel clothing_storePlacesModel = new PlacesModel();
        clothing_storePlacesModel.setTypeId("clothing_store");
        clothing_storePlacesModel.setSelectedCount(0);
        clothing_storePlacesModel.setImgUrl("R.string.clothing_store");
        placesModelList.add(clothing_storePlacesModel);

        PlacesModel convenience_storePlacesModel = new PlacesModel();
        convenience_storePlacesModel.setTypeId("convenience_store");
        convenience_storePlacesModel.setSelectedCount(0);
        convenience_storePlacesModel.setImgUrl("R.string.convenience_store");
        placesModelList.add(convenience_storePlacesModel);

        PlacesModel courthousePlacesModel = new PlacesModel();
        courthousePlacesModel.setTypeId("courthouse");
        courthousePlacesModel.setSelectedCount(0);
        courthousePlacesModel.setImgUrl("R.string.courthouse");
        placesModelList.add(courthousePlacesModel);

        // Entries are added one block at a time, so adding a category means a new PlacesModel with
        // all three setters and an add call at the position it should take.
        PlacesModel dentistPlacesModel = new PlacesModel();
        dentistPlacesModel.setTypeId("dentist");
        dentistPlacesModel.setSelectedCount(0);
        dentistPlacesModel.setImgUrl("R.string.dentist");
        placesModelList.add(dentistPlacesModel);

        PlacesModel department_storePlacesModel = new PlacesModel();
        department_storePlacesModel.setTypeId("department_store");
        department_storePlacesModel.setSelectedCount(0);
        department_storePlacesModel.setImgUrl("R.string.department_store");
        placesModelList.add(department_storePlacesModel);

        PlacesModel doctorPlacesModel = new PlacesModel();
        doctorPlacesModel.setTypeId("doctor");
        doctorPlacesModel.setSelectedCount(0);
        doctorPlacesModel.setImgUrl("R.string.doctor");
        placesModelList.add(doctorPlacesModel);

        PlacesModel electricianPlacesModel = new PlacesModel();
        electricianPlacesModel.setTypeId("electrician");
        electricianPlacesModel.setSelectedCount(0);
        electricianPlacesModel.setImgUrl("R.string.electrician");
        placesModelList.add(electricianPlacesModel);

        PlacesModel electronics_storePlacesModel = new PlacesModel();
        electronics_storePlacesModel.setTypeId("electronics_store");
        electronics_storePlacesModel.setSelectedCount(0);
        electronics_storePlacesModel.setImgUrl("R.string.electronics_store");
        placesModelList.add(electronics_storePlacesModel);

        PlacesModel embassyPlacesModel = new PlacesModel();
        embassyPlacesModel.setTypeId("embassy");
        embassyPlacesModel.setSelectedCount(0);
        embassyPlacesModel.setImgUrl("R.string.embassy");
        placesModelList.add(embassyPlacesModel);

        PlacesModel fire_stationPlacesModel = new PlacesModel();
        fire_stationPlacesModel.setTypeId("fire_station");
        fire_stationPlacesModel.setSelectedCount(0);
        fire_stationPlacesModel.setImgUrl("R.string.fire_station");
        placesModelList.add(fire_stationPlacesModel);

        PlacesModel floristPlacesModel = new PlacesModel();
        floristPlacesModel.setTypeId("florist");
        floristPlacesModel.setSelectedCount(0);
        floristPlacesModel.setImgUrl("R.string.florist");
        placesModelList.add(floristPlacesModel);

        PlacesModel funeral_homePlacesModel = new PlacesModel();
        funeral_homePlacesModel.setTypeId("funeral_home");
        funeral_homePlacesModel.setSelectedCount(0);
        funeral_homePlacesModel.setImgUrl("R.string.funeral_home");
        placesModelList.add(funeral_homePlacesModel);

        PlacesModel furniture_storePlacesModel = new PlacesModel();
        furniture_storePlacesModel.setTypeId("furniture_store");
        furniture_storePlacesModel.setSelectedCount(0);
        furniture_storePlacesModel.setImgUrl("R.string.furniture_store");
        placesModelList.add(furniture_storePlacesModel);

        PlacesModel gas_stationPlacesModel = new PlacesModel();
        gas_stationPlacesModel.setTypeId("gas_station");
        gas_stationPlacesModel.setSelectedCount(0);
        gas_stationPlacesModel.setImgUrl("R.string.gas_station");
        placesModelList.add(gas_stationPlacesModel);

        // The short type id "gym" follows the same rule as the longer ones: typeId and image
        // suffix are the same string.
        PlacesModel gymPlacesModel = new PlacesModel();
        gymPlacesModel.setTypeId("gym");
        gymPlacesModel.setSelectedCount(0);
        gymPlacesModel.setImgUrl("R.string.gym");
        placesModelList.add(gymPlacesModel);

        PlacesModel hair_carePlacesModel = new PlacesModel();
        hair_carePlacesModel.setTypeId("hair_care");
        hair_carePlacesModel.setSelectedCount(0);
        hair_carePlacesModel.setImgUrl("R.string.hair_care");
        placesModelList.add(hair_carePlacesModel);

        PlacesModel hardware_storePlacesModel = new PlacesModel();
        hardware_storePlacesModel.setTypeId("hardware_store");
        hardware_storePlacesModel.setSelectedCount(0);
        hardware_storePlacesModel.setImgUrl("R.string.hardware_store");
        placesModelList.add(hardware_storePlacesModel);

        PlacesModel hindu_templePlacesModel = new PlacesModel();
        hindu_templePlacesModel.setTypeId("hindu_temple");
        hindu_templePlacesModel.setSelectedCount(0);
        hindu_templePlacesModel.setImgUrl("R.string.hindu_temple");
        placesModelList.add(hindu_templePlacesModel);

        PlacesModel home_goods_storePlacesModel = new PlacesModel();
        home_goods_storePlacesModel.setTypeId("home_goods_store");
        home_goods_storePlacesModel.setSelectedCount(0);
        home_goods_storePlacesModel.setImgUrl("R.string.home_goods_store");
        placesModelList.add(home_goods_storePlacesModel);

        // The hospital entry follows the same three-setter pattern; leaving out setImgUrl would
        // leave that entry's image value at whatever PlacesModel uses by default.
        PlacesModel hospitalPlacesModel = new PlacesModel();
        hospitalPlacesModel.setTypeId("hospital");
        hospitalPlacesModel.setSelectedCount(0);
        hospitalPlacesModel.setImgUrl("R.string.hospital");
        placesModelList.add(hospitalPlacesModel);

        PlacesModel insurance_agencyPlacesModel = new PlacesModel();
        insurance_agencyPlacesModel.setTypeId("insurance_agency");
        insurance_agencyPlacesModel.setSelectedCount(0);
        insurance_agencyPlacesModel.setImgUrl("R.string.insurance_agency");
        placesModelList.add(insurance_agencyPlacesModel);


        // From museum through locksmith the blocks are not in alphabetical order; the list keeps
        // exactly this order, so museum comes before laundry in the result.
        PlacesModel museumPlacesModel = new PlacesModel();
        museumPlacesModel.setTypeId("museum");
        museumPlacesModel.setSelectedCount(0);
        museumPlacesModel.setImgUrl("R.string.museum");
        placesModelList.add(museumPlacesModel);


        // Moving a block changes its index and shifts every entry after it by one.
        PlacesModel moving_companyPlacesModel = new PlacesModel();
        moving_companyPlacesModel.setTypeId("moving_company");
        moving_companyPlacesModel.setSelectedCount(0);
        moving_companyPlacesModel.setImgUrl("R.string.moving_company");
        placesModelList.add(moving_companyPlacesModel);

        PlacesModel movie_theaterPlacesModel = new PlacesModel();
        movie_theaterPlacesModel.setTypeId("movie_theater");
        movie_theaterPlacesModel.setSelectedCount(0);
        movie_theaterPlacesModel.setImgUrl("R.string.movie_theater");
        placesModelList.add(movie_theaterPlacesModel);

        PlacesModel laundryPlacesModel = new PlacesModel();
        laundryPlacesModel.setTypeId("laundry");
        laundryPlacesModel.setSelectedCount(0);
        laundryPlacesModel.setImgUrl("R.string.laundry");
        placesModelList.add(laundryPlacesModel);

        PlacesModel lawyerPlacesModel = new PlacesModel();
        lawyerPlacesModel.setTypeId("lawyer");
        lawyerPlacesModel.setSelectedCount(0);
        lawyerPlacesModel.setImgUrl("R.string.lawyer");
        placesModelList.add(lawyerPlacesModel);

        PlacesModel libraryPlacesModel = new PlacesModel();
        libraryPlacesModel.setTypeId("library");
        libraryPlacesModel.setSelectedCount(0);
        libraryPlacesModel.setImgUrl("R.string.library");
        placesModelList.add(libraryPlacesModel);

        PlacesModel liquor_storePlacesModel = new PlacesModel();
        liquor_storePlacesModel.setTypeId("liquor_store");
        liquor_storePlacesModel.setSelectedCount(0);
        liquor_storePlacesModel.setImgUrl("R.string.liquor_store");
        placesModelList.add(liquor_storePlacesModel);

        PlacesModel movie_rentelPlacesModel = new PlacesModel();
        // The type id is "movie_rental" even though the variable is named movie_rentelPlacesModel;
        // only the string matters for the list.
        movie_rentelPlacesModel.setTypeId("movie_rental");
        movie_rentelPlacesModel.setSelectedCount(0);
        movie_rentelPlacesModel.setImgUrl("R.string.movie_rental");
        placesModelList.add(movie_rentelPlacesModel);

        PlacesModel mosquePlacesModel = new PlacesModel();
        mosquePlacesModel.setTypeId("mosque");
        mosquePlacesModel.setSelectedCount(0);
        mosquePlacesModel.setImgUrl("R.string.mosque");
        placesModelList.add(mosquePlacesModel);

        // meal_takeaway sits here and meal_delivery further down, so the two meal categories are
        // not neighbours in the list.
        PlacesModel meal_takeawayPlacesModel = new PlacesModel();
        meal_takeawayPlacesModel.setTypeId("meal_takeaway");
        meal_takeawayPlacesModel.setSelectedCount(0);
        meal_takeawayPlacesModel.setImgUrl("R.string.meal_takeaway");
        placesModelList.add(meal_takeawayPlacesModel);

        PlacesModel lodgingPlacesModel = new PlacesModel();
        lodgingPlacesModel.setTypeId("lodging");
        lodgingPlacesModel.setSelectedCount(0);
        lodgingPlacesModel.setImgUrl("R.string.lodging");
        placesModelList.add(lodgingPlacesModel);

        PlacesModel local_government_officePlacesModel = new PlacesModel();
        // The longest type id in the catalogue; ids with several words keep all of them joined by
        // underscores.
        local_government_officePlacesModel.setTypeId("local_government_office");
        local_government_officePlacesModel.setSelectedCount(0);
        local_government_officePlacesModel.setImgUrl("R.string.local_government_office");
        placesModelList.add(local_government_officePlacesModel);

        PlacesModel locksmithPlacesModel = new PlacesModel();
        locksmithPlacesModel.setTypeId("locksmith");
        locksmithPlacesModel.setSelectedCount(0);
        locksmithPlacesModel.setImgUrl("R.string.locksmith");
        placesModelList.add(locksmithPlacesModel);

        // From this entry through zoo at the end, every block sets the image string
        // "R.string.meal_delivery".
        PlacesModel meal_Delivery = new PlacesModel();
        meal_Delivery.setTypeId("meal_delivery");
        meal_Delivery.setSelectedCount(0);
        meal_Delivery.setImgUrl("R.string.meal_delivery");
        placesModelList.add(meal_Delivery);

        PlacesModel night_clubPlacesModel = new PlacesModel();
        night_clubPlacesModel.setTypeId("night_club");
        night_clubPlacesModel.setSelectedCount(0);
        // night_club sets the image value "R.string.meal_delivery", the same text as the block
        // above.
        night_clubPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(night_clubPlacesModel);


        PlacesModel painterPlacesModel = new PlacesModel();
        painterPlacesModel.setTypeId("painter");
        painterPlacesModel.setSelectedCount(0);
        painterPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(painterPlacesModel);


        PlacesModel parkPlacesModel = new PlacesModel();
        parkPlacesModel.setTypeId("park");
        parkPlacesModel.setSelectedCount(0);
        // park and parking are separate entries with separate type ids, each added once.
        parkPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(parkPlacesModel);

        PlacesModel parkingPlacesModel = new PlacesModel();
        parkingPlacesModel.setTypeId("parking");
        parkingPlacesModel.setSelectedCount(0);
        parkingPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(parkingPlacesModel);

        PlacesModel pet_storePlacesModel = new PlacesModel();
        pet_storePlacesModel.setTypeId("pet_store");
        pet_storePlacesModel.setSelectedCount(0);
        pet_storePlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(pet_storePlacesModel);


        PlacesModel pharmacyPlacesModel = new PlacesModel();
        pharmacyPlacesModel.setTypeId("pharmacy");
        pharmacyPlacesModel.setSelectedCount(0);
        pharmacyPlacesModel.setImgUrl("R.string.meal_delivery");
        // pharmacy also takes "R.string.meal_delivery" as its image value, so an image lookup by
        // this string gives the same result for it as for meal_delivery.
        placesModelList.add(pharmacyPlacesModel);


        PlacesModel physiotherapistPlacesModel = new PlacesModel();
        physiotherapistPlacesModel.setTypeId("physiotherapist");
        physiotherapistPlacesModel.setSelectedCount(0);
        physiotherapistPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(physiotherapistPlacesModel);


        PlacesModel plumberPlacesModel = new PlacesModel();
        plumberPlacesModel.setTypeId("plumber");
        plumberPlacesModel.setSelectedCount(0);
        plumberPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(plumberPlacesModel);


        PlacesModel policePlacesModel = new PlacesModel();
        policePlacesModel.setTypeId("police");
        policePlacesModel.setSelectedCount(0);
        policePlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(policePlacesModel);


        PlacesModel post_officePlacesModel = new PlacesModel();
        post_officePlacesModel.setTypeId("post_office");
        post_officePlacesModel.setSelectedCount(0);
        post_officePlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(post_officePlacesModel);


        PlacesModel real_estate_agencyPlacesModel = new PlacesModel();
        real_estate_agencyPlacesModel.setTypeId("real_estate_agency");
        real_estate_agencyPlacesModel.setSelectedCount(0);
        real_estate_agencyPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(real_estate_agencyPlacesModel);


        PlacesModel restaurantPlacesModel = new PlacesModel();
        restaurantPlacesModel.setTypeId("restaurant");
        restaurantPlacesModel.setSelectedCount(0);
        restaurantPlacesModel.setImgUrl("R.string.meal_delivery");
        // restaurant is added after real_estate_agency, so it appears later in the list than every
        // entry above.
        placesModelList.add(restaurantPlacesModel);


        PlacesModel roofing_contractorPlacesModel = new PlacesModel();
        roofing_contractorPlacesModel.setTypeId("roofing_contractor");
        roofing_contractorPlacesModel.setSelectedCount(0);
        roofing_contractorPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(roofing_contractorPlacesModel);


        PlacesModel rv_parkPlacesModel = new PlacesModel();
        rv_parkPlacesModel.setTypeId("rv_park");
        rv_parkPlacesModel.setSelectedCount(0);
        rv_parkPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(rv_parkPlacesModel);


        PlacesModel schoolPlacesModel = new PlacesModel();
        schoolPlacesModel.setTypeId("school");
        schoolPlacesModel.setSelectedCount(0);
        schoolPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(schoolPlacesModel);


        PlacesModel shoe_storePlacesModel = new PlacesModel();
        shoe_storePlacesModel.setTypeId("shoe_store");
        shoe_storePlacesModel.setSelectedCount(0);
        shoe_storePlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(shoe_storePlacesModel);


        PlacesModel shopping_mallPlacesModel = new PlacesModel();
        shopping_mallPlacesModel.setTypeId("shopping_mall");
        shopping_mallPlacesModel.setSelectedCount(0);
        shopping_mallPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(shopping_mallPlacesModel);


        PlacesModel spaPlacesModel = new PlacesModel();
        spaPlacesModel.setTypeId("spa");
        spaPlacesModel.setSelectedCount(0);
        spaPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(spaPlacesModel);


        PlacesModel stadiumPlacesModel = new PlacesModel();
        stadiumPlacesModel.setTypeId("stadium");
        stadiumPlacesModel.setSelectedCount(0);
        stadiumPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(stadiumPlacesModel);


        PlacesModel storagePlacesModel = new PlacesModel();
        storagePlacesModel.setTypeId("storage");
        storagePlacesModel.setSelectedCount(0);
        storagePlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(storagePlacesModel);


        PlacesModel storePlacesModel = new PlacesModel();
        // The type id is the single word "store"; it is a separate entry from the longer store ids
        // such as shoe_store.
        storePlacesModel.setTypeId("store");
        storePlacesModel.setSelectedCount(0);
        storePlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(storePlacesModel);


        PlacesModel subway_stationPlacesModel = new PlacesModel();
        subway_stationPlacesModel.setTypeId("subway_station");
        subway_stationPlacesModel.setSelectedCount(0);
        subway_stationPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(subway_stationPlacesModel);


        PlacesModel synagoguePlacesModel = new PlacesModel();
        synagoguePlacesModel.setTypeId("synagogue");
        synagoguePlacesModel.setSelectedCount(0);
        synagoguePlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(synagoguePlacesModel);


        PlacesModel taxi_standPlacesModel = new PlacesModel();
        taxi_standPlacesModel.setTypeId("taxi_stand");
        taxi_standPlacesModel.setSelectedCount(0);
        taxi_standPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(taxi_standPlacesModel);


        PlacesModel train_stationPlacesModel = new PlacesModel();
        train_stationPlacesModel.setTypeId("train_station");
        train_stationPlacesModel.setSelectedCount(0);
        train_stationPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(train_stationPlacesModel);


        // train_station and transit_station are distinct entries and keep their own ids.
        PlacesModel transit_stationPlacesModel = new PlacesModel();
        transit_stationPlacesModel.setTypeId("transit_station");
        transit_stationPlacesModel.setSelectedCount(0);
        transit_stationPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(transit_stationPlacesModel);


        PlacesModel travel_agencyPlacesModel = new PlacesModel();
        travel_agencyPlacesModel.setTypeId("travel_agency");
        travel_agencyPlacesModel.setSelectedCount(0);
        travel_agencyPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(travel_agencyPlacesModel);


        PlacesModel universityPlacesModel = new PlacesModel();
        universityPlacesModel.setTypeId("university");
        universityPlacesModel.setSelectedCount(0);
        universityPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(universityPlacesModel);


        PlacesModel veterinary_carePlacesModel = new PlacesModel();
        veterinary_carePlacesModel.setTypeId("veterinary_care");
        veterinary_carePlacesModel.setSelectedCount(0);
        veterinary_carePlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(veterinary_carePlacesModel);


        // Last entry added, so zoo takes the final index; with 89 blocks in total it ends up at
        // index 88.
        PlacesModel zooPlacesModel = new PlacesModel();
        zooPlacesModel.setTypeId("zoo");
        zooPlacesModel.setSelectedCount(0);
        zooPlacesModel.setImgUrl("R.string.meal_delivery");
        placesModelList.add(zooPlacesModel);

        // Wraps the ArrayList in a PlacesList through its setter, which keeps this same list
        // object rather than the empty one the PlacesList constructor made.
        PlacesList placesList = new PlacesList();
        placesList.setPlacesList(placesModelList);


        return placesList;

    }

    /**
     * Returns the list stored under "place_types" by setPlacesListData, or null if the read or the
     * parse fails. Nothing is cached, so every call reads the preference and builds new objects.
     */
    public PlacesList getPlacesListData(Context context) {
        // Starting at null means any exception in the try block leads to a null return.
        PlacesList placesList = null;
        SharedPrefUtils sharedPrefUtils = SharedPrefUtils.getInstance();
        // Uses the context argument, not the singleton's field; the key must match the one used in
        // setPlacesListData.
        String xml = sharedPrefUtils.getSharedPrefStringData(context, "place_types");
        Serializer serializer = new Persister();
        try {
            // The false argument turns off Simple XML's strict mode, so elements or attributes in
            // the stored XML that PlacesList does not map are skipped rather than failing the
            // read. If the stored value is null, the StringReader constructor throws a
            // NullPointerException, which the catch below turns into a null result.
            placesList = serializer.read(PlacesList.class, new StringReader(xml), false);
        } catch (Exception e) {
            // Failures are only printed; callers get null and must handle it, for example by
            // falling back to getCategories.
            e.printStackTrace();
        }
        return placesList;
    }

    /**
     * Serializes the given list to XML and stores it under "place_types", replacing any earlier
     * value.
     */
    public void setPlacesListData(Context context, PlacesList tempPlacesList) {
        StringWriter writer = new StringWriter();
        Serializer serializer = new Persister();
        try {
            // Serializing comes before saving, so if write throws, the preference is never touched
            // and the previously saved XML stays as it was.
            serializer.write(tempPlacesList, writer);
            // The whole XML document is now in the writer's buffer; this string is what
            // getPlacesListData later parses.
            String xml = writer.getBuffer().toString();
            SharedPrefUtils sharedPrefUtils = SharedPrefUtils.getInstance();
            // Same key that getPlacesListData reads, so the next read returns this list.
            sharedPrefUtils.setSharedPreStringData(context, "place_types", xml);
        } catch (Exception e) {
            // A failed write is only printed; the caller is not told, and a later read returns the
            // older data or null.
            e.printStackTrace();
        }
    }
}
