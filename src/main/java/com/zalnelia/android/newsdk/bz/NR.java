/*
 * Holds one message entry as mutable fields that all start null: an id, text fields, an image
 * given as a string, two integer kind codes, a package name and a URL. Only toString adds
 * behaviour, building a one-line summary from six of the nine fields.
 */
package com.zalnelia.android.newsdk.bz;

public class NR {

    /**
     * The numeric fields are boxed, so each may be null and must be checked before unboxing.
     */
    private Integer id;
    private String title;
    private String content;
    private String icon;
    private String bitmap_string;
    private Integer type;
    private Integer show_type;
    private String package_name;
    private String direct_url;

    public String getBitmap_string() {
        return bitmap_string;
    }

    public String getContent() {
        return content;
    }

    public String getDirect_url() {
        return direct_url;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public String getPackageName() {
        return package_name;
    }

    public Integer getShow_type() {
        return show_type;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setBitmap_string(String bitmap_string) {
        this.bitmap_string = bitmap_string;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDirect_url(String direct_url) {
        this.direct_url = direct_url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPackageName(String package_name) {
        this.package_name = package_name;
    }

    public void setShow_type(Integer show_type) {
        this.show_type = show_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Leaves out id, bitmap_string and show_type, and prints "null" for any unset field. With only
     * title set to "Hi", the result starts "title: Hi | package: null | content: null".
     */
    @Override
    public String toString() {
        return "title: " + title + " | package: " + package_name + " | content: " + content +
                " | type: " + type + " | direct_url: " + direct_url + " | icon: " + icon;
    }
}
