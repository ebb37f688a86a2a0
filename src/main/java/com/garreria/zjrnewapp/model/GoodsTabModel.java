package com.garreria.zjrnewapp.model;

/**
 * Goods top categories
 */
public class GoodsTabModel extends BaseActModel {
}
