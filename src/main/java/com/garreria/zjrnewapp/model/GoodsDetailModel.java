/*
 * Models a goods detail response. It holds scalar fields for the goods, a list of promotion texts
 * and a list of attributes whose specifications carry prices, limits and an optional promotion
 * record. goods_info has the same type, so one object can wrap another that holds the goods
 * fields, and both use the same accessors. The nested beans are Serializable and keep selection
 * state (isChecked, attr_selected) beside the data. Prices and limits are Strings, and nothing
 * here parses them.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 */

public class GoodsDetailModel extends BaseActModel {


    /**
     * allow_promote, is_standard and is_enshrine are ints rather than booleans, so callers compare
     * numbers, not true or false.
     */
    private int allow_promote;


    private String brief;
    /**
     * Each PromoteBean pairs a promote value with its text; the list is null until set.
     */
    private List<PromoteBean> promote;

    /**
     * Separate from the attr_selected value on each AttributeBean, and nothing here keeps the two
     * in step.
     */
    private int goods_attr_selected;

    /**
     * Same type as the enclosing class, so by type it can nest to any depth; it is null unless
     * set.
     */
    private GoodsDetailModel goods_info;

    private String goods_id;
    /**
     * Null until set; each attribute holds its own list of specification options.
     */
    private List<AttributeBean> attribute;
    private String goods_type_name;
    private int is_standard;
    private int is_enshrine;
    /**
     * An int here, while SpecsBean's numbers field is a String.
     */
    private int number;
    private String name;
    private String preview_img;
    private String origin;
    private String description;

    public GoodsDetailModel getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsDetailModel goods_info) {
        this.goods_info = goods_info;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public List<AttributeBean> getAttribute() {
        return attribute;
    }

    public void setAttribute(List<AttributeBean> attribute) {
        this.attribute = attribute;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    public int getGoods_attr_selected() {
        return goods_attr_selected;
    }

    public void setGoods_attr_selected(int goods_attr_selected) {
        this.goods_attr_selected = goods_attr_selected;
    }

    public int getIs_standard() {
        return is_standard;
    }

    public void setIs_standard(int is_standard) {
        this.is_standard = is_standard;
    }

    public int getIs_enshrine() {
        return is_enshrine;
    }

    public void setIs_enshrine(int is_enshrine) {
        this.is_enshrine = is_enshrine;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPreview_img() {
        return preview_img;
    }

    public void setPreview_img(String preview_img) {
        this.preview_img = preview_img;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getAllow_promote() {
        return allow_promote;
    }

    public void setAllow_promote(int allow_promote) {
        this.allow_promote = allow_promote;
    }

    public List<PromoteBean> getPromote() {
        return promote;
    }

    public void setPromote(List<PromoteBean> promote) {
        this.promote = promote;
    }


    /**
     * One attribute with its specification options. isChecked and attr_selected are stored
     * independently, and setting one never changes the other or the checked state of its SpecsBean
     * entries.
     */
    public static class AttributeBean implements Serializable {

        private String name;
        private String attr_id;
        /**
         * An int, not a boolean, and 0 when unset.
         */
        private int attr_selected;
        private boolean isChecked;
        private List<SpecsBean> specification;

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Named setChecked and isChecked, so under JavaBean rules this property is called checked.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SpecsBean> getSpecification() {
            return specification;
        }

        public void setSpecification(List<SpecsBean> specification) {
            this.specification = specification;
        }

        public String getAttr_id() {
            return attr_id;
        }

        public void setAttr_id(String attr_id) {
            this.attr_id = attr_id;
        }

        public int getAttr_selected() {
            return attr_selected;
        }

        public void setAttr_selected(int attr_selected) {
            this.attr_selected = attr_selected;
        }

        /**
         * One specification option with its ids, counts, unit, prices and limit, all held as
         * Strings. Converting one with Integer.parseInt or new BigDecimal throws
         * NumberFormatException on empty or non-numeric text.
         */
        public static class SpecsBean implements Serializable {

            /**
             * specification_id and spec_id below are two separate fields, and neither is filled
             * from the other.
             */
            private String specification_id;
            /**
             * Its own attribute id field, separate from the parent AttributeBean's attr_id;
             * nothing here keeps them equal.
             */
            private String attr_id;
            private String numbers;
            private String unit;
            private String original_cost;
            /**
             * original_cost and price are plain Strings, so comparing them as text gives lexical
             * order: "9.00" sorts after "10.00".
             */
            private String price;
            private String has_sale;

            public PromInfoBean getProm_info() {
                return prom_info;
            }

            public void setProm_info(PromInfoBean prom_info) {
                this.prom_info = prom_info;
            }

            /**
             * Null when no promotion record is set, so callers must check before reading its
             * price.
             */
            private PromInfoBean prom_info;

            private String explain;


            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            private String spec_id;

            public String getSpec_id() {
                return spec_id;
            }

            public void setSpec_id(String spec_id) {
                this.spec_id = spec_id;
            }

            private String upper_limit;

            public String getOriginal_cost() {
                return original_cost;
            }

            public void setOriginal_cost(String original_cost) {
                this.original_cost = original_cost;
            }

            /**
             * Named getIsChecked and setIsChecked, unlike AttributeBean's isChecked and
             * setChecked, so under JavaBean rules the property here is isChecked rather than
             * checked.
             */
            public boolean getIsChecked() {
                return isChecked;
            }

            public void setIsChecked(boolean checked) {
                isChecked = checked;
            }

            /**
             * Defaults to false, so an option starts unchecked.
             */
            private boolean isChecked;

            public String getSpecification_id() {
                return specification_id;
            }

            public void setSpecification_id(String specification_id) {
                this.specification_id = specification_id;
            }

            public String getAttr_id() {
                return attr_id;
            }

            public void setAttr_id(String attr_id) {
                this.attr_id = attr_id;
            }

            public String getNumbers() {
                return numbers;
            }

            public void setNumbers(String numbers) {
                this.numbers = numbers;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getUpper_limit() {
                return upper_limit;
            }

            public void setUpper_limit(String upper_limit) {
                this.upper_limit = upper_limit;
            }

            public String getHas_sale() {
                return has_sale;
            }

            public void setHas_sale(String has_sale) {
                this.has_sale = has_sale;
            }
        }
    }

    /**
     * A promote value and the text that goes with it, both as Strings.
     */
    public static class PromoteBean implements Serializable {
        private String promote;
        private String promote_text;

        public String getPromote() {
            return promote;
        }

        public void setPromote(String promote) {
            this.promote = promote;
        }

        public String getPromote_text() {
            return promote_text;
        }

        public void setPromote_text(String promote_text) {
            this.promote_text = promote_text;
        }
    }

    /**
     * Promotion record attached to a SpecsBean, with id, price, volume, max_buy and has_sale all
     * kept as Strings.
     */
    public static class PromInfoBean  implements Serializable{

        private String prom_id;
        private String price;

        public String getProm_id() {
            return prom_id;
        }

        public void setProm_id(String prom_id) {
            this.prom_id = prom_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getMax_buy() {
            return max_buy;
        }

        public void setMax_buy(String max_buy) {
            this.max_buy = max_buy;
        }

        public String getHas_sale() {
            return has_sale;
        }

        public void setHas_sale(String has_sale) {
            this.has_sale = has_sale;
        }

        /**
         * All three are null until set, and only the accessors above read or write them.
         */
        private String volume;
        private String max_buy;
        private String has_sale;

    }
}
