/*
 * Holds a package name, an application id and a flag, all set by the constructor and each
 * changeable later through its own setter, with no checks on the values.
 */
package com.zalnelia.android.newsdk.bz;

public class AI {

    private String application_id;
    private String package_name;
    private boolean isLiving;

    /**
     * Takes the package name before the application id, the reverse of the field order, so swapped
     * arguments still compile but land in the wrong fields.
     */
    public AI(String package_name, String application_id, boolean isLiving) {
        this.package_name = package_name;
        this.application_id = application_id;
        this.isLiving = isLiving;
    }

    public String getApplication_id() {
        return application_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public void setLiving(boolean living) {
        isLiving = living;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
