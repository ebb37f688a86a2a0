/*
 * Marks this class with greenDAO's Entity annotation so it can be stored as a local table, keyed
 * by the String local_id through Id. It carries a separate int id, a city name, an int proviceId
 * and five generic string fields. There are two constructors: an empty one and one that sets every
 * field in declaration order. Code that builds instances through the full constructor depends on
 * that parameter order, so adding or reordering fields means updating that constructor and every
 * call to it together.
 */
package com.garreria.zjrnewapp.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Local city
 */
@Entity
public class LocalCityModel {

    @Id
    private String local_id;
    private int id;
    private String city_name;
    /**
     * The name is used as it stands; renaming it changes the getter, the setter and the property
     * name seen by anything that maps this entity.
     */
    private int proviceId;
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;

    /**
     * The parameter order matches the field declaration order exactly, so swapping two arguments
     * of the same type, such as field1 and field2, compiles without error but stores the values in
     * the wrong fields.
     */
    public LocalCityModel(String local_id, int id, String city_name, int proviceId, String field1, String field2, String field3, String field4, String field5) {
        this.local_id = local_id;
        this.id = id;
        this.city_name = city_name;
        this.proviceId = proviceId;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }

    /**
     * Leaves every field at its default: the Strings null and the ints 0.
     */
    public LocalCityModel() {
    }

    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getProviceId() {
        return proviceId;
    }

    public void setProviceId(int proviceId) {
        this.proviceId = proviceId;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getField2() {
        return field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public String getField3() {
        return field3;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

    public String getField4() {
        return field4;
    }

    public void setField4(String field4) {
        this.field4 = field4;
    }

    public String getField5() {
        return field5;
    }

    public void setField5(String field5) {
        this.field5 = field5;
    }
}
