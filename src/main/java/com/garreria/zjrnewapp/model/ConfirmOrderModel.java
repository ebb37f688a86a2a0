/*
 * Holds the data for one order confirmation as plain getters and setters, with no logic of its
 * own. The top level carries cart ids, the amount to pay, one address and a list of shop groups.
 * Each shop group nests one goods summary, which holds its goods lines, plus a list of delivery
 * time windows. Every class in the tree implements Serializable, so the whole object graph can be
 * written with Java serialization as long as the lists put into it are serializable too. No
 * serialVersionUID is declared, so adding, removing or retyping a field changes the computed
 * version and breaks reading older serialized copies.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Order confirmation
 */
public class ConfirmOrderModel extends BaseActModel implements Serializable {

    /**
     * A single String whatever the number of carts it refers to, so any splitting or joining of
     * ids is left to the code that sets or reads it.
     */
    private String cartids;
    /**
     * Kept as text rather than a number, so using it as an amount means parsing it, and a null or
     * non-numeric value has to be handled by the caller.
     */
    private String pay_money;
    /**
     * Only one address per confirmation; it stays null until set, so readers should check before
     * using its fields.
     */
    private AddressBean address;
    /**
     * Each entry groups one shop's goods and delivery windows; the list itself may be null when
     * nothing has filled it.
     */
    private List<ShopListBean> shop_list;

    public String getCartids() {
        return cartids;
    }

    public void setCartids(String cartids) {
        this.cartids = cartids;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public List<ShopListBean> getShop_list() {
        return shop_list;
    }

    public void setShop_list(List<ShopListBean> shop_list) {
        this.shop_list = shop_list;
    }

    /**
     * Every field here is a String, including address_id, so comparing ids means comparing text
     * rather than numbers.
     */
    public static class AddressBean implements Serializable {
        private String address_id;
        private String user_name;
        private String mobile;
        private String province_name;
        private String city_name;
        private String area_name;
        /**
         * Not the same thing as the outer address field: the outer one holds this whole bean,
         * while this one holds a single line of text inside it.
         */
        private String address;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * Ties one supplier's identity and logo to a single goods summary and that shop's own list of
     * delivery windows.
     */
    public static class ShopListBean implements Serializable {
        private String supplier_id;
        private String shop_names;
        private String shop_logo;
        /**
         * A single object rather than a list; the individual goods live one level down, in its
         * goods_list.
         */
        private GoodsInfoBean goods_info;
        /**
         * Several windows may be offered per shop; nothing here marks which one is chosen.
         */
        private List<DeliveryTimeBean> delivery_time;

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getShop_names() {
            return shop_names;
        }

        public void setShop_names(String shop_names) {
            this.shop_names = shop_names;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        public List<DeliveryTimeBean> getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(List<DeliveryTimeBean> delivery_time) {
            this.delivery_time = delivery_time;
        }

        /**
         * The count, freight and total are all stored as text, and no code here computes
         * total_money from the goods or the freight, so whatever sets them has to keep them
         * consistent.
         */
        public static class GoodsInfoBean implements Serializable {
            private String detailed_count;
            private String freight;
            private String total_money;
            private List<GoodsListBean> goods_list;

            public String getDetailed_count() {
                return detailed_count;
            }

            public void setDetailed_count(String detailed_count) {
                this.detailed_count = detailed_count;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public String getTotal_money() {
                return total_money;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * Price, quantity, unit count and upper_limit are all Strings, so comparing a quantity
             * against upper_limit means parsing both first; string comparison would put "10"
             * before "9".
             */
            public static class GoodsListBean implements Serializable {
                private String goods_name;
                private String goods_img;
                private String goods_price;
                private String goods_unit_num;
                private String goods_unit_name;
                private String goods_number;
                private String upper_limit;

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_img() {
                    return goods_img;
                }

                public void setGoods_img(String goods_img) {
                    this.goods_img = goods_img;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getGoods_unit_num() {
                    return goods_unit_num;
                }

                public void setGoods_unit_num(String goods_unit_num) {
                    this.goods_unit_num = goods_unit_num;
                }

                public String getGoods_unit_name() {
                    return goods_unit_name;
                }

                public void setGoods_unit_name(String goods_unit_name) {
                    this.goods_unit_name = goods_unit_name;
                }

                public String getGoods_number() {
                    return goods_number;
                }

                public void setGoods_number(String goods_number) {
                    this.goods_number = goods_number;
                }

                public String getUpper_limit() {
                    return upper_limit;
                }

                public void setUpper_limit(String upper_limit) {
                    this.upper_limit = upper_limit;
                }
            }
        }

        /**
         * Start and end are plain strings; nothing here checks that start comes before end or that
         * either one is set.
         */
        public static class DeliveryTimeBean implements Serializable {
            private String start_time;
            private String end_time;

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
