package com.lanrobex.kitchencabinetdesign.Model;

/**
 * One recommended app, as it stands under the topic in the Firebase Realtime Database.
 */
public class ModelAdList {
    String title;
    String imageurl;
    String numberofdwonload;
    String rating;
    String size;
    String packgeurl;

    public String getTitle() {
        return title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getNumberofdwonload() {
        return numberofdwonload;
    }

    public String getRating() {
        return rating;
    }

    public String getSize() {
        return size;
    }

    public String getPackgeurl() {
        return packgeurl;
    }
}
