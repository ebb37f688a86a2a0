/*
 * Serves as both a paged list response and the rows inside it: list holds more instances of this
 * same class, and page holds the paging info. A row therefore carries empty list and page fields,
 * and the outer object carries unused row fields. A row describes one goods item: purchase,
 * conversion unit and base unit with its unit options, city, category, status, and several stock
 * quantities. The quantities are typed inconsistently across String, float and double. Two
 * selection markers, is_select and checked, sit side by side, and nothing here keeps them in step.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

public class StockGoodsListActModel extends BaseActModel  implements Serializable {
    /**
     * Serializing an instance walks this list recursively, and also page and unit_arr, so
     * PageModel and every nested row must be serializable too.
     */
    private List<StockGoodsListActModel> list;
    private PageModel page;

    /**
     * The totals for ordered and reported-short quantities are Strings, while the stock figures
     * below are float or double, so callers must parse or convert each one according to its own
     * type.
     */
    private String detail_numbers;   //总订购数量
    private String out_numbers;   //总报缺数量
    private String detail_id;

    private String attr_name;
    /**
     * The conversion unit and the proportion are stored as given. Nothing here applies the
     * proportion to any quantity.
     */
    private String conversion_id;//转换单位Id
    private String conversion_unit_id;
    private String conversion_unit;   //转换单位
    private String proportion;   //比例
    private String purchase_unit;   //采购单位
    /**
     * A float keeps about seven significant digits: 123456.78 is stored as 123456.78125, so large
     * amounts lose exactness in the cents.
     */
    private float money;   //总金额
    private String goods_name;  //商品名称
    /**
     * Both purchase values are floats that default to 0 when never set, so a 0 cannot be told
     * apart from a missing value.
     */
    private float purchase_numbers;  //采购数量
    private float purchase_price;   //采购价格
    private int goods_id;    //商品id
    private int suppliers_users_id;
    private int city_id;
    private String goods_no;
    private String preview_img;
    /**
     * A plain int status that defaults to 0. Its values are not defined in this class.
     */
    private int status;    //状态
    private String city_name;
    private int goods_category_id;   //品类id
    private String category_name;    //品类名称
    private String unit;   //基本规格单位
    private String unit_id;   //基本规格单位id
    /**
     * The unit options for the goods item, each a pair of unit name and unit id. unit and unit_id
     * above hold the base unit separately from this list.
     */
    private List<UnitArrBean> unit_arr;

    /**
     * Initial stock is a float, but the loss and surplus figures below are doubles. Mixing them in
     * one calculation promotes the float to double, carrying along its float rounding.
     */
    private float inventory_numbers;//初始化的库存数量
    private double stock_numbers;// 总报损数量；
    private double loss_numbers;// 其中：净报损数量；
    private double diff_numbers;//总盘盈差数量；
    /**
     * The total-prepared count is a String, unlike the numeric stock fields around it.
     */
    private String numbers;// 总备妥数量；
    /**
     * is_select is an int, while checked below is a boolean. Setting one leaves the other
     * unchanged.
     */
    private int is_select; //是否选中
    private int order_goods_id;

    /**
     * A boolean that defaults to false and has no server name mapping of its own here.
     */
    private boolean checked;  //是否选中

    public List<StockGoodsListActModel> getList() {
        return list;
    }

    public void setList(List<StockGoodsListActModel> list) {
        this.list = list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public String getDetail_numbers() {
        return detail_numbers;
    }

    public void setDetail_numbers(String detail_numbers) {
        this.detail_numbers = detail_numbers;
    }

    public String getOut_numbers() {
        return out_numbers;
    }

    public void setOut_numbers(String out_numbers) {
        this.out_numbers = out_numbers;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public double getDiff_numbers() {
        return diff_numbers;
    }

    public void setDiff_numbers(double diff_numbers) {
        this.diff_numbers = diff_numbers;
    }

    public double getStock_numbers() {
        return stock_numbers;
    }

    public void setStock_numbers(double stock_numbers) {
        this.stock_numbers = stock_numbers;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public int getOrder_goods_id() {
        return order_goods_id;
    }

    public void setOrder_goods_id(int order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public float getInventory_numbers() {
        return inventory_numbers;
    }

    public void setInventory_numbers(float inventory_numbers) {
        this.inventory_numbers = inventory_numbers;
    }

    public double getLoss_numbers() {
        return loss_numbers;
    }

    public void setLoss_numbers(double loss_numbers) {
        this.loss_numbers = loss_numbers;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public String getConversion_id() {
        return conversion_id;
    }

    public void setConversion_id(String conversion_id) {
        this.conversion_id = conversion_id;
    }

    public String getConversion_unit_id() {
        return conversion_unit_id;
    }

    public void setConversion_unit_id(String conversion_unit_id) {
        this.conversion_unit_id = conversion_unit_id;
    }

    public String getConversion_unit() {
        return conversion_unit;
    }

    public void setConversion_unit(String conversion_unit) {
        this.conversion_unit = conversion_unit;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getPurchase_unit() {
        return purchase_unit;
    }

    public void setPurchase_unit(String purchase_unit) {
        this.purchase_unit = purchase_unit;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public float getPurchase_numbers() {
        return purchase_numbers;
    }

    public void setPurchase_numbers(float purchase_numbers) {
        this.purchase_numbers = purchase_numbers;
    }

    public float getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(float purchase_price) {
        this.purchase_price = purchase_price;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getSuppliers_users_id() {
        return suppliers_users_id;
    }

    public void setSuppliers_users_id(int suppliers_users_id) {
        this.suppliers_users_id = suppliers_users_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    public String getPreview_img() {
        return preview_img;
    }

    public void setPreview_img(String preview_img) {
        this.preview_img = preview_img;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getGoods_category_id() {
        return goods_category_id;
    }

    public void setGoods_category_id(int goods_category_id) {
        this.goods_category_id = goods_category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public List<UnitArrBean> getUnit_arr() {
        return unit_arr;
    }

    public void setUnit_arr(List<UnitArrBean> unit_arr) {
        this.unit_arr = unit_arr;
    }

    /**
     * Static and Serializable, so unit options can be serialized without an enclosing instance.
     * Both fields are text.
     */
    public static class UnitArrBean implements Serializable{

        private String unit;
        private String unit_id;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }
    }
}
